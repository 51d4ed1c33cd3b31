package hk.dalmevo.fmk.ejb.dao.entity;

import java.io.Serializable;

/**
 * The old and new value of one changed column, both in the string form the audit trail writes. It
 * is written with java.beans.XMLEncoder as part of an EntityChange.
 */
public class AttributeChange implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oldValue;

	private String newValue;

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

}
