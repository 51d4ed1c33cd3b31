package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;

/**
 * Final serializable bean; its id is a primitive int, so an unset id reads as 0.
 */
public final class AppStateDTO implements Serializable 
{

    /**
     * Keep this fixed; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name and code are nullable strings, while the id can never be null.
     */
    private int appStateId;
    private String appStateName;
    private String appStateCode;
    /**
     * @return the appStateId
     */
    public int getAppStateId() {
        return appStateId;
    }
    /**
     * @param appStateId the appStateId to set
     */
    public void setAppStateId(int appStateId) {
        this.appStateId = appStateId;
    }
    /**
     * @return the appStateName
     */
    public String getAppStateName() {
        return appStateName;
    }
    /**
     * @param appStateName the appStateName to set
     */
    public void setAppStateName(String appStateName) {
        this.appStateName = appStateName;
    }
    /**
     * @return the appStateCode
     */
    public String getAppStateCode() {
        return appStateCode;
    }
    /**
     * @param appStateCode the appStateCode to set
     */
    public void setAppStateCode(String appStateCode) {
        this.appStateCode = appStateCode;
    }
}
