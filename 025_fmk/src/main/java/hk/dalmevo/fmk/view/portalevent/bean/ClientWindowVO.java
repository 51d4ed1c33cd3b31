/*
 * Holds one entry of the OpenFunctionHandler registry: the uuid it is keyed by, the project, the
 * present type, the function id, the class name and method name recorded as the callback, and the
 * ServerWindow returned for it. The setters change only this object. Changing uuid does not move
 * the entry to a new key in the registry map.
 */
package hk.dalmevo.fmk.view.portalevent.bean;

public class ClientWindowVO {

    private String uuid;
    private String projCd;
    private String presentType;
    private String fid;
    /**
     * This is a class name taken from a stack frame in connect, kept only as text. It pairs with
     * callBackName to name the method to call back.
     */
    private String callBackClassName;
    private String callBackName;
    /**
     * connect returns this same object again for later matching popup requests, so all those
     * callers share it.
     */
    private ServerWindow serverWin;

    public ClientWindowVO(String uuid, String projCd, String presentType,
            String fid, String callBackClassName, String callBackName,
            ServerWindow serverWin) {
        this.uuid = uuid;
        this.projCd = projCd;
        this.presentType = presentType;
        this.fid = fid;
        this.callBackClassName = callBackClassName;
        this.callBackName = callBackName;
        this.serverWin = serverWin;
    }

    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getProjCd() {
        return projCd;
    }
    public void setProjCd(String projCd) {
        this.projCd = projCd;
    }
    public String getPresentType() {
        return presentType;
    }
    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }
    public String getFid() {
        return fid;
    }
    public void setFid(String fid) {
        this.fid = fid;
    }
    public String getCallBackClassName() {
        return callBackClassName;
    }
    public void setCallBackClassName(String callBackClassName) {
        this.callBackClassName = callBackClassName;
    }
    public String getCallBackName() {
        return callBackName;
    }
    public void setCallBackName(String callBackName) {
        this.callBackName = callBackName;
    }
    public ServerWindow getServerWin() {
        return serverWin;
    }
    public void setServerWin(ServerWindow serverWin) {
        this.serverWin = serverWin;
    }
}
