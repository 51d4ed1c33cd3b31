/*
 * String keys for values kept in the user session: the logged-in user, login details, navigation
 * state, file download, print and viewer lists, and log keys.
 */
package hk.dalmevo.fmk.common.constant;

public interface SessionConstant {

	/**
	 * Same value as UserTypeConstant.JUDICIARY_USER, so the session key and the user-type code are
	 * one string.
	 */
	String JUDICIARY_USER = "JudiciaryUser";
	String PREVIOUS_VIEW_ID = "previousViewId";
	String USER_PREFERENCE = "userPreference";
	String INIT_REQUEST_PARAMETER = "initReqParameter";

	String LOGIN_HANDLER = "loginHandler";
	String LOGIN_NAME = "loginName";
	String ORGANISATION_NAME = "organisationName";
	String CLIENT_PROJECT_CODE = "clientProjectCode";

	String LOG_KEY = "logKey";
	/**
	 * The stored key is "uid", not the constant's name, so code that reads the session by literal
	 * text must use "uid".
	 */
	String USER_ID = "uid";
	String USER_TYPE = "fmkUserType";
	String PID = "pid";
	String FUNCTION_ID_SCREEN_ID_MAP = "fmkScreenIdMap";

	String CURRENT_FUNCTION_ID = "fmkCurrentFunctionId";
	String CURRENT_PRESENT_TYPE = "fmkCurrentPresentType";
	String REDIRECT_LOGIN = "fmkRedirectLogin";
	
	String FILE_DOWNLOAD_LIST = "fmkFileDownloadList";
	String FILE_PRINT_LIST = "fmkFilePrintList";
	String FILE_VIEWER_LIST = "fmkFileViewerList";
	
	String PRINCIPAL_PORTAL_ID = "principalPortalId";

	String PAGE_CODE = "pageCode";

	String EVENT_LOG_KEY = "eventLogKey";
}
