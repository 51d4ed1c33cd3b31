/*
 * Holds the outcome of a print job with the same type, printer name and print count fields as
 * PrintJobRequestDTO, but its content is kept in base64EncodeString where the request has payload.
 */
package hk.dalmevo.fmk.model.applet.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

/**
 * The Applet PrintJobResult DTO.
 * 
 * 
 */
public final class PrintJobResultDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

	private String type;

	private String printerName;

	/**
	 * Stored exactly as passed in; no encoding or decoding happens in this class.
	 */
	private String base64EncodeString;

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

	public String getBase64EncodeString() {
		return base64EncodeString;
	}

	public void setBase64EncodeString(String base64EncodeString) {
		this.base64EncodeString = base64EncodeString;
	}

}
