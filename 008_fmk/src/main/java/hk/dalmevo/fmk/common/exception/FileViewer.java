/*
 * Mutable holder for one file to view: Base64 content, a print alias, a document name and an event
 * code, all null until set. FileViewerException carries lists of these.
 */
package hk.dalmevo.fmk.common.exception;

public final class FileViewer {
	
	private String base64String;
	private String printAlias;
	private String docName;
	private String eventCode;

	public String getBase64String() {
		return base64String;
	}

	public void setBase64String(String base64String) {
		this.base64String = base64String;
	}

	public String getPrintAlias() {
		return printAlias;
	}

	public void setPrintAlias(String printAlias) {
		this.printAlias = printAlias;
	}
	
	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

}
