package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

/**
 * Entity Bean - FmkIntlRoleToFunc
 * 
 * Grants a function to an internal user group (role).
 */
public class FmkIntlRoleToFunc extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int roleToFuncId;

	private FmkIntlFunc function;

	private FmkIntlUserGrpCode userGroup;

	private FmkAuditEntity auditEntity;

	public int getRoleToFuncId() {
		return roleToFuncId;
	}

	public void setRoleToFuncId(int roleToFuncId) {
		this.roleToFuncId = roleToFuncId;
	}

	public FmkIntlFunc getFunction() {
		return function;
	}

	public void setFunction(FmkIntlFunc function) {
		this.function = function;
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
		// Identity is roleToFuncId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + roleToFuncId;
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
		FmkIntlRoleToFunc other = (FmkIntlRoleToFunc) obj;
		if (roleToFuncId != other.roleToFuncId) {
			return false;
		}
		return true;
	}

}
