/*
 * Shared names for configuration keys, mostly upper-case dot-separated strings such as
 * "WEB.JSF.DATE.PATTERN", in the String form that AppConfigData.getValue takes. The string value,
 * not the constant's name, is what gets matched, and for several constants the two differ. A few
 * entries hold separators or word fragments for building keys rather than whole keys.
 */
package hk.dalmevo.fmk.common.resource;

public interface AppConfigConstant {
	/**
	 * Display settings for the JSF web layer: date and amount patterns, data-table page rows, the
	 * header logo, the index and welcome pages, and the locale option.
	 */
	public static final String WEB_JSF_DATE_PATTERN  = "WEB.JSF.DATE.PATTERN";
	public static final String WEB_JSF_AMOUNT_PATTERN  = "WEB.JSF.AMOUNT.PATTERN";	
	public static final String WEB_JSF_DATATABLE_PAGEROW = "WEB.JSF.DATATABLE.PAGEROW";				
	public static final String WEB_HEADER_LOGO_PATH = "WEB.HEADER.LOGO.PATH";
	public static final String WEB_HEADER_LOGO_ENABLE = "WEB.HEADER.LOGO.ENABLE";
	public static final String WEB_INDEX_PAGE = "WEB.INDEX.PAGE";
	public static final String WEB_WELCOME_PAGE_SECURED = "WEB.WELCOME.PAGE.SECURED";
	public static final String WEB_HEADER_LOCALE_OPTION = "WEB.HEADER.LOCALE.OPTION";
	public static final String WINDOW_TITLE_NAME = "WINDOW.TITLE.NAME";
	/**
	 * Single sign-on settings. SSO_SECURITY_GROUPMATCH further down shares the same SSO prefix.
	 */
	public static final String SSO_ISSUER_ID = "SSO.ISSUER.ID";
	public static final String SSO_IDP_URL = "SSO.IDP.URL";
	public static final String SSO_DEBUG = "SSO.DEBUG";
	public static final String SSO_CONSUMER_URL = "SSO.CONSUMER.URL";
	/**
	 * Portal keys. The two NOTI keys end in DAY and SEC, which names the unit of each.
	 */
	public static final String PORTAL_URL = "PORTAL.URL";
	public static final String PORTAL_MENU_CFG = "PORTAL.MENU.CFG";
	public static final String PORTAL_SITE_LOCATION = "PORTAL.SITE.LOCATION";
	public static final String PORTAL_NOTI_MSG_VALID_PERIOD_DAY = "PORTAL.NOTI.MSG.VALID.PERIOD.DAY";
	public static final String PORTAL_NOTI_MSG_RELOAD_PERIOD_SEC = "PORTAL.NOTI.MSG.RELOAD.PERIOD.SEC";	
	public static final String DUMMYUSER_URL = "DUMMYUSER.URL";	
	public static final String COMAAS_URL = "COMAAS.URL";	
	public static final String PORTAL_SESSION_TIMEOUT = "PORTAL.SESSION.TIMEOUT";
	public static final String PORTAL_RELOAD_TIMEOUT = "PORTAL.RELOAD.TIMEOUT";	
	public static final String PORTAL_ENABLE_COURT_LEVEL = "PORTAL.ENABLE.COURT.LEVEL";
	public static final String PROXY_URL = "PROXY.URL";
	public static final String WEBSERVICE_SECURITY_TOKEN = "WEBSERVICE.SECURITY.TOKEN";
	public static final String PROJECT_NAME_SHOW = "PROJECT.NAME.SHOW";
	public static final String PROJECT_NAME_TC = "PROJECT.NAME.TC";
	public static final String PROJECT_NAME_EN = "PROJECT.NAME.EN"; 
	public static final String PROJECT_NAME_SC = "PROJECT.NAME.SC"; 
	public static final String JPA_PERSISTENCE_NAME = "JPA.PERSISTENCE.NAME"; 
	/**
	 * Logging switches. The LOG.INSTANTLOG keys below use a shorter LOG prefix than these LOGGER
	 * ones.
	 */
	public static final String LOGGER_AUDIT_ENABLED = "LOGGER.AUDIT.ENABLED"; 
	public static final String LOGGER_ACTIVITY_ENABLED = "LOGGER.ACTIVITY.ENABLED";
	public static final String LOGGER_DEBUG_ENABLED = "LOGGER.DEBUG.ENABLED";
	public static final String LOGGER_FLEX_SERVER_ENABLED = "LOGGER.FLEX.SERVER.ENABLED";
	public static final String LOGGER_DEBUG_FILE_PATH = "LOGGER.DEBUG.FILE.PATH";	
	public static final String LOGGER_AUDIT_SEARCHKEY_MISSING_ALLOW = "LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW"; 
	public static final String LOG_INSTANTLOG_ENABLED = "LOG.INSTANTLOG.ENABLED"; 
	public static final String LOG_INSTANTLOG_DUMMY_PORTAL_URL = "LOG.INSTANTLOG.DUMMY.PORTAL.URL";	
	public static final String LOG_INSTANTLOG_IDAM_PORTAL_URL = "LOG.INSTANTLOG.IDAM.PORTAL.URL";	
	public static final String JDBC_TXN_TIMEOUT = "JDBC.TXN.TIMEOUT";
	public static final String WEB_MENU_LEFTMENU = "WEB.MENU.LEFTMENU";
	public static final String SSO_SECURITY_GROUPMATCH = "SSO.SECURITY.GROUPMATCH"; 
	/**
	 * These four keys follow PREFIX_WEB_APPLET + APPCONFIG_DELIMITER + type + APPCONFIG_DELIMITER
	 * + SUFFIX_PRINTERNAME, so "WEB.APPLET" + "." + "PDF" + "." + "PRINTERNAME" gives
	 * "WEB.APPLET.PDF.PRINTERNAME".
	 */
	public static final String WEB_APPLET_PDF_PRINTERNAME = "WEB.APPLET.PDF.PRINTERNAME";
	public static final String WEB_APPLET_BARCODE_PRINTERNAME = "WEB.APPLET.BARCODE.PRINTERNAME";
	public static final String WEB_APPLET_JPEG_PRINTERNAME = "WEB.APPLET.JPEG.PRINTERNAME";
	public static final String WEB_APPLET_PNG_PRINTERNAME = "WEB.APPLET.PNG.PRINTERNAME";
	public static final String PREFIX_WEB_APPLET = "WEB.APPLET";
	public static final String SUFFIX_PRINTERNAME = "PRINTERNAME";
	public static final String ENVIRONMENT = "ENVIRONMENT";	
	/**
	 * A single dot, the separator between words in the dotted keys of this interface.
	 */
	public static final String APPCONFIG_DELIMITER = ".";
	public static final String REPORT_FILEPATH_ROOT = "REPORT.FILEPATH.ROOT";	
	/**
	 * Unlike its neighbours, this value uses underscores, so it matches only the exact string
	 * "REPORT_FILEPATH_DELIMITER" and not a dotted form.
	 */
	public static final String REPORT_FILEPATH_DELIMITER = "REPORT_FILEPATH_DELIMITER";
	public static final String CHANGE_FONT_SIZE_SHOW = "CHANGE.FONT.SIZE.SHOW";
	public static final String LOGIN_TRIAL_MAX_COUNT = "LOGIN.TRIAL.MAX.COUNT";
	public static final String DEFAULT_PASSWORD_UPDATE_MONTH_INTERVAL = "DEFAULT.PASSWORD.UPDATE.MONTH.INTERVAL";	
	public static final String WS_SECURITY_ENCRYPTED_USERID = "WS.SECURITY.ENCRYPTED.USERID";	
	public static final String WS_SECURITY_ENCRYPTED_PWD = "WS.SECURITY.ENCRYPTED.PWD";	
	public static final String ADMIN_USERS = "ADMIN.USERS";
	public static final String WS_DISABLE_CERT_AUTH = "WS.DISABLE.CERT.AUTH";	
	/**
	 * The value "LOG.ACTYLOG.MAX.RESULT" differs from the constant's name, so any search by key
	 * must use the value.
	 */
	public static final String ACTIVITY_LOG_MAX_RESULT = "LOG.ACTYLOG.MAX.RESULT";	
	public static final String WS_DIRECT_ACCESS = "WS.DIRECT.ACCESS";
	public static final String DUMMYUSER_PWD_FLAG = "DUMMYUSER.PWD.FLAG";
	public static final String CFS_STAGING_FILEPATH_ROOT = "CFS.STAGING.FILEPATH.ROOT";
	public static final String CFS_VIRUS_SCAN_TIMEOUT = "CFS.VIRUS.SCAN.TIMEOUT";
	/**
	 * The value spells LICENSEKEY as one word, unlike the constant name.
	 */
	public static final String ITEXT_LICENSE_KEY_FILE_NAME = "ITEXT.LICENSEKEY.FILE.NAME";
	/**
	 * The value is "IDPROXY.USERS.INTERNAL", with its words in a different order from the constant
	 * name.
	 */
	public static final String IDPROXY_FOR_INTERNAL_USERS = "IDPROXY.USERS.INTERNAL";	
	public static final String IDPROXY_SITE_SUFFIX = "IDPROXY.SITE.SUFFIX";	
	public static final String TARGET_SWAP_URL = "TARGET.SWAP.URL";	
	public static final String SITE_FILTER_REGEX = "SITE.FILTER.REGEX";	
	public static final String DOC_FILEPATH_ROOT = "DOC.FILEPATH.ROOT";	
	/**
	 * A plain word with no dot, like ENVIRONMENT above.
	 */
	public static final String DELIMITER="DELIMITER";	
	/**
	 * The value is plural, "SITE.CONFIG.KEYS", though the constant name is singular.
	 */
	public static final String SITE_CONFIG_KEY= "SITE.CONFIG.KEYS";
	public static final String LOGGER_EVENT_ENABLED= "LOGGER.EVENT.ENABLED";
	/**
	 * These two values are single upper-case words without the dotted form, and the constant names
	 * call them project codes.
	 */
	public static final String INSTANT_LOG_PROJ_CODE= "INSTANTLOG";
	public static final String MQ_AGENT_PROJ_CODE= "MQAGENT";
	
}
