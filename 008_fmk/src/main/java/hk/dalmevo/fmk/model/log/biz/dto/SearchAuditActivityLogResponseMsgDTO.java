package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;

/**
 * This class represents the search response message for Activity Log
 */
public final class SearchAuditActivityLogResponseMsgDTO implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Codes 0 to 3 and 99 are the defined outcomes; each numbered code below has a paired message
     * constant except success and unknown.
     */
    public static final int ERR_CODE_SUCCESS = 0;

    public static final int ERR_CODE_APP_CODE_OR_PROJECT_CODE_IS_NULL = 1;

    public static final String ERR_MSG_APP_CODE_OR_PROJECT_CODE_IS_NULL = "App code or Project code can not be null or empty";

    public static final int ERR_CODE_FROM_DATE_IS_NULL = 2;

    public static final String ERR_MSG_FROM_DATE_IS_NULL = "From date is null or empty";

    public static final int ERR_CODE_TO_DATE_IS_NULL = 3;

    public static final String ERR_MSG_TO_DATE_IS_NULL = "To date is null or empty";

    /**
     * Catch-all for failures not covered by codes 1 to 3; there is no message constant for it
     * here.
     */
    public static final int ERR_CODE_UNKNOWN = 99;

    /*
     * err code defaults to -1
     */
    private int errCode = -1;

    private String errmsg;

    /**
     * Holds the results as one String, not a list, so callers must decode it themselves.
     */
    private String activityLogDTOs;
    
    /**
     * Kept as a String; parsing it to a number is up to the reader and may fail on empty or
     * non-numeric text.
     */
    private String maxNoOfRcd;

    /**
     * @return the errCode
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * @param errCode
     *            the errCode to set
     */
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * @return the errmsg
     */
    public String getErrmsg() {
        return errmsg;
    }

    /**
     * @param errmsg
     *            the errmsg to set
     */
    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * @return the activityLogDTOs
     */
    public String getActivityLogDTOs() {
        return activityLogDTOs;
    }

    /**
     * @param activityLogDTOs
     *            the activityLogDTOs to set
     */
    public void setActivityLogDTOs(String activityLogDTOs) {
        this.activityLogDTOs = activityLogDTOs;
    }

    /**
     * @return the maxNoOfRcd
     */
    public String getMaxNoOfRcd() {
        return maxNoOfRcd;
    }

    /**
     * @param maxNoOfRcd the maxNoOfRcd to set
     */
    public void setMaxNoOfRcd(String maxNoOfRcd) {
        this.maxNoOfRcd = maxNoOfRcd;
    }    
}
