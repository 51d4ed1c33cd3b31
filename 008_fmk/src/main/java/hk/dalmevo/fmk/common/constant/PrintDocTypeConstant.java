/*
 * Document type codes held as plain strings; each constant's value is the same text as its own
 * name.
 */
package hk.dalmevo.fmk.common.constant;

public interface PrintDocTypeConstant {

	// Printing
	String DOC = "DOC";
	String EXCEL = "EXCEL";
	String PDF = "PDF";
	String BARCODE = "BARCODE";
	String SLIP = "SLIP";
	String RECEIPT = "RECEIPT";
	
	// Viewing
	String JPEG = "JPEG";
	String PNG = "PNG";
	
	
}
