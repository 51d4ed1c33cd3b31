/*
 * Serializable grant of one internal user group to a function, pairing the group code with an
 * active flag and an effective start and end date.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * An internal user group granted a function, with the period it is in force.
 */
public class FmkIntlUserGrpCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userGroupCode;

	/**
	 * Boxed Boolean: null means the flag was not supplied, which differs from false.
	 */
	private Boolean active;

	private Date effectiveStartDate;

	/**
	 * Both dates are stored by reference, so later changes to the Date objects passed in show
	 * through here.
	 */
	private Date effectiveEndDate;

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
}
