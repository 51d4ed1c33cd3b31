/*
 * Holds an integer id and an FmkIntlUserGrpCodeDTO reference, with equality and hashing based on
 * the id alone. The RoleToFunctionId accessors read and write userToFunctionId, and the Role
 * accessors read and write userGroup. The object is mutable and hashed on its id. Changing the id
 * while it is in a HashSet or is a HashMap key leaves it in the wrong bucket, so lookups stop
 * finding it.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public final class FmkIntlUserToFuncDTO extends AbstractDTO {

    private static final long serialVersionUID = 1L;

    private int userToFunctionId;
    private FmkIntlUserGrpCodeDTO userGroup;

    public int getRoleToFunctionId() {
        return userToFunctionId;
    }

    public void setRoleToFunctionId(int roleToFunctionId) {
        this.userToFunctionId = roleToFunctionId;
    }

    public FmkIntlUserGrpCodeDTO getRole() {
        return userGroup;
    }

    public void setRole(FmkIntlUserGrpCodeDTO role) {
        this.userGroup = role;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With the default id 0 the hash is 31, and id 7 gives 38.
        result = prime * result + userToFunctionId;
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
        // Comparing getClass means only objects of exactly this class can be equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FmkIntlUserToFuncDTO other = (FmkIntlUserToFuncDTO) obj;
        if (userToFunctionId != other.userToFunctionId) {
            return false;
        }
        return true;
    }

}
