/*
 * Serializable role record with a numeric id, a role code and a free-text description, exposed
 * through plain accessors.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import java.io.Serializable;

/**
 * A role (user group) that a framework user holds.
 */
public class FmkRoleDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so it reads 0 until setRoleId is called.
	 */
	private int roleId;

	private String roleCode;

	private String description;

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
