/*
 * Holds one trail record as a serializable bean: a session id, a view-or-action indicator with its
 * id, an outcome and a login name. Each field is read and written through plain getters and
 * setters with no checks.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

public class FmkActivityTrailDTO implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Two one-letter codes are offered for the indicator field, but setViewActionInd accepts any
	 * string, so nothing ties the field to them.
	 */
	public static final String	ACTION				= "A";

	public static final String	VIEW				= "V";

	private String				sessionId;

	private String				viewActionInd;

	private String				viewActionId;

	private String				actionOutcome;

	private String				userLoginName;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getViewActionInd() {
		return viewActionInd;
	}

	public void setViewActionInd(String viewActionInd) {
		this.viewActionInd = viewActionInd;
	}

	public String getViewActionId() {
		return viewActionId;
	}

	public void setViewActionId(String viewActionId) {
		this.viewActionId = viewActionId;
	}

	public String getActionOutcome() {
		return actionOutcome;
	}

	public void setActionOutcome(String actionOutcome) {
		this.actionOutcome = actionOutcome;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

}
