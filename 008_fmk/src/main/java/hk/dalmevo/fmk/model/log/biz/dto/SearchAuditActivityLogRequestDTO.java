/*
 * Serializable search criteria for audit and activity logs: a project code, an application code
 * and a date range, each set independently through plain setters.
 */
package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A search of the audit and activity logs.
 */
public class SearchAuditActivityLogRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String projectCode;

	private String applicationCode;

	/**
	 * Both Date fields are held by reference, so a caller who changes a Date after setting it also
	 * changes this request.
	 */
	private Date fromDate;

	private Date toDate;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
