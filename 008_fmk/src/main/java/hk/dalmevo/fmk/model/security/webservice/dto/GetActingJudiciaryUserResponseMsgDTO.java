/*
 * Serializable reply that returns a judiciaryUser string with a result code, an error code and an
 * error message. resultCode is 0 for success or 1 for failure, and errCode then names one of six
 * failure kinds. These run from an invalid parameter through session lookup and empty grants to
 * unknown. Both codes start at -1 and the strings start null, so an untouched reply matches none
 * of the constants.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class GetActingJudiciaryUserResponseMsgDTO implements Serializable {

	/**
	 * Serial Version UID
	 */

	private static final long serialVersionUID = 1L;

	public final static int RESULT_CODE_SUCCESS = 0;
	public final static int RESULT_CODE_FAIL = 1;

	/**
	 * Code 1 has two messages, one for each missing parameter, so the text says which parameter
	 * was absent.
	 */
	public final static int ERR_CODE_INVAID_PARAM = 1;
	
	public final static String ERR_MSG_JUDICIARY_USER_XML_IS_NULL = "Parameter judiciary user XML cannot be NULL.";
	public final static String ERR_MSG_ACTING_APPT_LOGIN_NAME_IS_NULL = "Parameter actingApptLoginName cannot be NULL.";

	public final static int ERR_CODE_NOT_AN_ACTING_USER = 2;
	public final static String ERR_MSG_NOT_AN_ACTING_USER = "You are not an acting user or you are not acting to target user.";
	
	public final static int ERR_CODE_USER_NOT_EXIST_AT_SESSION = 3;
	public final static String ERR_MSG_USER_NOT_EXIST_AT_SESSION = "Failed to retrieve Judiciary user or Judiciary Group from session.";
	
	/**
	 * Codes 4 and 5 separate a user with no functions from a user with no user groups.
	 */
	public final static int ERR_CODE_EMPTY_FUNCTION_GRANTED = 4;
	public final static String ERR_MSG_EMPTY_FUNCTION_GRANTED = "No function found for user.";
	
	public final static int ERR_CODE_EMPTY_USER_GROUP_GRANTED = 5;
	public final static String ERR_MSG_EMPTY_USER_GROUP_GRANTED = "Failed to retrieve user group for user.";
	
	/**
	 * ERR_CODE_UNKNOWN is 6 here but 3 in GetActingJudiciaryGroupsResponseMsgDTO, so codes cannot
	 * be compared across the two reply classes.
	 */
	public final static int ERR_CODE_UNKNOWN = 6;
	
	private int resultCode = -1;
	private int errCode = -1;
	private String errMsg;
	
	private String judiciaryUser;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getJudiciaryUser() {
		return judiciaryUser;
	}

	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}


}
