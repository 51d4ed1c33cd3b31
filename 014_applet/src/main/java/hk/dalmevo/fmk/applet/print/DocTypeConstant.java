/*
 * Document type codes the applet's print switch matches exactly.
 */
package hk.dalmevo.fmk.applet.print;

public interface DocTypeConstant {
	String DOC = "DOC";
	String EXCEL = "EXCEL";
	String PDF = "PDF";

	String LABEL = "LABEL";
	String SLIP = "SLIP";
	String RECEIPT = "RECEIPT";

	String JPEG = "JPEG";
	String PNG = "PNG";
}
