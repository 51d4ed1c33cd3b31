/*
 * Serializable reply to a basic authentication check, carrying an error code and message plus a
 * user string and a password. Constants 1 to 5 give each failure reason a fixed code and message
 * text, and the caller copies both in through setErrCode and setErrmsg. errCode starts at -1,
 * which matches no constant, so a reply whose code was never set stays distinguishable from every
 * listed failure.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class BasicAuthResponseMsgDTO implements Serializable{
	
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	
	public final static int ERR_CODE_PROJECT_CODE_NOT_ALLOW_SSLVPN_BASIC_AUTH 		= 1;	
	public final static String ERR_MSG_PROJECT_CODE_NOT_ALLOW_SSLVPN_BASIC_AUTH 	= "Project Code provided do not allow basic authentication";	

	public final static int ERR_CODE_USER_ACCOUNT_NOT_FOUND 		= 2;	
	/**
	 * One text covers both a missing account and a wrong password, so the message does not reveal
	 * which of the two failed.
	 */
	public final static String ERR_MSG_USER_ACCOUNT_NOT_FOUND 		= "Invalid user account or password";	
	
	public final static int ERR_CODE_LOGIN_NAME_IS_NULL 			= 3;	
	public final static String ERR_MSG_LOGIN_NAME_IS_NULL 			= "Login Name can not be null or empty";	
	

	public final static int ERR_CODE_USER_ACCOUNT_IS_LOCKED 		= 4;	
	public final static String ERR_MSG_USER_ACCOUNT_IS_LOCKED 		= "User Account is locked";	
	
	public final static int ERR_CODE_PASSWORD_CHANGE_REQUIRED 		= 5;	
	public final static String ERR_MSG_PASSWORD_CHANGE_REQUIRED 	= "Password change is required";	
	
	private int errCode = -1;
	private String errmsg;
	private String judiciaryUser;
	/**
	 * Not marked transient, so it is part of the serialized form like every other field.
	 */
	private String password;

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
	public String getJudiciaryUser() {
		return judiciaryUser;
	}
	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
