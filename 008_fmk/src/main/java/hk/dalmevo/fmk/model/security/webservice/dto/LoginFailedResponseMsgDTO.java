/*
 * Serializable reply describing why a login failed, as an error code and a message. Codes 1 to 3
 * have fixed message constants, while 99 has none, so its text must be set separately. errCode
 * starts at -1, a value outside every constant.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class LoginFailedResponseMsgDTO implements Serializable{

    /**
    * Serial Version UID
    */

    private static final long serialVersionUID = 1L;

    public final static int ERR_CODE_ACCOUNT_IS_LOCKED = 1;
    public final static String ERR_MSG_ACCOUNT_IS_LOCKED = "User account is locked.";

   /**
    * This wording differs from code 2 in BasicAuthResponseMsgDTO and mentions only the account,
    * not a password.
    */
   public final static int ERR_CODE_USER_ACCOUNT_NOT_FOUND = 2;
   public final static String ERR_MSG_USER_ACCOUNT_NOT_FOUND = " Invalid user account";	
   
   public final static int ERR_CODE_LOGIN_NAME_IS_NULL = 3;
   public final static String ERR_MSG_LOGIN_NAME_IS_NULL = "Login Name can not be null or empty";	   
   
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
