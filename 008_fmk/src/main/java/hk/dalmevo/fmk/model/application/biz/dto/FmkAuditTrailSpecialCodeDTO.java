/*
 * Pairs an entityName with an attributeName exactly as given. The class has no equals or hashCode,
 * so two beans holding the same pair count as different keys in a HashSet or HashMap.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * An entity attribute that the audit trail treats specially.
 */
public class FmkAuditTrailSpecialCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String entityName;

	private String attributeName;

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
}
