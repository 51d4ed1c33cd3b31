/*
 * Holds an integer id and an FmkIntlUserGrpCodeDTO reference, with equality and hashing based on
 * the id alone. The RoleToFunctionId accessors read and write userGroupToFunctionId, and the Role
 * accessors read and write userGroup. Two instances with the same id are equal and share a hash
 * code even when their userGroup differs.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public final class FmkIntlUserGrpToFuncDTO extends AbstractDTO
{

	private static final long serialVersionUID = 1L;
	
	private int userGroupToFunctionId;
	private FmkIntlUserGrpCodeDTO userGroup;
	
	public int getRoleToFunctionId() {
		return userGroupToFunctionId;
	}
	public void setRoleToFunctionId(int roleToFunctionId) {
		this.userGroupToFunctionId = roleToFunctionId;
	}
	public FmkIntlUserGrpCodeDTO getRole() {
		return userGroup;
	}
	public void setRole(FmkIntlUserGrpCodeDTO role) {
		this.userGroup = role;
	}
	
	/**
	 * Computes 31 * 1 + id, so id 5 hashes to 36; it stays consistent with equals, which also
	 * compares only the id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + userGroupToFunctionId;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FmkIntlUserGrpToFuncDTO other = (FmkIntlUserGrpToFuncDTO) obj;
		if (userGroupToFunctionId != other.userGroupToFunctionId)
			return false;
		return true;
	}
	
}
