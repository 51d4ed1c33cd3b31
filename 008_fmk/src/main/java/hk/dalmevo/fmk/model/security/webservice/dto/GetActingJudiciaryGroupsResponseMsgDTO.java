/*
 * Serializable reply carrying a list of JudiciaryGroup objects plus separate result and error
 * fields. resultCode gives overall success (0) or failure (1), while errCode narrows a failure to
 * an invalid parameter, a non-acting user or an unknown error. Both codes start at -1 and the list
 * starts null, so a reply that was never filled in can be told apart from one that was.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;

import java.io.Serializable;
import java.util.List;

public final class GetActingJudiciaryGroupsResponseMsgDTO implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * RESULT_CODE_FAIL and ERR_CODE_INVAID_PARAM both equal 1 but belong to different fields.
	 * Compare each only against resultCode or errCode respectively.
	 */
	public final static int RESULT_CODE_SUCCESS = 0;
	public final static int RESULT_CODE_FAIL = 1;

	/**
	 * Code 1 is shared by two messages, for a missing loginName and a missing actingApptLoginName.
	 * The message text is what tells those cases apart.
	 */
	public final static int ERR_CODE_INVAID_PARAM = 1;
	public final static String ERR_MSG_LOGIN_NAME_IS_NULL = "Parameter loginName cannot be NULL.";
	public final static String ERR_MSG_ACTING_APPT_LOGIN_NAME_IS_NULL = "Parameter actingApptLoginName cannot be NULL.";

	public final static int ERR_CODE_NOT_AN_ACTING_USER = 2;
	public final static String ERR_MSG_NOT_AN_ACTING_USER = "You are not an acting user or you are not acting to target user.";

	public final static int ERR_CODE_UNKNOWN = 3;

	private int resultCode = -1;
	private int errCode = -1;
	private String errMsg;
	/**
	 * The list reference is stored and returned as given, with no copy.
	 */
	private List<JudiciaryGroup> judiciaryGroups;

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

	public List<JudiciaryGroup> getJudiciaryGroups() {
		return judiciaryGroups;
	}

	public void setJudiciaryGroups(List<JudiciaryGroup> judiciaryGroups) {
		this.judiciaryGroups = judiciaryGroups;
	}

}
