package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.util.Date;

/**
 * Activity trail record of a page view or action within a user session.
 */
public class FmkActivityTrail extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	/* Log details */
	private int logId;
	
	/**
	 * logDt holds a date-time; logDtId is kept as a separate long alongside it.
	 */
	private java.util.Date logDt;
	
	private long logDtId;

	private String projectCode;

	/* Activity details */
	private String sessionId;
	
	private String viewActionInd;
	
	private String viewActionId;
	
	private String actionOutcome;
	
	private String userLoginName;

	/**
	 * @return the logId
	 */
	public int getLogId() {
		return logId;
	}

	/**
	 * @param logId
	 *            the logId to set
	 */
	public void setLogId(int logId) {
		this.logId = logId;
	}

	/**
	 * @return the logDt
	 */
	public Date getLogDt() {
		return logDt;
	}

	/**
	 * @param logDt
	 *            the logDt to set
	 */
	public void setLogDt(Date logDt) {
		this.logDt = logDt;
	}

	/**
	 * @return the logDtId
	 */
	public long getLogDtId() {
		return logDtId;
	}

	/**
	 * @param logDtId
	 *            the logDtId to set
	 */
	public void setLogDtId(long logDtId) {
		this.logDtId = logDtId;
	}

	/**
	 * @return the projectCode
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * @param projectCode
	 *            the projectCode to set
	 */
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the viewActionInd
	 */
	public String getViewActionInd() {
		return viewActionInd;
	}

	/**
	 * @param viewActionInd
	 *            the viewActionInd to set
	 */
	public void setViewActionInd(String viewActionInd) {
		this.viewActionInd = viewActionInd;
	}

	/**
	 * @return the viewActionId
	 */
	public String getViewActionId() {
		return viewActionId;
	}

	/**
	 * @param viewActionId
	 *            the viewActionId to set
	 */
	public void setViewActionId(String viewActionId) {
		this.viewActionId = viewActionId;
	}

	/**
	 * @return the actionOutcome
	 */
	public String getActionOutcome() {
		return actionOutcome;
	}

	/**
	 * @param actionOutcome
	 *            the actionOutcome to set
	 */
	public void setActionOutcome(String actionOutcome) {
		this.actionOutcome = actionOutcome;
	}

	/**
	 * @return the userLoginName
	 */
	public String getUserLoginName() {
		return userLoginName;
	}

	/**
	 * @param userLoginName
	 *            the userLoginName to set
	 */
	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	/**
	 * Hash and equality use only logId, so two unsaved records that both still have logId 0 count
	 * as equal and collide in a set.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + logId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is compared instead of instanceof, so a subclass instance is never equal to a
		// base instance with the same logId.
		if (getClass() != obj.getClass())
			return false;
		FmkActivityTrail other = (FmkActivityTrail) obj;
		if (logId != other.logId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// projectCode is not included in the text output.
		return "FmkActivityTrail [logId=" + logId + ", logDt=" + logDt + ", logDtId=" + logDtId + ", sessionId="
				+ sessionId + ", viewActionInd=" + viewActionInd + ", viewActionId=" + viewActionId + ", actionOutcome="
				+ actionOutcome + ", userLoginName=" + userLoginName + "]";
	}

}
