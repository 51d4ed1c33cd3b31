package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - AuditTrailSpecialCode
 * 
 * An attribute of an entity whose changes the audit trail logs in a row of their own, per project
 * and entity (the batch's AuditTrailSpecialCodeDAO reads them).
 */
public class AuditTrailSpecialCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int auditTrailSpecialCodeId;

	private String projectCode;

	/**
	 * The table name of the entity.
	 */
	private String entityName;

	/**
	 * The column name of the attribute.
	 */
	private String attributeName;

	private Boolean active;

	public String getAttributeName() {
		return attributeName;
	}

	@Override
	public int hashCode() {
		// Identity is auditTrailSpecialCodeId alone, as in the other entities.
		return auditTrailSpecialCodeId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return auditTrailSpecialCodeId == ((AuditTrailSpecialCode) obj).auditTrailSpecialCodeId;
	}

}
