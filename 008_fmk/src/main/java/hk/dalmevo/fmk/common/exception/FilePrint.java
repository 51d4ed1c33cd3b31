/*
 * Mutable holder for one file to print: its content as a Base64 string, a print alias, and a copy
 * count that stays 0 unless set.
 */
package hk.dalmevo.fmk.common.exception;

public final class FilePrint {
	
	private String base64String;
	private String printAlias;
	private int printCount;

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
}
