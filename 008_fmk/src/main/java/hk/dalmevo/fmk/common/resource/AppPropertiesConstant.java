/*
 * Fixed names used around an app.properties file: the file name, a system property key with a
 * default directory value, and the property keys for the basic-auth web service settings and site
 * info.
 */
package hk.dalmevo.fmk.common.resource;

import java.io.File;

public interface AppPropertiesConstant {

	/**
	 * File.separator is "/" on Unix-like systems and "\" on Windows, so every path built from it
	 * follows the running platform.
	 */
	public static final String OS_FILE_PATH_SEPARATOR = File.separator;
	
	//======================================================= Start of app.properties configuration ==================================================================================================
	
	public static final String APP_PROP_FILE_NAME = "app.properties";
	
	public static final String SYSTEM_PROPERTY_KEY_APP_PROP_PATH = "app.prop.path";
	
	/**
	 * On Unix-like systems this yields "../standalone/props/". Being relative, it resolves against
	 * the JVM working directory, and the trailing separator lets a file name such as
	 * APP_PROP_FILE_NAME be appended directly.
	 */
	public static final String SYSTEM_PROPERTY_DEFAULT_VALUE_APP_PROP_PATH = new StringBuffer("..")
																		.append(AppPropertiesConstant.OS_FILE_PATH_SEPARATOR)
																		.append("standalone")
																		.append(AppPropertiesConstant.OS_FILE_PATH_SEPARATOR)
																		.append("props")
																		.append(AppPropertiesConstant.OS_FILE_PATH_SEPARATOR)
																		.toString();

	/**
	 * start with basic auth ws/
	 */
	public static final String APP_PROP_PROPERTY_KEY_BASIC_AUTH_WS_ENCRYPTED_USER_ID = "basic.auth.ws.encrypted.user.id";
	public static final String APP_PROP_PROPERTY_KEY_BASIC_AUTH_WS_ENCRYPTED_PWD = "basic.auth.ws.encrypted.pwd";
	public static final String APP_PROP_PROPERTY_KEY_BASIC_AUTH_WS_PROJ_CFG_WS_URL = "basic.auth.ws.proj.cfg.ws.url";
	public static final String APP_PROP_PROPERTY_KEY_BASIC_AUTH_WS_AUDIT_CFG_WS_URL = "basic.auth.ws.audit.cfg.ws.url";
	
	
	//======================================================= end of app.properties configuration ==================================================================================================

	/**
	 * start with basic site info/
	 */
	public static final String APP_PROP_PROPERTY_KEY_SITE_INFO = "site.info";
	public static final String APP_PROP_PROPERTY_VALUE_SITE_INFO_ENV_SSLVPN = "SV";

}
