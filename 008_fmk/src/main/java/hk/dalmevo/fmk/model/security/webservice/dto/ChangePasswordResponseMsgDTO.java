/*
 * Serializable reply to a password change request, carrying one error code and one message. Codes
 * 1 to 8 each come with a fixed message constant. Code 9 for a policy violation and code 99 for an
 * unknown error have none, so whoever builds the reply must supply their text. errCode starts at
 * -1, which no constant uses, so until it is set it stays distinguishable from every listed
 * failure.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class ChangePasswordResponseMsgDTO implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    public final static int ERR_CODE_NEW_PASSWORD_AND_CONFIRM_PASSWORD_NOT_MATCH = 1;
    public final static String ERR_MSG_NEW_PASSWORD_AND_CONFIRM_PASSWORD_NOT_MATCH = "Change password failed. New Password and Confirm Password is not matched.";

    /**
     * Codes 2 and 7 carry nearly the same message text, so only errCode reliably separates them.
     */
    public final static int ERR_CODE_USER_ACCOUNT_NOT_FOUND = 2;
    public final static String ERR_MSG_USER_ACCOUNT_NOT_FOUND = " Change password failed. Invalid user account or password";

    public final static int ERR_CODE_LOGIN_NAME_IS_NULL = 3;
    public final static String ERR_MSG_LOGIN_NAME_IS_NULL = "Change password failed. Login Name can not be null or empty";

    public final static int ERR_CODE_CURRENT_PASSWORD_IS_NULL = 4;
    public final static String ERR_MSG_CURRENT_PASSWORD_IS_NULL = "Change password failed. Current password can not be null or empty";

    public final static int ERR_CODE_NEW_PASSSWORD_IS_NULL = 5;
    public final static String ERR_MSG_NEW_PASSSWORD_IS_NULL = "Change password failed. New password can not be null or empty";

    public final static int ERR_CODE_NEW_PASSSWORD_CONFIRM_IS_NULL = 6;
    public final static String ERR_MSG_NEW_PASSSWORD_CONFIRM_IS_NULL = "Change password failed. Confirm New Password can not be null or empty";

    public final static int ERR_CODE_AUTH_FAIL = 7;
    public final static String ERR_MSG_AUTH_FAIL = "Change password failed. Invalid user account or password";

    /**
     * This is code 8 here, but the locked-account code is 4 in BasicAuthResponseMsgDTO and 1 in
     * LoginFailedResponseMsgDTO. Each code therefore has meaning only within its own class.
     */
    public final static int ERR_CODE_USER_ACCOUNT_IS_LOCKED = 8;
    public final static String ERR_MSG_USER_ACCOUNT_IS_LOCKED = "User Account is locked";

    public final static int ERR_CODE_PASSWORD_POLICY_VIOLATED = 9;

    public final static int ERR_CODE_UNKNOWN_ERROR = 99;

    private int errCode = -1;
    private String errmsg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
