package hk.dalmevo.fmk.common.bean;

import java.util.Date;

/**
 * 
 * <pre>
 * Description
 * Instant Log Bean Object
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class InstantLogBean {

    /** messageContent */
    private String messageContent;

    /** ipAddress */
    private String ipAddress;

    /** projectCode */
    private String projectCode;

    /** logDateTime */
    private Date logDateTime;

    /** title */
    private String title;

    /** status */
    private String loginStatus;

    /** status: Anonymous */
    public static final String STATUS_ANONYMOUS = "Anonymous";

    /** status: Logined */
    public static final String STATUS_LOGINED = "Logined";

    /**
     * String default for the instant log enabled setting; callers compare the text, not a number.
     */
    public static final String DEFAULT_VALUE_INSTANT_LOG_ENABLED = "0";

    /** logKey */
    private String logKey;

    /**
     * getMessageContent method
     * 
     * @return String messageContent.
     */
    public String getMessageContent() {
        return messageContent;
    }

    /**
     * setMessageContent method
     * 
     * @param messageContent messageContent
     */
    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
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
     * getProjectCode method
     * 
     * @return String projectCode.
     */
    public String getProjectCode() {
        return projectCode;
    }

    /**
     * setProjectCode method
     * 
     * @param projectCode projectCode
     */
    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * getLogDateTime method
     * 
     * @return Date logDateTime.
     */
    public Date getLogDateTime() {
        return logDateTime;
    }

    /**
     * setLogDateTime method
     * 
     * @param logDateTime logDateTime
     */
    public void setLogDateTime(Date logDateTime) {
        this.logDateTime = logDateTime;
    }

    /**
     * getTitle method
     * 
     * @return String title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * setTitle method
     * 
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getLoginStatus method
     * 
     * @return String loginStatus.
     */
    public String getLoginStatus() {
        return loginStatus;
    }

    /**
     * setLoginStatus method
     * 
     * @param loginStatus loginStatus
     */
    public void setLoginStatus(String loginStatus) {
        // Takes any string; the STATUS constants above are not enforced.
        this.loginStatus = loginStatus;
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

}
