package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

/**
 * Serializable result of a post-login check; resultCode tells success from failure and errCode
 * says which check failed.
 */
public final class PostLoginResponseMsgDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static final int RESULT_CODE_SUCCESS = 0;
	public static final int RESULT_CODE_FAIL = 1;
	
	public static final int ERR_CODE_USER_NOT_EXIST_AT_SESSION = 1;
	
	public static final String ERR_MSG_USER_NOT_EXIST_AT_SESSION = "Failed to retrieve Judiciary user or Judiciary Group from session.";
	
	/**
	 * Error codes 1 to 3 share a number space separate from RESULT_CODE_*, so errCode 1 and
	 * resultCode 1 mean different things.
	 */
	public static final int ERR_CODE_IDM_USER_GROUP_NOT_MATCH = 2;
	
	public static final String ERR_MSG_IDM_USER_GROUP_NOT_MATCH = "Failed to pass group match validation.";
	
	public static final int ERR_CODE_EMPTY_FUNCTION_GRANTED = 3;
	
	public static final String ERR_MSG_EMPTY_FUNCTION_GRANTED = "Failed to retrieve functions for user.";
	
	/**
	 * Starts at -1, matching neither RESULT_CODE_SUCCESS nor RESULT_CODE_FAIL, so a response never
	 * set is not read as success.
	 */
	private int resultCode = -1;
	
	/**
	 * Starts at -1 so an unset error code is told apart from every ERR_CODE_* value.
	 */
	private int errCode = -1;
	
	private String errmsg;
	
	private String judiciaryUser;
	
	/**
	 * @return the resultCode
	 */
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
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

	/**
	 * @return the judiciaryUser
	 */
	public String getJudiciaryUser() {
		return judiciaryUser;
	}
	
	/**
	 * @param judiciaryUser the judiciaryUser to set
	 */
	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}

}
