package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * An attribute whose value is kept as a search key of an entity's audit trail.
 */
public class AuditTrailSearchCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String entityName;

	private String keyColumn;

	private String attributeName;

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
}
