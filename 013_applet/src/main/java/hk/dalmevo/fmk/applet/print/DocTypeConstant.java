package hk.dalmevo.fmk.applet.print;

/**
 * 
 * <p> DocTypeConstant is an interface represent the Constant of Printing file
 * type. This interface can not be initiate.</p>
 */
public interface DocTypeConstant {

	public static final String DOC = "DOC";
	public static final String EXCEL = "EXCEL";
	public static final String PDF = "PDF";
	public static final String BARCODE = "BARCODE";
	public static final String SLIP = "SLIP";
	public static final String RECEIPT = "RECEIPT";
	public static final String JPEG = "JPEG";
	public static final String PNG = "PNG";
}
