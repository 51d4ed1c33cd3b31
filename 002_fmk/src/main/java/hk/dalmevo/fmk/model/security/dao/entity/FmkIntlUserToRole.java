package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

/**
 * Entity Bean - FmkIntlUserToRole
 * 
 * Grants a function to one internal user in a given user group (role).
 */
public class FmkIntlUserToRole extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int userToRoleId;

	private FmkIntlFunc function;

	private FmkIntlUserAc userAccount;

	private FmkIntlUserGrpCode userGroup;

	private FmkAuditEntity auditEntity;

	public int getUserToRoleId() {
		return userToRoleId;
	}

	public void setUserToRoleId(int userToRoleId) {
		this.userToRoleId = userToRoleId;
	}

	public FmkIntlFunc getFunction() {
		return function;
	}

	public void setFunction(FmkIntlFunc function) {
		this.function = function;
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
		// Identity is userToRoleId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + userToRoleId;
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
		FmkIntlUserToRole other = (FmkIntlUserToRole) obj;
		if (userToRoleId != other.userToRoleId) {
			return false;
		}
		return true;
	}

}
