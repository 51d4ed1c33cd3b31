/*
 * Carries one FMK_AUDIT_TRAIL_CFG entry as two strings, dsName and exEntName, read and written
 * through plain accessors with no checks.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.io.Serializable;

/**
 * The DTO for FMK_AUDIT_TRAIL_CFG.
 * 
 */
public class FmkAuditTrailCfgDTO extends AbstractDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dsName;
	private String exEntName;

	public String getDsName() {
		return dsName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getExEntName() {
		return exEntName;
	}

	public void setExEntName(String exEntName) {
		this.exEntName = exEntName;
	}

}
