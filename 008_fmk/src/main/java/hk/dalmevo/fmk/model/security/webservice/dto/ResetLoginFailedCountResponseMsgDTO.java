/*
 * Serializable holder for the result of a login-failed-count reset, carrying an error code and
 * message that callers fill through the setters, with paired constants matching each error code to
 * its message text.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class ResetLoginFailedCountResponseMsgDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static final int ERR_CODE_USER_ACCOUNT_NOT_FOUND = 1;
	public static final String ERR_MSG_USER_ACCOUNT_NOT_FOUND = " Invalid user account";
	
	public static final int ERR_CODE_LOGIN_NAME_IS_NULL = 2;
	public static final String ERR_MSG_LOGIN_NAME_IS_NULL = "Login Name can not be null or empty";
	
	public static final int ERR_CODE_PASSWORD_IS_NULL = 3;
	public static final String ERR_MSG_PASSWORD_IS_NULL = "Password can not be null or empty";
	
	public static final int ERR_CODE_AUTH_FAIL = 4;
	public static final String ERR_MSG_AUTH_FAIL = "Invalid user account or password";
	
	public static final int ERR_CODE_USER_ACCOUNT_IS_LOCKED = 5;
	public static final String ERR_MSG_USER_ACCOUNT_IS_LOCKED = "User Account is locked";
	
	/**
	 * Unlike the other codes, ERR_CODE_UNKNOWN has no paired message constant, so a caller that
	 * sets it must supply its own errmsg.
	 */
	public static final int ERR_CODE_UNKNOWN = 99;
	
	/**
	 * Starts at -1, so a response whose code was never set reads as -1, which differs from every
	 * declared code (1 to 5 and 99).
	 */
	private int errCode = -1;
	
	private String errmsg;
	
	/**
	 * @return the errCode
	 */
	public int getErrCode() {
		return errCode;
	}

	/**
	 * @param errCode the errCode to set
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
	 * @param errmsg the errmsg to set
	 */
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
}
