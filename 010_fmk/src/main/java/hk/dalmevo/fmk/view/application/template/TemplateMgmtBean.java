/*
 * Session-scoped JSF bean that supplies page-header data: the logo location, a portal proxy URL,
 * the project name in the current locale, the user's display name and login times, and which
 * locale links to show. init reads the application config once per session, guarded by
 * logoFilename still being null. It recomputes the project name and the user fields on every call.
 * The locale-link, logout and display-name getters combine the stored config flags with
 * per-request state, namely the current locale or view id, so their results can change between
 * requests without init running again.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "templateMgmtBean")
@SessionScoped
public class TemplateMgmtBean implements Serializable {

	private static final long serialVersionUID = -5600169107355283050L;

	/**
	 * Used when WEB.HEADER.LOGO.PATH is absent; its single "/" means no library split, so the
	 * whole value becomes logoFilename.
	 */
	private static final String DEFAULT_LOGO_PATH = "images/logo_h.png";
	/**
	 * Appended to the portal's scheme, host, port and first path segment to form portalUrl in
	 * init.
	 */
	private static final String DEFAULT_PORTAL_PROXY_PATH = "pages/restricted/proxy.html";

	private String logoLibrary = null;
	/**
	 * Besides the file name, a null value here marks the config block of init as not yet run for
	 * this session.
	 */
	private String logoFilename = null;
	private String applicationName = null;
	private String portalUrl = null;
	private String prjCd = null;
	private String displayName = null;
	private Date thisLoginDatetime = null;
	private Date lastLoginDatetime = null;
	/**
	 * init never changes this flag, so it stays true unless the setter is called.
	 */
	private boolean showFmkLocaleSelector = true;
	/**
	 * These three flags are set from the three digits of WEB.HEADER.LOCALE.OPTION in init.
	 */
	private boolean showFmkLocaleEn = true;
	private boolean showFmkLocaleZhTw = true;
	private boolean showFmkLocaleZhCn = true;

	private boolean showHeaderLogo = true;
	private boolean showProjectName = false;
	private String headerLogoPath = "";

	public TemplateMgmtBean() {
	}

	/**
	 * Config-derived fields are filled only on the first call; the project name, display name and
	 * login times are refreshed on each call.
	 */
	public void init() {
		if (logoFilename == null) {
			String logoPath = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.PATH", DEFAULT_LOGO_PATH);
			// Anything after the last "//" is taken as the file name, e.g. "lib//a.png" gives
			// library "lib" and filename "a.png" because the cut is at idx + 2; with no "//" the
			// library is empty and the whole path is the filename.
			int idx = logoPath.lastIndexOf("//");
			if (idx < 0) {
				logoLibrary = "";
				logoFilename = logoPath;
			} else {
				logoLibrary = logoPath.substring(0, idx);
				logoFilename = logoPath.substring(idx + 2);
			}

			portalUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL", "http://127.0.0.1:8080/portal-web/");
			// Groups are scheme, host (up to the first ':' or '/'), optional ':port', and the rest
			// of the URL as the context path.
			Pattern r = Pattern.compile("(https?://)([^:^/]*)(:\\d*)?(.*)?");
			Matcher mr = r.matcher(portalUrl);
			String protocol = null;
			String domain = null;
			String port = null;
			String contextPath = null;
			if (mr.find()) {
				protocol = mr.group(1);
				domain = mr.group(2);
				port = mr.group(3);
				contextPath = mr.group(4);
			}
			String portalUrlContext = contextPath.substring(0, contextPath.indexOf("/", 1) + 1);
			portalUrl = protocol + domain + (port == null ? "" : port) + portalUrlContext + DEFAULT_PORTAL_PROXY_PATH;

			String showLogoConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.ENABLE", "Y");
			String showProjectNameConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SHOW", "Y");

			showHeaderLogo = CommonUtil.toBoolean(showLogoConfig);
			showProjectName = CommonUtil.toBoolean(showProjectNameConfig);

			// Reads the same key as the logo split above, but defaults to "", so with the key
			// absent this is empty while logoFilename falls back to the default image.
			headerLogoPath =  AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.PATH","");


			// Positions are en, zh_tw, zh_cn; for example, "110" shows English and Traditional
			// Chinese and hides Simplified Chinese.
			String fmkLocaleSelectorOption = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOCALE.OPTION", "111");
			if (fmkLocaleSelectorOption == null || fmkLocaleSelectorOption.length() != 3)
				throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");

			char[] options = fmkLocaleSelectorOption.toCharArray();
			// Each character must be '0' or '1'; any other character throws. Flags for earlier
			// positions are already set when that happens.
			for (int i = 0; i < 3; i++) {
				String option = options[i] + "";
				if ("1".equals(option)) {
					if (i == 0) {
						showFmkLocaleEn = true;
					} else if (i == 1) {
						showFmkLocaleZhTw = true;
					} else if (i == 2) {
						showFmkLocaleZhCn = true;
					}
				} else if ("0".equals(option)) {
					if (i == 0) {
						showFmkLocaleEn = false;
					} else if (i == 1) {
						showFmkLocaleZhTw = false;
					} else if (i == 2) {
						showFmkLocaleZhCn = false;
					}
				} else {
					throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");
				}
			}

		}
		// Recomputed on each init so a locale change since the last call is picked up.
		applicationName = getProjectNameByLocale();
		// A missing session attribute is treated as a guest below.
		JudiciaryUser judiciaryUser = (JudiciaryUser) SessionUtil.getHttpSession().getAttribute("JudiciaryUser");
		if (judiciaryUser != null) {
			String userType = judiciaryUser.getUserType();
			if ("INTL".equals(userType)) {
				if (!CommonUtil.isNullOrEmpty(judiciaryUser.getInternalUserProperties())) {
					// The English given name and surname are joined with one space.
					displayName = CommonUtil.convertNullToEmpty(judiciaryUser.getInternalUserProperties().getEnglishGivenName()) + " " + CommonUtil.convertNullToEmpty(judiciaryUser.getInternalUserProperties().getEnglishSurname());
				} else {
					displayName = "";
				}
			}else if("JJO".equals(userType)||"EXTL".equals(userType)){
			}
			// Records the time of this init call, not a time read from the user record.
			thisLoginDatetime = new Date();
			lastLoginDatetime = judiciaryUser.getLastLoginDateTime();
		}else{
			// Login times are left as they were, so they may still hold values from an earlier
			// user.
			displayName = "Guest";
		}
	}

	/**
	 * English is the fallback, both for other locales and when the TC or SC key is absent.
	 * Locale.equals needs an exact match, so only zh_TW and zh_CN pick the Chinese keys; "zh" or
	 * zh_HK get English.
	 */
	private String getProjectNameByLocale() {

		Locale locale = FacesUtil.getCurrentLocale();
		String appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.EN");
		if(Locale.TRADITIONAL_CHINESE.equals(locale)){
			appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.TC",appName);
		}else if(Locale.SIMPLIFIED_CHINESE.equals(locale)){
			appName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SC",appName);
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

	public String getPortalUrl() {
		return portalUrl;
	}

	public void setPortalUrl(String portalUrl) {
		this.portalUrl = portalUrl;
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

	public boolean isShowHeader() {
		String channel = ApplicationWebContextProvider.getBean("authenicationChannel", String.class);
		// A null channel or any value other than "PORTAL" (case-insensitive) shows the header.
		if (channel != null && "PORTAL".equalsIgnoreCase(channel))
			return false;
		else
			return true;
	}

	public boolean isShowFmkLocaleEn() {
		Locale locale = FacesUtil.getCurrentLocale();
		// Hides the link for the language already active. Locale.ENGLISH has no country, so en_US
		// does not match and the link stays governed by the flag.
		if (Locale.ENGLISH.equals(locale)) {
			return false;
		}
		return showFmkLocaleEn;
	}

	public void setShowFmkLocaleEn(boolean showFmkLocaleEn) {
		this.showFmkLocaleEn = showFmkLocaleEn;
	}

	public boolean isShowFmkLocaleZhTw() {
		Locale locale = FacesUtil.getCurrentLocale();
		// Matches zh_TW only.
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			return false;
		}
		return showFmkLocaleZhTw;
	}

	public void setShowFmkLocaleZhTw(boolean showFmkLocaleZhTw) {
		this.showFmkLocaleZhTw = showFmkLocaleZhTw;
	}

	public boolean isShowFmkLocaleZhCn() {
		Locale locale = FacesUtil.getCurrentLocale();
		// Matches zh_CN only.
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

	public boolean isShowLogoutBtn(){
		String viewId = FacesUtil.getViewId();
		// True only for view ids containing "/pages/restricted"; for example,
		// "/pages/restricted/home.xhtml" gives true and "/pages/public/home.xhtml" gives false.
		if(!CommonUtil.isNullOrEmpty(viewId) && viewId.indexOf("/pages/restricted")>-1){
			return true;
		}
		return false;
	}

	public boolean isShowDisplayName(){
		String viewId = FacesUtil.getViewId();
		// Uses the same restricted-path test as isShowLogoutBtn, so the two are shown or hidden
		// together.
		if(!CommonUtil.isNullOrEmpty(viewId) && viewId.indexOf("/pages/restricted")>-1){
			return true;
		}
		return false;
	}
}
