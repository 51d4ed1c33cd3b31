/*
 * Holds one comprising-court entry: an id, a code, a description, a prefix, an effective start and
 * end date and an active flag, all set and read through plain accessors with no checks between the
 * fields.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The DTO for fmk_comps_court.
 * 
 */
public final class FmkCompsCourtDTO implements Serializable {

	/**
	 * Auto Generated Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an entry whose id was never set reads as 0.
	 */
	private int compsCourtId;

	private String compsCourtCode;

	private String compsCourtDesc;

	private String compsCourtPrfx;

	/**
	 * Both Date setters keep the caller's object, not a copy, so changing that Date afterwards
	 * also changes this DTO.
	 */
	private Date effectiveStartDate;

	private Date effectiveEndDate;

	/**
	 * A Boolean rather than a boolean, so active can be true, false or null when never set.
	 */
	private Boolean active;
	
	public int getCompsCourtId() {
		return compsCourtId;
	}

	public void setCompsCourtId(int compsCourtId) {
		this.compsCourtId = compsCourtId;
	}

	public String getCompsCourtCode() {
		return compsCourtCode;
	}

	public void setCompsCourtCode(String compsCourtCode) {
		this.compsCourtCode = compsCourtCode;
	}

	public String getCompsCourtDesc() {
		return compsCourtDesc;
	}

	public void setCompsCourtDesc(String compsCourtDesc) {
		this.compsCourtDesc = compsCourtDesc;
	}

	public String getCompsCourtPrfx() {
		return compsCourtPrfx;
	}

	public void setCompsCourtPrfx(String compsCourtPrfx) {
		this.compsCourtPrfx = compsCourtPrfx;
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

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

}
