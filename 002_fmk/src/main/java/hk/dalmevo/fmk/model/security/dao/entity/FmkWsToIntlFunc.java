/*
 * Holds one workstation-to-function row: a numeric id, the internal function it allows, the
 * workstation name and its audit columns. Equality and hash code rest on the id alone.
 */
package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

/**
 * Entity Bean - FmkWsToIntlFunc
 * 
 * Allows a function on a workstation.
 */
public class FmkWsToIntlFunc extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, and the only field that equals and hashCode read, so rows with different
	 * functions or workstations but the same id count as equal.
	 */
	private int wsToFuncId;

	private FmkIntlFunc function;

	private String workstationName;

	private FmkAuditEntity auditEntity;

	public int getWsToFuncId() {
		return wsToFuncId;
	}

	public void setWsToFuncId(int wsToFuncId) {
		this.wsToFuncId = wsToFuncId;
	}

	public FmkIntlFunc getFunction() {
		return function;
	}

	public void setFunction(FmkIntlFunc function) {
		this.function = function;
	}

	public String getWorkstationName() {
		return workstationName;
	}

	public void setWorkstationName(String workstationName) {
		this.workstationName = workstationName;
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
		// Identity is wsToFuncId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + wsToFuncId;
		// For id 5 the result is 31 * 1 + 5 = 36.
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
		// An exact class match rather than instanceof, so a subclass instance never equals one of
		// this class, even with the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkWsToIntlFunc other = (FmkWsToIntlFunc) obj;
		if (wsToFuncId != other.wsToFuncId) {
			return false;
		}
		return true;
	}

}
