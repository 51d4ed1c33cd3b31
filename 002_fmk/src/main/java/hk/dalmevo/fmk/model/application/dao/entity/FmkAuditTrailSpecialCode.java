package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkAuditTrailSpecialCode
 * 
 * An entity attribute (column) that the audit trail of a project logs in a row of its own.
 */
public class FmkAuditTrailSpecialCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int specialCodeId;

	private FmkProjCode project;

	/**
	 * The table name of the entity.
	 */
	private String entityName;

	/**
	 * The column name of the attribute.
	 */
	private String attributeName;

	private Boolean active;

	private FmkAuditEntity auditEntity;

	public int getSpecialCodeId() {
		return specialCodeId;
	}

	public void setSpecialCodeId(int specialCodeId) {
		this.specialCodeId = specialCodeId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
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
		// Identity is specialCodeId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + specialCodeId;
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
		FmkAuditTrailSpecialCode other = (FmkAuditTrailSpecialCode) obj;
		if (specialCodeId != other.specialCodeId) {
			return false;
		}
		return true;
	}

}
