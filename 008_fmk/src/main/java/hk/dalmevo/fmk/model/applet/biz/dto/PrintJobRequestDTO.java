/*
 * Carries the parameters of one print request: a type string, a printer name, a payload string and
 * a print count, each stored and read through its own setter and getter with no checks.
 */
package hk.dalmevo.fmk.model.applet.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

/**
 * This DTO is used for requesting a print ejb method.
 * 
 */
public final class PrintJobRequestDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

	private String type;

	private String printerName;

	private String payload;

	/**
	 * A primitive int, so a request whose count is never set reads as 0 rather than null.
	 */
	private int printCount;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}
}
