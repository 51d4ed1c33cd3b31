/*
 * Holds application-wide configuration objects and values in one lazily created singleton, filled
 * through setters and read through getters by other code. Nothing here validates or copies what is
 * stored. Each setter keeps the reference it is given and each getter hands back that same object,
 * so later changes to a stored object or list are seen by every caller.
 * AppPropertiesUtil.initSiteInfo sets siteInfo while the properties file is loaded.
 */
package hk.dalmevo.fmk.common.resource;

import java.util.ArrayList;
import java.util.List;

public final class AppResourceUtil {

	/**
	 * Creates the instance on the first call and returns the same one afterwards; the constructor
	 * sets nothing, so fields start null or zero, except the two library lists.
	 */
	public static AppResourceUtil getInstance() {
		if(appResourceUtil == null){
			appResourceUtil = new AppResourceUtil();
		}
		return appResourceUtil;
	}

	private AppResourceUtil() {
	}

	private static AppResourceUtil appResourceUtil;

	private AppBusinessMesssage appBusinessMesssage;

	private AppAccessRule appAccessRule;
	private AppConfigData appConfigData;

	private AppCertificate appCertificate;
	private AppWebserviceCfg appWebserviceCfg;

	private AppHoliday appHoliday;

	private String projectCode;

	private String environment;

	private String securityChannel;

	/** Session timeout in milliseconds (web.xml sessionTimeoutCounter, in minutes). */
	private int sessionTimeout;

	private String programLanguage;

	private AppAuditTrailSpecial appAuditTrailSpecial;

	private AppAuditTrailSearch appAuditTrailSearch;


	/**
	 * Start as empty lists rather than null, so callers can iterate them before any setter runs;
	 * the element type matches what FmkLibCheckUtil.getRuntimeLibs and getBuildTimeLibs return.
	 */
	private List<FmkLibInfo> fmkRuntimeLibs = new ArrayList<>();
	private List<FmkLibInfo> fmkBuildTimeLibs = new ArrayList<>();

	private AppAuditTrailCfg appAuditTrailCfg;


	private String siteInfo;


	public AppAccessRule getAppAccessRule() {
		return appAccessRule;
	}

	public void setAppAccessRule(AppAccessRule appAccessRule) {
		this.appAccessRule = appAccessRule;
	}

	public AppBusinessMesssage getAppBusinessMesssage() {
		return appBusinessMesssage;
	}

	public void setAppBusinessMesssage(AppBusinessMesssage appBusinessMesssage) {
		this.appBusinessMesssage = appBusinessMesssage;
	}

	public AppConfigData getAppConfigData() {
		return appConfigData;
	}

	public void setAppConfigData(AppConfigData appConfigData) {
		this.appConfigData = appConfigData;
	}

	public AppHoliday getAppHoliday() {
		return appHoliday;
	}

	public void setAppHoliday(AppHoliday appHoliday) {
		this.appHoliday = appHoliday;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public AppAuditTrailSpecial getAppAuditTrailSpecial() {
		return appAuditTrailSpecial;
	}

	public void setAppAuditTrailSpecial(AppAuditTrailSpecial appAuditTrailSpecial) {
		this.appAuditTrailSpecial = appAuditTrailSpecial;
	}

	public AppAuditTrailSearch getAppAuditTrailSearch() {
		return appAuditTrailSearch;
	}

	public void setAppAuditTrailSearch(AppAuditTrailSearch appAuditTrailSearch) {
		this.appAuditTrailSearch = appAuditTrailSearch;
	}

	public String getSecurityChannel() {
		return securityChannel;
	}

	public void setSecurityChannel(String securityChannel) {
		this.securityChannel = securityChannel;
	}

	public AppCertificate getAppCertificate() {
		return appCertificate;
	}

	public void setAppCertificate(AppCertificate appCertificate) {
		this.appCertificate = appCertificate;
	}

	public AppWebserviceCfg getAppWebserviceCfg() {
		return appWebserviceCfg;
	}

	public void setAppWebserviceCfg(AppWebserviceCfg appWebserviceCfg) {
		this.appWebserviceCfg = appWebserviceCfg;
	}

	public String getProgramLanguage() {
		return programLanguage;
	}

	public void setProgramLanguage(String programLanguage) {
		this.programLanguage = programLanguage;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	/**
	 * Stores the number as given; no conversion from minutes to milliseconds happens here, so the
	 * caller must supply the unit the field comment describes.
	 */
	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	/**
	 * Returns the stored list itself, so adding to it changes the held libraries directly.
	 */
	public List<FmkLibInfo> getFmkRuntimeLibs() {
		return fmkRuntimeLibs;
	}

	/**
	 * Replaces the list reference; passing null makes later getters return null instead of an
	 * empty list.
	 */
	public void setFmkRuntimeLibs(List<FmkLibInfo> fmkRuntimeLibs) {
		this.fmkRuntimeLibs = fmkRuntimeLibs;
	}

	public List<FmkLibInfo> getFmkBuildTimeLibs() {
		return fmkBuildTimeLibs;
	}

	public void setFmkBuildTimeLibs(List<FmkLibInfo> fmkBuildTimeLibs) {
		this.fmkBuildTimeLibs = fmkBuildTimeLibs;
	}

	public AppAuditTrailCfg getAppAuditTrailCfg() {
		return appAuditTrailCfg;
	}

	public void setAppAuditTrailCfg(AppAuditTrailCfg appAuditTrailCfg) {
		this.appAuditTrailCfg = appAuditTrailCfg;
	}

	public String getSiteInfo() {
		return siteInfo;
	}

	public void setSiteInfo(String siteInfo) {
		this.siteInfo = siteInfo;
	}


}
