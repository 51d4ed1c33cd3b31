package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkProjCode
 * 
 * A project of the framework; the other entities refer to it as their project and find
 * their rows by its project code.
 */
public class FmkProjCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int projectId;

	private String projectCode;

	private Boolean active;

	private FmkAuditEntity auditEntity;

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

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is projectId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + projectId;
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkProjCode other = (FmkProjCode) obj;
		if (projectId != other.projectId) {
			return false;
		}
		return true;
	}

}
