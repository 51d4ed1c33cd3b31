/*
 * Serializable record of one project: a numeric id, a project code and an active flag, each set
 * and read through plain accessors.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * A project registered with the framework (mirror of the entity FmkProjCode).
 */
public class FmkProjCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int projectId;

	private String projectCode;

	/**
	 * Boxed Boolean, so null (never set) stays distinct from false.
	 */
	private Boolean active;

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
