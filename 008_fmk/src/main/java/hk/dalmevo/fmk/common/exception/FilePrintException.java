/*
 * Unchecked exception that carries print jobs in one of two forms. One is a list of FilePrint
 * entries with an optional group-by-alias flag; the other is a single Base64 document with an
 * alias and a count. Each constructor fills only its own form's fields, so the other form's fields
 * stay null or zero.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.List;

public final class FilePrintException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;

	private List<FilePrint> filePrints;
	private String base64String;
	private String printAlias;
	private int printCount;
	/**
	 * Stays false when the list-only constructor is used.
	 */
	private boolean groupByAlias = false;

	public FilePrintException(List<FilePrint> filePrints, boolean groupByAlias) {
		
		this.groupByAlias = groupByAlias;
		this.filePrints = filePrints;	
	}

	public FilePrintException(List<FilePrint> filePrints) {
		
		this.filePrints = filePrints;	
	}
	
	/**
	 * Single-document form: filePrints stays null here, so readers must check which form was used.
	 */
	public FilePrintException(String base64String, String printAlias, int printCount) {

		this.base64String = base64String;
		this.printAlias = printAlias;
		this.printCount = printCount;
	}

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

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public List<FilePrint> getFilePrints() {
		return filePrints;
	}

	public void setFilePrints(List<FilePrint> filePrints) {
		this.filePrints = filePrints;
	}

	public boolean isGroupByAlias() {
		return groupByAlias;
	}

	public void setGroupByAlias(boolean groupByAlias) {
		this.groupByAlias = groupByAlias;
	}
}
