/*
 * String constants for the document viewer: the JSP page name, request parameter names, an initial
 * zoom setting, action names and a property key for the document DTO.
 */
package hk.dalmevo.fmk.common.resource;

public class DocViewConstants {

	/** DocViewerInternal.jsp */
	public static final String DOC_VIEWER_JSP = "DocViewerInternal.jsp";
	public static final String PARAM_REQUEST_ID = "rid";
	public static final String PARAM_CLIENT_ID = "ClientID";
	public static final String CONFIG_VIEW_INITIAL_ZOOM = "extents";

	public static final String ACTION_OPEN_ECF_DOC = "openEcfDoc";
	public static final String ACTION_OPEN_ADMIN_SUP_FILE = "openAdminAndSupFile";
	public static final String ACTION_OPEN_MISC_FILE = "openMiscFile";

	public static final String PROPERTY_DOCUMENT_DTO = "docDTO";

}
