package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * ActivityLog DTO
 */
public final class ActivityLogDTO implements Serializable {
	
    private static final long serialVersionUID = 1L;	
	/**
	 * Primitive int, so an unset id reads as 0 rather than null.
	 */
	private int activityLogId;
	private String applicationCode;
	private ProjCodeDTO project;
	private Date logDate;
	/**
	 * Primitive long kept alongside logDate; nothing here derives one from the other, so callers
	 * must set both.
	 */
	private long logDateId;
	private String userLoginName;
	private String sessionId;
	private String action;
	private String screenId;
	private String ipAddress;
	private String funcId;
	/**
	 * Written by both setOrganisationName and setOrgName; whichever runs last wins.
	 */
	private String organisationName;
	private String componentPath;
	private String userId;
	private AppStateDTO appState;
	/**
	 * Shared by setWorkstationName and setWorkStationName, which differ only in case; both names
	 * expose one value.
	 */
	private String workstationName;
	private String pid;
	
	
	public Date getLogDate() {
		return logDate;
	}
	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}
	public long getLogDateId() {
		return logDateId;
	}
	public void setLogDateId(long logDateId) {
		this.logDateId = logDateId;
	}
	/**
	 * Same value as getOrgName; the two names exist side by side as bean properties.
	 */
	public String getOrganisationName() {
		return organisationName;
	}
	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}
	public String getWorkstationName() {
		return workstationName;
	}
	public void setWorkstationName(String workstationName) {
		this.workstationName = workstationName;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @param project the project to set
	 */
	public void setProject(ProjCodeDTO project) {
		this.project = project;
	}
	/**
	 * @return the project
	 */
	public ProjCodeDTO getProject() {
		return project;
	}
	/**
	 * @return the appState
	 */
	public AppStateDTO getAppState() {
		return appState;
	}
	/**
	 * @param appState the appState to set
	 */
	public void setAppState(AppStateDTO appState) {
		this.appState = appState;
	}
	/**
	 * @return the applicationCode
	 */
	public String getApplicationCode() {
		return applicationCode;
	}
	/**
	 * @param applicationCode the applicationCode to set
	 */
	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}
	/**
	 * @return the userLoginName
	 */
	public String getUserLoginName() {
		return userLoginName;
	}
	/**
	 * @param userLoginName the userLoginName to set
	 */
	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}
	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}
	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}
	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}
	/**
	 * @return the screenId
	 */
	public String getScreenId() {
		return screenId;
	}
	/**
	 * @param screenId the screenId to set
	 */
	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return the funcId
	 */
	public String getFuncId() {
		return funcId;
	}
	/**
	 * @param funcId the funcId to set
	 */
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	/**
	 * @return the orgName
	 */
	public String getOrgName() {
		// Alias of getOrganisationName reading the same field.
		return organisationName;
	}
	/**
	 * @param orgName the orgName to set
	 */
	public void setOrgName(String orgName) {
		// Overwrites the value set by setOrganisationName.
		this.organisationName = orgName;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the workStationName
	 */
	public String getWorkStationName() {
		// Alias of getWorkstationName; differs only in the case of one letter.
		return workstationName;
	}
	/**
	 * @param workStationName the workStationName to set
	 */
	public void setWorkStationName(String workStationName) {
		// Overwrites the value set by setWorkstationName.
		this.workstationName = workStationName;
	}
	/**
	 * @return the componentPath
	 */
	public String getComponentPath() {
		return componentPath;
	}
	/**
	 * @param componentPath the componentPath to set
	 */
	public void setComponentPath(String componentPath) {
		this.componentPath = componentPath;
	}
	/**
	 * @return the activityLogId
	 */	
	public int getActivityLogId() {
		return activityLogId;
	}
	/**
	 * @param activityLogId the activityLogId to set
	 */	
	public void setActivityLogId(int activityLogId) {
		this.activityLogId = activityLogId;
	}
	
}
