/*
 * Holds one internal user account: id, login name, given name and audit columns. Group membership
 * and granted functions point to it from FmkIntlUserGrp and FmkIntlUserToRole; this class keeps no
 * link back to them.
 */
package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

/**
 * Entity Bean - FmkIntlUserAc
 * 
 * An internal user account.
 */
public class FmkIntlUserAc extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int userAcId;

	/**
	 * Neither uniqueness nor case is checked here. Two accounts with the same login name but
	 * different ids are not equal.
	 */
	private String loginName;

	private String givenName;

	private FmkAuditEntity auditEntity;

	public int getUserAcId() {
		return userAcId;
	}

	public void setUserAcId(int userAcId) {
		this.userAcId = userAcId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	/**
	 * The result is 31 + userAcId; e.g. id 12 gives 43.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is userAcId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + userAcId;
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
		// getClass makes a subclass instance unequal even when the ids match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkIntlUserAc other = (FmkIntlUserAc) obj;
		if (userAcId != other.userAcId) {
			return false;
		}
		return true;
	}

}
