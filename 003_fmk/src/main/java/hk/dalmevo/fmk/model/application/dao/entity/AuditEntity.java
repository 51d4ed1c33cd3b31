/*
 * Holds the four audit columns of an entity row: who created it and when, and who last updated it
 * and when. It is a plain serializable holder with no logic of its own.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity Bean - AuditEntity
 * 
 * Embeddable audit columns (create_by, create_dt, last_upd_by, last_upd_dt) of the
 * entities audited by DefaultEntityInterceptor.
 */
public class AuditEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String createBy;

	/**
	 * The Date is kept by reference, so changing the object passed to the setter or returned by
	 * the getter changes this holder too.
	 */
	private Date createDt;

	private String lastUpdateBy;

	private Date lastUpdateDt;

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateDt() {
		return createDt;
	}

	public void setCreateDt(Date createDt) {
		this.createDt = createDt;
	}

	public String getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(String lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Date getLastUpdateDt() {
		return lastUpdateDt;
	}

	public void setLastUpdateDt(Date lastUpdateDt) {
		this.lastUpdateDt = lastUpdateDt;
	}

}
