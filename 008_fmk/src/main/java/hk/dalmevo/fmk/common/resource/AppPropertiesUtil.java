/*
 * Loads the application's properties file once and serves lookups from it as a lazily created
 * singleton. The constructor takes the path from the app.prop.path system property, or a default
 * when that is empty. It resolves the path to an app.properties file in a folder, loads it, then
 * calls initSiteInfo to copy the required site.info value into the AppResourceUtil singleton. The
 * getters read named keys through getProperty and throw a RuntimeException when a required key is
 * missing, or, for the decrypted variants, when CryptoUtil.decrypt yields nothing.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Properties;

public final class AppPropertiesUtil {

	/**
	 * Assigned only after the constructor returns; if the constructor throws, this stays null and
	 * the next getInstance call repeats the whole load.
	 */
	private static AppPropertiesUtil appPropertiesUtil;
	private Properties properties;
	/**
	 * Ends as the full path of the app.properties file that was read, and every getter's error
	 * message quotes it.
	 */
	private String appPropPath;

	public static AppPropertiesUtil getInstance() throws Exception {
		if (appPropertiesUtil == null) {
			appPropertiesUtil = new AppPropertiesUtil();
		}
		return appPropertiesUtil;
	}

	private AppPropertiesUtil() throws Exception {
		properties = null;
		appPropPath = System.getProperty("app.prop.path");
		if (CommonUtil.isNullOrEmpty(appPropPath)) {
			appPropPath = AppPropertiesConstant.SYSTEM_PROPERTY_DEFAULT_VALUE_APP_PROP_PATH;
		}
		System.out.println("appPropPath 1 = " + appPropPath);
		// Each pass handles one path shape: a folder is searched for app.properties and ends the
		// loop, a file is cut back to its folder and tried again, and anything else throws. For
		// example, with / as separator, /conf/x.properties is cut to /conf/ and the next pass
		// loads app.properties from that folder, not x.properties itself.
		while (true) {
			File folder = new File(appPropPath);
			if (folder.isDirectory()) {
				// property file specified is a folder, not a file
				appPropPath += AppPropertiesConstant.OS_FILE_PATH_SEPARATOR;
				// search app.properties under folder path
				appPropPath = appPropPath + "app.properties";
				System.out.println("Working Dir = " + System.getProperty("user.dir"));
				File file = new File(appPropPath);
				System.out.println("Absolute file path = "+file.getAbsolutePath());
				if (file.isFile()) {
					final byte[] appPropsArray = FileUtil.readFileToByteArray(appPropPath);
					// An empty file is treated like an unreadable one, so a present but blank
					// app.properties still fails the constructor.
					if (appPropsArray == null || appPropsArray.length == 0) {
						// property file not exist or cannot read, throw exception
						throw new RuntimeException("Cannot search property file specified from System property -Dapp.prop.path=" + appPropPath + " java command option"); // NOI18N
					} else {
						this.properties = new Properties();
						this.properties.load(new ByteArrayInputStream(appPropsArray));
						// Must come after load, since it reads site.info through getProperty; a
						// missing site.info makes the constructor throw.
						initSiteInfo();
					}
				} else {
					// cannot search property file, throw exception
					throw new RuntimeException("Cannot search property file specified from System property -Dapp.prop.path=" + appPropPath + " java command option"); // NOI18N
				}
				break;
			} else if (folder.isFile()) {
				// this is a full path of property file specified
				final int separatorIndex = appPropPath.lastIndexOf(AppPropertiesConstant.OS_FILE_PATH_SEPARATOR);
				// A bare file name with no separator cannot be narrowed to a folder, so that case
				// fails.
				if (separatorIndex != -1) {
					// extract path onwards from appPropPath, in order to find file upward next loop
					appPropPath = appPropPath.substring(0, separatorIndex + 1);
				} else {
					// have no more separator '/'
					// cannot search property file, throw exception
					throw new RuntimeException("Cannot search property file specified from System property -Dapp.prop.path=" + appPropPath + " java command option"); // NOI18N
				}

			} else {
				// cannot search property file, throw exception
				throw new RuntimeException("Cannot search property file specified from System property -Dapp.prop.path=" + appPropPath + " java command option"); // NOI18N
			}
		} // end of while
	}

	public String getProperty(String propertyName, String defaultValue) {
		// Falls back to defaultValue when CommonUtil.isNullOrEmpty judges the Properties object
		// null or empty.
		if (CommonUtil.isNullOrEmpty(this.properties)) {
			return defaultValue;
		}
		return this.properties.getProperty(propertyName, defaultValue);
	}

	/**
	 * Returns the value exactly as written in the file, without decryption;
	 * getBasicAuthWsDecryptedUserId reads the same key.
	 */
	public String getBasicAuthWsEncryptedUserId() throws Exception {
		String value = getProperty("basic.auth.ws.encrypted.user.id", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.user.id' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value;
	}

	public String getBasicAuthWsEncryptedPwd() throws Exception {
		String value = getProperty("basic.auth.ws.encrypted.pwd", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.pwd' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value;
	}

	/**
	 * Reads the same key as getBasicAuthWsEncryptedUserId and passes it through
	 * CryptoUtil.decrypt; a missing value and an empty decryption result each raise a
	 * RuntimeException naming the key and file path.
	 */
	public String getBasicAuthWsDecryptedUserId() throws Exception {
		String value = getProperty("basic.auth.ws.encrypted.user.id", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.user.id' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		value = CryptoUtil.decrypt(value);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.user.id' cannot be decrypted and set wrong value at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value ;
	}

	/**
	 * Applies the same two checks as the user id variant, to basic.auth.ws.encrypted.pwd.
	 */
	public String getBasicAuthWsDecryptedPwd() throws Exception {
		String value = getProperty("basic.auth.ws.encrypted.pwd", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.pwd' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		value = CryptoUtil.decrypt(value);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.encrypted.pwd' cannot be decrypted and set wrong value at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value ;
	}

	/**
	 * Returns the URL string unchanged; only a missing or empty value is rejected.
	 */
	public String getBasicAuthWsProjCfgWsUrl() throws Exception {
		String value = getProperty("basic.auth.ws.proj.cfg.ws.url", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.proj.cfg.ws.url' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value;
	}

	public String getBasicAuthWsAuditCfgWsUrl() throws Exception {
		String value = getProperty("basic.auth.ws.audit.cfg.ws.url", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'basic.auth.ws.audit.cfg.ws.url' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		return value;
	}
	/**
	 * Public as well as used by the constructor, so a later call re-reads site.info and overwrites
	 * the value held by AppResourceUtil.
	 */
	public String initSiteInfo() throws Exception {
		String value = getProperty("site.info", null);
		if(CommonUtil.isNullOrEmpty(value)){
			// throw exception
			throw new RuntimeException("Property 'site.info' not exist at property file specified from System property -Dapp.prop.path=" + this.appPropPath + " java command option"); // NOI18N
		}
		AppResourceUtil.getInstance().setSiteInfo(value);
		return value;
	}

    /**
     * Prints the working directory, against which a relative app.prop.path is resolved.
     */
    public static void main(String...args) {
        System.out.println("Working Dir = " + System.getProperty("user.dir"));
    }

}
