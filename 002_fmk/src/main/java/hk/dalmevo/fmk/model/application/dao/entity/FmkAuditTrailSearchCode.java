package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkAuditTrailSearchCode
 * 
 * Which entity attribute fills which search key column of the audit trail, per project and
 * entity.
 */
public class FmkAuditTrailSearchCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int searchCodeId;

	/**
	 * Held as a plain code string: the row is read through the persistence unit
	 * of the audited entity, which need not hold the project table.
	 */
	private String projectCode;

	/**
	 * The table name of the entity.
	 */
	private String entityName;

	/**
	 * The search key column of the audit trail, e.g. search_key_1.
	 */
	private String keyColumn;

	/**
	 * The column name of the entity attribute whose value is the key.
	 */
	private String attributeName;

	private Boolean active;

	private FmkAuditEntity auditEntity;

	public int getSearchCodeId() {
		return searchCodeId;
	}

	public void setSearchCodeId(int searchCodeId) {
		this.searchCodeId = searchCodeId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getKeyColumn() {
		return keyColumn;
	}

	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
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
		// Identity is searchCodeId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + searchCodeId;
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
		FmkAuditTrailSearchCode other = (FmkAuditTrailSearchCode) obj;
		if (searchCodeId != other.searchCodeId) {
			return false;
		}
		return true;
	}

}
