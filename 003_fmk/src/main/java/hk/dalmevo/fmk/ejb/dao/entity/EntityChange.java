package hk.dalmevo.fmk.ejb.dao.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The change made to one entity row, as written by the audit trail into the change content of its
 * summary row. It is written with java.beans.XMLEncoder, so it keeps a public no-argument
 * constructor and a getter and setter for each property.
 */
public class EntityChange implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The table name of the entity that changed.
	 */
	private String entityName;

	/**
	 * The primary key value for a single-column key, or a map of column name to value for a
	 * composite key.
	 */
	private Serializable entityId;

	/**
	 * The changes keyed by column name.
	 */
	private Map<String, AttributeChange> attributeChanges;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Serializable getEntityId() {
		return entityId;
	}

	public void setEntityId(Serializable entityId) {
		this.entityId = entityId;
	}

	public Map<String, AttributeChange> getAttributeChanges() {
		return attributeChanges;
	}

	public void setAttributeChanges(Map<String, AttributeChange> attributeChanges) {
		this.attributeChanges = attributeChanges;
	}

}
