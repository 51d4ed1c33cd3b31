/*
 * Session-scoped JSF bean that supplies the values a page header template shows: logo location,
 * project name by locale, user display name, which locale switch links to offer, and whether to
 * show the logo, project name and font-size control. init() reads the application configuration
 * and fills the fields, and must run before the getters return configured values. Its logo and
 * locale block runs only while logoFilename is null, so normally once per bean. Several getters
 * instead decide on every call from the current locale, view id or a looked-up bean, so they
 * follow language changes without re-running init().
 */
package hk.dalmevo.fmk.view.application.template;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "templateMgmtBean2")
@SessionScoped
public class TemplateMgmtBean2 implements Serializable {
	private static final long serialVersionUID = -5600169107355283050L;
	
	/**
	 * Fallback used when WEB.HEADER.LOGO.PATH is not configured, before the path is split into
	 * library and filename.
	 */
	private final static String DEFAULT_LOGO_PATH = "images/logo_h.png";
	
	private String logoLibrary = null;
	private String logoFilename = null;
	private String applicationName = null;
	private String prjCd = null;
	private String displayName = null;
	private Date thisLoginDatetime = null;
	private Date lastLoginDatetime = null;
	/**
	 * Not set by init(), so it stays true unless the setter is called.
	 */
	private boolean showFmkLocaleSelector = true;
	private boolean showFmkLocaleEn = true;
	private boolean showFmkLocaleZhTw = true;
	private boolean showFmkLocaleZhCn = true;
	private boolean showHeaderLogo = true;
	private boolean showProjectName = false;
	/**
	 * Holds the configured path unsplit; it differs from logoLibrary and logoFilename in having an
	 * empty default instead of DEFAULT_LOGO_PATH.
	 */
	private String headerLogoPath = "";
	private boolean showChangeFontSize = true;
	
	/**
	 * Fills prjCd, applicationName and displayName on every call, but reloads the logo, flag and
	 * locale settings only while logoFilename is null. A bad locale option throws and leaves the
	 * bean partly filled.
	 */
	public void init() {
		prjCd = AppResourceUtil.getInstance().getProjectCode();
		
		// After the first pass logoFilename holds a substring, never null, so later calls skip
		// this block unless setLogoFilename(null) is called.
		if (logoFilename == null) {
			String logoPath = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.PATH", DEFAULT_LOGO_PATH);
			// Splits the logo path at the last "//". The library keeps the text before it, while
			// the filename starts after both slashes. For example,
			// "lib//a.png" gives "lib" and "a.png", and a path with no "//" gives an empty
			// library.
			int idx = logoPath.lastIndexOf("//");
			if (idx < 0) {
				logoLibrary = "";
				logoFilename = logoPath;
			}
			else {
				logoLibrary = logoPath.substring(0, idx);
				logoFilename = logoPath.substring(idx + 2);
			}
			
	        // Each flag defaults to "Y" when its key is absent and is turned into a boolean by
	        // CommonUtil.toBoolean.
	        String showLogoConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.ENABLE", "Y");
	        String showProjectNameConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SHOW", "Y");
	        String showChangeFontSizeConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("CHANGE.FONT.SIZE.SHOW", "Y");
	        showHeaderLogo = CommonUtil.toBoolean(showLogoConfig);
	        showProjectName = CommonUtil.toBoolean(showProjectNameConfig);
	        showChangeFontSize = CommonUtil.toBoolean(showChangeFontSizeConfig);
	        // Reads the same key as the split above but with an empty default, so an unset key
	        // gives "" here while the split uses the default logo.
	        headerLogoPath = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.PATH", "");
	        
			// Three characters, one per locale in the order English, Traditional Chinese,
			// Simplified Chinese; the default "111" offers all three.
			String fmkLocaleSelectorOption = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOCALE.OPTION", "111");
			// Rejects a missing value or any length other than 3, so the loop below can index
			// positions 0 to 2 without bounds checks.
			if (fmkLocaleSelectorOption == null || fmkLocaleSelectorOption.length() != 3) {
				throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");
			}			
			
			char[] options = fmkLocaleSelectorOption.toCharArray();
			// Each character must be '1' (show) or '0' (hide). For example "110" shows English and
			// Traditional Chinese and hides Simplified Chinese. Any other character throws, after
			// the earlier positions have already been set.
			for (int i = 0; i < 3; i++) {
				String option = "" + options[i];
				if ("1".equals(option)) {
					if (i == 0) {
						showFmkLocaleEn = true;
					}
					else if (i == 1) {
						showFmkLocaleZhTw = true;
					}
					else if (i == 2) {
						showFmkLocaleZhCn = true;
					}
				}
				else if ("0".equals(option)) {
					if (i == 0) {
						showFmkLocaleEn = false;
					}
					else if (i == 1) {
						showFmkLocaleZhTw = false;
					}
					else if (i == 2) {
						showFmkLocaleZhCn = false;
					}
				}
				else {
					throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");
				}
			}			
		}

		// Recomputed on every init() call, so calling it again after a locale change refreshes the
		// name.
		applicationName = getProjectNameByLocale();		
		
		JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser();
		if(judiciaryUser != null){
			displayName = CommonUtil.convertNullToEmpty((Object) judiciaryUser.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));	
			// Records the time init() ran for this user, not a value read from the user object.
			thisLoginDatetime = new Date();
		}
		else{
			// Used when the session has no user, and thisLoginDatetime is left unchanged.
			displayName = "Guest";
		}
	}

	/**
	 * Starts from PROJECT.NAME.EN and replaces it with the TC or SC name when the locale matches
	 * and that key exists. Locale.equals needs an exact match, so zh_TW or zh_CN counts but zh_HK
	 * falls back to English.
	 */
	private String getProjectNameByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.EN");
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.TC", appName);
		}
		else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SC", appName);
		}
		return appName;
	}
	
	public String getLogoLibrary() {
		return logoLibrary;
	}

	public void setLogoLibrary(String logoLibrary) {
		this.logoLibrary = logoLibrary;
	}

	public String getLogoFilename() {
		return logoFilename;
	}

	public void setLogoFilename(String logoFilename) {
		this.logoFilename = logoFilename;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getPrjCd() {
		return prjCd;
	}

	public void setPrjCd(String prjCd) {
		this.prjCd = prjCd;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Date getThisLoginDatetime() {
		return thisLoginDatetime;
	}

	public void setThisLoginDatetime(Date thisLoginDatetime) {
		this.thisLoginDatetime = thisLoginDatetime;
	}

	public Date getLastLoginDatetime() {
		return lastLoginDatetime;
	}

	public void setLastLoginDatetime(Date lastLoginDatetime) {
		this.lastLoginDatetime = lastLoginDatetime;
	}

	public boolean isShowFmkLocaleSelector() {
		return showFmkLocaleSelector;
	}

	public void setShowFmkLocaleSelector(boolean showFmkLocaleSelector) {
		this.showFmkLocaleSelector = showFmkLocaleSelector;
	}
	
	/**
	 * Hides the header only when the bean named "authenicationChannel" equals "PORTAL" in any
	 * letter case. A null or other channel shows it.
	 */
	public boolean isShowHeader() {
		String channel = ApplicationWebContextProvider.getBean("authenicationChannel", String.class);
		if (channel != null && "PORTAL".equalsIgnoreCase(channel)) {
			return false;
		}
		return true;
	}

	/**
	 * Hides the link for the locale already in use, so an English page returns false even when
	 * configured on. Locale.ENGLISH has no country, so en_US does not count as a match here.
	 */
	public boolean isShowFmkLocaleEn() {
		Locale locale = FacesUtil.getCurrentLocale();
		if (Locale.ENGLISH.equals(locale)) {
			return false;
		}
		return showFmkLocaleEn;
	}

	public void setShowFmkLocaleEn(boolean showFmkLocaleEn) {
		this.showFmkLocaleEn = showFmkLocaleEn;
	}

	/**
	 * Same rule as the English option, matched against zh_TW.
	 */
	public boolean isShowFmkLocaleZhTw() {
		Locale locale = FacesUtil.getCurrentLocale();
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			return false;
		}
		return showFmkLocaleZhTw;
	}

	public void setShowFmkLocaleZhTw(boolean showFmkLocaleZhTw) {
		this.showFmkLocaleZhTw = showFmkLocaleZhTw;
	}

	/**
	 * Same rule, matched against zh_CN.
	 */
	public boolean isShowFmkLocaleZhCn() {
		Locale locale = FacesUtil.getCurrentLocale();
		if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			return false;
		}
		return showFmkLocaleZhCn;
	}

	public void setShowFmkLocaleZhCn(boolean showFmkLocaleZhCn) {
		this.showFmkLocaleZhCn = showFmkLocaleZhCn;
	}

	public boolean isShowProjectName() {
		return showProjectName;
	}

	public void setShowProjectName(boolean showProjectName) {
		this.showProjectName = showProjectName;
	}
	
	public boolean isShowHeaderLogo() {
		return showHeaderLogo;
	}

	public void setShowHeaderLogo(boolean showHeaderLogo) {
		this.showHeaderLogo = showHeaderLogo;
	}

	public String getHeaderLogoPath() {
		return headerLogoPath;
	}

	public void setHeaderLogoPath(String headerLogoPath) {
		this.headerLogoPath = headerLogoPath;
	}

	/**
	 * True only when the view id contains "/pages/restricted" or "/Main.xhtml"; isShowDisplayName
	 * applies the identical test.
	 */
	public boolean isShowLogoutBtn() {
		String viewId = FacesUtil.getViewId();
		if(!CommonUtil.isNullOrEmpty(viewId) && (viewId.indexOf("/pages/restricted") > -1 || viewId.indexOf("/Main.xhtml") > -1)){
			return true;
		}
		return false;
	}
	
	public boolean isShowDisplayName() {
		String viewId = FacesUtil.getViewId();
		if(!CommonUtil.isNullOrEmpty(viewId) && (viewId.indexOf("/pages/restricted") > -1 || viewId.indexOf("/Main.xhtml") > -1)){
			return true;
		}
		return false;
	}
	
	/**
	 * Both Chinese locales share one year-month-day pattern, and every other locale, including
	 * English, gets the day-first pattern.
	 */
	public String getHeaderCurrentDateTimePattern() {
		Locale locale = FacesUtil.getCurrentLocale();
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			return "yyyy年M月d日 EEEE HH:mm";
		}
		if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			return "yyyy年M月d日 EEEE HH:mm";
		}
		return "dd MMMM yyyy, EEEE, HH:mm";
	}
	
	public boolean isShowChangeFontSize() {
		return showChangeFontSize;
	}

	public void setShowChangeFontSize(boolean showChangeFontSize) {
		this.showChangeFontSize = showChangeFontSize;
	}
	
}
