/*
 * Ties a comprising court code to an application group code and a project code. It does not
 * override equals or hashCode, so two instances with the same codes are still distinct in sets and
 * map lookups.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * The DTO Class UserGroup
 */
public final class UserGroupDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String comprisingCourtCode;

    private String applicationGroupCode;

    private String projectCode;
	
	public String getComprisingCourtCode() {
		return comprisingCourtCode;
	}

	public void setComprisingCourtCode(String comprisingCourtCode) {
		this.comprisingCourtCode = comprisingCourtCode;
	}

	public String getApplicationGroupCode() {
		return applicationGroupCode;
	}

	public void setApplicationGroupCode(String applicationGroupCode) {
		this.applicationGroupCode = applicationGroupCode;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

}
