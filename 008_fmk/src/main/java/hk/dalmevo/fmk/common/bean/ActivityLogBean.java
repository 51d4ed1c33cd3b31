/*
 * Holds the values of one activity log record in plain mutable fields, each read and written
 * through its own getter and setter with no checks, conversion or derived values. Object fields
 * start as null and the numeric identifiers start at 0 until a setter is called, and any setter
 * accepts null for its object field.
 */
package hk.dalmevo.fmk.common.bean;

import java.util.Date;

/**
 * 
 * <pre>
 * Description
 * Activity Log Bean Object
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class ActivityLogBean {

    /**
     * An int rather than an Integer, so a bean whose id was never set reports 0 instead of null.
     */
    private int activityLogId;

    private String applicationCode;

    private String projectCode;

    /**
     * Kept apart from logDateId; nothing in this class derives one from the other, so each must be
     * set on its own.
     */
    private Date logDate;

    /**
     * A primitive long, so it reads as 0 when never set.
     */
    private long logDateId;

    private String userLoginName;

    private String sessionId;

    /** action */
    private String action;

    /** screenId */
    private String screenId;

    /** ipAddress */
    private String ipAddress;

    /** funcId */
    private String funcId;

    private String organisationName;

    /** componentPath */
    private String componentPath;

    /** userId */
    private String userId;

    private String appState;

	private String workstationName;

    private String pid;
    /**
	 * @return the logDate
	 */
	public Date getLogDate() {
		// Returns the stored Date object itself, so a caller that mutates it changes the value
		// held by this bean.
		return logDate;
	}

	/**
	 * @param logDate the logDate to set
	 */
	public void setLogDate(Date logDate) {
		// Stores the caller's Date reference as given, without copying it, so later changes to
		// that Date show through getLogDate.
		this.logDate = logDate;
	}

	/**
	 * @return the logDateId
	 */
	public long getLogDateId() {
		return logDateId;
	}

	/**
	 * @param logDateId the logDateId to set
	 */
	public void setLogDateId(long logDateId) {
		this.logDateId = logDateId;
	}

	/**
	 * @return the organisationName
	 */
	public String getOrganisationName() {
		return organisationName;
	}

	/**
	 * @param organisationName the organisationName to set
	 */
	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}

	/**
	 * @return the workstationName
	 */
	public String getWorkstationName() {
		return workstationName;
	}

	/**
	 * @param workstationName the workstationName to set
	 */
	public void setWorkstationName(String workstationName) {
		this.workstationName = workstationName;
	}

    /**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}

	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * Project code is written and read only through this pair; no other member of the class
	 * touches it.
	 */
	public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComponentPath() {
        return componentPath;
    }

    public void setComponentPath(String componentPath) {
        this.componentPath = componentPath;
    }

    /**
     * Returns 0 until setActivityLogId is called, because the field is a primitive int.
     */
    public int getActivityLogId() {
        return activityLogId;
    }

    public void setActivityLogId(int activityLogId) {
        this.activityLogId = activityLogId;
    }

}
