/*
 * Plain holder for the string settings of one report request: name, mode, type code, format and
 * locale. Each field is read and written on its own, with no validation, so any of them is null
 * until set.
 */
package hk.dalmevo.fmk.model.report.biz.dto;

public final class ReportRequestRequestParameterDTO {
	
	private String reportName;
	private String reportMode;
	private String reportTypeCode;
	private String reportFormat;
	/**
	 * Kept as a plain String rather than a java.util.Locale, so no format is enforced here.
	 */
	private String locale;
	
	public String getReportName() {
		return reportName;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	public String getReportMode() {
		return reportMode;
	}
	public void setReportMode(String reportMode) {
		this.reportMode = reportMode;
	}
	public String getReportTypeCode() {
		return reportTypeCode;
	}
	public void setReportTypeCode(String reportTypeCode) {
		this.reportTypeCode = reportTypeCode;
	}
	public String getReportFormat() {
		return reportFormat;
	}
	public void setReportFormat(String reportFormat) {
		this.reportFormat = reportFormat;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
}
