/*
 * Holds one activity-trail record as a plain bean: when it was logged, which project and session,
 * which view or action, its outcome, and the user and organisation involved. Fields are set and
 * read only through the accessors, with no checks or conversions. Identity rests on logId alone,
 * since equals and hashCode ignore every other field, so records sharing a logId are
 * interchangeable in sets and maps.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.util.Date;

/** 
 * @Description : Entity Bean - FmkActyTrail.java
 *
 */
public class FmkActyTrail extends  AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int logId;

	private Date logDt;
	
	/**
	 * Kept apart from logDt; setting either one leaves the other untouched.
	 */
	private long logDtId;
	
	/**
	 * Stored independently of project below; nothing here keeps projectId equal to the referenced
	 * project's key.
	 */
	private int projectId;
	
	private FmkProjCode project;
	
	private String sessionId;
	
	private String viewActionInd;

	private String viewActionId;

	private String actionOutcome;

	private String userLoginName;
	
	private String organisationName;

	public int getLogId() {
		return logId;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public Date getLogDt() {
		return logDt;
	}

	public void setLogDt(Date logDt) {
		this.logDt = logDt;
	}

	public long getLogDtId() {
		return logDtId;
	}

	public void setLogDtId(long logDtId) {
		this.logDtId = logDtId;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
	}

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

	@Override
	public int hashCode() {
		// Only logId feeds the hash, matching equals; for logId 5 the result is 31 * 1 + 5 = 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + logId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of a subclass never equals a plain
		// FmkActyTrail, even with the same logId.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FmkActyTrail other = (FmkActyTrail) obj;
		if (logId != other.logId) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Labels logId as actyTrailId and logDt as logDate, and leaves out projectId, project and
		// organisationName.
		return "FmkActyTrail [actyTrailId=" + logId + ", logDate=" + logDt + ", logDateId=" + logDtId
				+ ", sessionId=" + sessionId + ", viewActionInd=" + viewActionInd + ", viewActionId=" + viewActionId
				+ ", actionOutcome=" + actionOutcome + ", userLoginName=" + userLoginName + "]";
	}
	
	
}
