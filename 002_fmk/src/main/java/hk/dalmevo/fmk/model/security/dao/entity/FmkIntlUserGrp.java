package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

/**
 * Entity Bean - FmkIntlUserGrp
 * 
 * The membership of an internal user in an internal user group.
 */
public class FmkIntlUserGrp extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int userGrpId;

	private FmkIntlUserAc userAccount;

	private FmkIntlUserGrpCode userGroup;

	private FmkAuditEntity auditEntity;

	public int getUserGrpId() {
		return userGrpId;
	}

	public void setUserGrpId(int userGrpId) {
		this.userGrpId = userGrpId;
	}

	public FmkIntlUserAc getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(FmkIntlUserAc userAccount) {
		this.userAccount = userAccount;
	}

	public FmkIntlUserGrpCode getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(FmkIntlUserGrpCode userGroup) {
		this.userGroup = userGroup;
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
		// Identity is userGrpId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + userGrpId;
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
		FmkIntlUserGrp other = (FmkIntlUserGrp) obj;
		if (userGrpId != other.userGrpId) {
			return false;
		}
		return true;
	}

}
