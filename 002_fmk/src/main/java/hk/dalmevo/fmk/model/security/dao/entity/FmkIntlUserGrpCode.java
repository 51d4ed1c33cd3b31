/*
 * Holds one internal user group (role): id, code, active flag, an effective date range and audit
 * columns. Nothing here tests whether the group is in force, so callers must combine active with
 * both dates themselves. FmkIntlUserGrp, FmkIntlRoleToFunc and FmkIntlUserToRole refer to it as
 * their userGroup.
 */
package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

import java.util.Date;

/**
 * Entity Bean - FmkIntlUserGrpCode
 * 
 * An internal user group (role), in force while active and between its effective dates.
 */
public class FmkIntlUserGrpCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int userGroupId;

	private String userGroupCode;

	/**
	 * This is a Boolean wrapper and may be null, so check it before unboxing.
	 */
	private Boolean active;

	/**
	 * Either date may be null. Nothing here checks their order or whether the range ends are
	 * inclusive, so a start after the end is stored as given.
	 */
	private Date effectiveStartDate;

	private Date effectiveEndDate;

	private FmkAuditEntity auditEntity;

	public int getUserGroupId() {
		return userGroupId;
	}

	public void setUserGroupId(int userGroupId) {
		this.userGroupId = userGroupId;
	}

	public String getUserGroupCode() {
		return userGroupCode;
	}

	public void setUserGroupCode(String userGroupCode) {
		this.userGroupCode = userGroupCode;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	/**
	 * The result is 31 + userGroupId; e.g. id 3 gives 34.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is userGroupId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + userGroupId;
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
		// A subclass instance never equals this class, even when the ids match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkIntlUserGrpCode other = (FmkIntlUserGrpCode) obj;
		if (userGroupId != other.userGroupId) {
			return false;
		}
		return true;
	}

}
