package hk.dalmevo.fmk.common.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * <pre>
 * Description
 * Event Log Bean Object
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class EventLogBean implements Serializable {

    /**
     * Fixed serial version; changing the fields without updating it can break reading older
     * serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /** eventLogId */
    private Integer eventLogId;

    /** logKey */
    private String logKey;

    /** projCd */
    private String projCd;

    /** sessionId */
    private String sessionId;

    /** Transaction Id */
    private String transactionId;

    /** clientIP */
    private String ipAddress;

    /** clazz */
    private String clazz;

    /** method */
    private String method;

    /** startEventTime */
    private Date logStartDt;

    /** endEventTime */
    private Date logEndDt;

    /** Log Record from Framework */
    private String isFmk;

    /**
     * Unlike eventLogId, these fields carry no default and start as null.
     */
    private String pid;

    private String userLoginName;
    
    private String wsEndPoint;

    /**
     * Holds a reference to the method bean; serializing this bean also serializes that object,
     * which fails unless it is Serializable too.
     */
    private EventMethodBean methodBean;

    /**
     * @return the pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * @param pid the pid to set
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * getEventLogId method
     * 
     * @return Integer eventLogId.
     */
    public Integer getEventLogId() {
        // An Integer, so null means the id has not been assigned yet.
        return eventLogId;
    }

    /**
     * setEventLogId method
     * 
     * @param eventLogId eventLogId
     */
    public void setEventLogId(Integer eventLogId) {
        this.eventLogId = eventLogId;
    }

    /**
     * getLogKey method
     * 
     * @return String logKey.
     */
    public String getLogKey() {
        return logKey;
    }

    /**
     * setLogKey method
     * 
     * @param logKey logKey
     */
    public void setLogKey(String logKey) {
        this.logKey = logKey;
    }

    /**
     * getLogStartDt method
     * 
     * @return Date logStartDt.
     */
    public Date getLogStartDt() {
        return logStartDt;
    }

    /**
     * setLogStartDt method
     * 
     * @param logStartDt logStartDt
     */
    public void setLogStartDt(Date logStartDt) {
        // Start and end times are set independently; nothing checks that the end follows the
        // start.
        this.logStartDt = logStartDt;
    }

    /**
     * getLogEndDt method
     * 
     * @return Date logEndDt.
     */
    public Date getLogEndDt() {
        return logEndDt;
    }

    /**
     * setLogEndDt method
     * 
     * @param logEndDt logEndDt
     */
    public void setLogEndDt(Date logEndDt) {
        this.logEndDt = logEndDt;
    }

    /**
     * getProjCd method
     * 
     * @return String projCd.
     */
    public String getProjCd() {
        return projCd;
    }

    /**
     * setProjCd method
     * 
     * @param projCd projCd
     */
    public void setProjCd(String projCd) {
        this.projCd = projCd;
    }

    /**
     * getSessionId method
     * 
     * @return String sessionId.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * setSessionId method
     * 
     * @param sessionId sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * getIpAddress method
     * 
     * @return String ipAddress.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * setIpAddress method
     * 
     * @param ipAddress ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * getMethod method
     * 
     * @return String method.
     */
    public String getMethod() {
        return method;
    }

    /**
     * setMethod method
     * 
     * @param method method
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * getClazz method
     * 
     * @return String clazz.
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * setClazz method
     * 
     * @param clazz clazz
     */
    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    /**
     * getUserLoginName method
     * 
     * @return String userLoginName.
     */
    public String getUserLoginName() {
        return userLoginName;
    }

    /**
     * setUserLoginName method
     * 
     * @param userLoginName userLoginName
     */
    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }
    
	/**
     * @return the wsEndPoint
     */
    public String getWsEndPoint() {
        return wsEndPoint;
    }

    /**
     * @param wsEndPoint the wsEndPoint to set
     */
    public void setWsEndPoint(String wsEndPoint) {
        this.wsEndPoint = wsEndPoint;
    }

    /**
     * getMethodBean method
     * 
     * @return EventMethodBean methodBean.
     */
    public EventMethodBean getMethodBean() {
        return methodBean;
    }

    /**
     * setMethodBean method
     * 
     * @param methodBean methodBean
     */
    public void setMethodBean(EventMethodBean methodBean) {
        this.methodBean = methodBean;
    }

    /**
     * getTransactionId method
     * 
     * @return String transactionId.
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * setTransactionId method
     * 
     * @param transactionId transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * getIsFmk method
     * 
     * @return String isFmk.
     */
    public String getIsFmk() {
        return isFmk;
    }

    /**
     * setIsFmk method
     * 
     * @param isFmk isFmk
     */
    public void setIsFmk(String isFmk) {
        // isFmk is kept as a String rather than a boolean, so any value may be stored.
        this.isFmk = isFmk;
    }

}
