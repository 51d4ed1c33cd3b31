/*
 * Base class for serializable entities that carries the calling user, a persistence unit name and
 * a previous-version date, and makes each subclass define its own equality and hash code.
 */
package hk.dalmevo.fmk.ejb.dao.entity;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private JudiciaryUser judiciaryUser;
	private String persistenceUnit;

	private Date previousVersion;

	public abstract boolean equals(Object object);

	public abstract int hashCode();

	public JudiciaryUser getJudiciaryUser() {
		// With no user set, a fresh JudiciaryUser is returned on each call and is not kept in the
		// field.
		if (judiciaryUser == null) {
			return new JudiciaryUser();
		}
		return judiciaryUser;
	}

	public void setJudiciaryUser(JudiciaryUser judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}

	public String getPersistenceUnit() {
		return persistenceUnit;
	}

	public void setPersistenceUnit(String persistenceUnit) {
		this.persistenceUnit = persistenceUnit;
	}

	public Date getPreviousVersion() {
		return previousVersion;
	}

	public void setPreviousVersion(Date previousVersion) {
		this.previousVersion = previousVersion;
	}
}
