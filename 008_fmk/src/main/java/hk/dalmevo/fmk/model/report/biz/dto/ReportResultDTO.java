/*
 * Serializable report result carrying the report id, a status string, the generated document bytes
 * and an error message text.
 */
package hk.dalmevo.fmk.model.report.biz.dto;

import java.io.Serializable;

/**
 * The report service's answer: the report, its status and the document.
 */
public class ReportResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reportId;

	private String status;

	/**
	 * The array is stored and returned by reference, so writing into the returned array alters
	 * this object's document.
	 */
	private byte[] document;

	private String errorMessage;

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public byte[] getDocument() {
		return document;
	}

	public void setDocument(byte[] document) {
		this.document = document;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
