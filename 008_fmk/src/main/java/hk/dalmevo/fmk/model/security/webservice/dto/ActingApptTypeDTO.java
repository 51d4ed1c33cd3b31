/*
 * Holds an integer id with a code string and a description string. The class is not final and
 * defines no equals or hashCode of its own. GetIntlUserActingResponseDTO nests it as its
 * actingApptType.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public class ActingApptTypeDTO  extends AbstractDTO 
{
	
	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;
	/** The ActingApptTypeID. */
	private int actingApptTypeId;
	
	/** The ActingApptTypeCode. */
	private String actingApptTypeCode;
	
	/** The ActingApptTypeDesc. */
	private String actingApptTypeDesc;

	/**
	 * The id is a primitive int, so an instance that was never set reads 0 rather than null.
	 */
	public int getActingApptTypeId() {
		return actingApptTypeId;
	}

	public void setActingApptTypeId(int actingApptTypeId) {
		this.actingApptTypeId = actingApptTypeId;
	}

	public String getActingApptTypeCode() {
		return actingApptTypeCode;
	}

	public void setActingApptTypeCode(String actingApptTypeCode) {
		this.actingApptTypeCode = actingApptTypeCode;
	}

	public String getActingApptTypeDesc() {
		return actingApptTypeDesc;
	}

	public void setActingApptTypeDesc(String actingApptTypeDesc) {
		this.actingApptTypeDesc = actingApptTypeDesc;
	}
	
	
}
