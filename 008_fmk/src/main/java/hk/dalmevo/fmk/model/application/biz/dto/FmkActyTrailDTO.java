/*
 * Holds one activity trail entry as plain strings: a session id, a view-or-action indicator with
 * the id of that view or action, its outcome, and the acting user's login name and organisation
 * name, each with a getter and setter.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * The DTO for fmk_acty_trail.
 * 
 */
public final class FmkActyTrailDTO implements Serializable {

	/**
	 * Auto Generated Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ACTION and VIEW are the two indicator values this class defines for viewActionInd, but the
	 * setter accepts any string, so nothing here enforces them.
	 */
	public static final String ACTION = "A";

	public static final String VIEW = "V";

	private String sessionId;

	private String viewActionInd;

	private String viewActionId;

	private String actionOutcome;

	private String userLoginName;

	private String organisationName;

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

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}

}
