package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Date;

/**
 * This DTO holds one audit trail entry: which table changed, when, and what changed.
 */
public class AuditTrailDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Audit trail identifier.
	 */
	private int auditTrailId;

	/**
	 * Project Code
	 */
	private String projectCode;

	/**
	 * Date and Time on which this entry is logged.
	 */
	private Date logDt;

	/**
	 * Name of table which is being changed
	 */
	private String entityChanged;

	/**
	 * Content details of the change
	 */
	private String changeContent;

	/**
	 * The id is a primitive int, so it reads 0 until it is set.
	 */
	public int getAuditTrailId() {
		return auditTrailId;
	}

	public void setAuditTrailId(int auditTrailId) {
		this.auditTrailId = auditTrailId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * The Date is returned as the same object that was stored, not a copy.
	 */
	public Date getLogDt() {
		return logDt;
	}

	public void setLogDt(Date logDt) {
		this.logDt = logDt;
	}

	public String getEntityChanged() {
		return entityChanged;
	}

	public void setEntityChanged(String entityChanged) {
		this.entityChanged = entityChanged;
	}

	public String getChangeContent() {
		return changeContent;
	}

	public void setChangeContent(String changeContent) {
		this.changeContent = changeContent;
	}
}
