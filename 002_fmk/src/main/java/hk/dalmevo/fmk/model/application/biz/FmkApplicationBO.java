/*
 * Builds the project's reference data through the injected BOs and stores each set on the shared
 * AppResourceUtil singleton; the remaining methods are thin calls to portal, menu, instant-log and
 * file web services. initAppParameter, initWebserviceParameter and initPortalParameter each store
 * a different subset and then run initCommonParameter, whose order matters because the audit flag
 * is read from the config data it has just stored. Every project-scoped loader queries by the
 * project code held in AppResourceUtil, so that code must be set first. Most service methods catch
 * exceptions, print the stack trace and return null, false, an empty collection or nothing.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.portal.PortalPortletSession;
import hk.dalmevo.fmk.common.portal.PortalPreference;
import hk.dalmevo.fmk.common.resource.AppAccessRule;
import hk.dalmevo.fmk.common.resource.AppAuditTrailCfg;
import hk.dalmevo.fmk.common.resource.AppAuditTrailSearch;
import hk.dalmevo.fmk.common.resource.AppAuditTrailSpecial;
import hk.dalmevo.fmk.common.resource.AppBusinessMesssage;
import hk.dalmevo.fmk.common.resource.AppCertificate;
import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppHoliday;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.AppWebserviceCfg;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.cfs.CentralizedFileService;
import hk.dalmevo.fmk.ejb.fmkmenu.MenuService;
import hk.dalmevo.fmk.ejb.log.InstantLogService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailCfgDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.CfsFileInfoDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuRequestMsgDTO;
import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuResponseMsgDTO;
import hk.dalmevo.fmk.model.security.biz.webservice.PortalService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each loader builds a new holder on every call and nothing is cached here, so calling an init
 * method again queries every source again.
 */
public final class FmkApplicationBO extends AbstractFmkBO {
	/**
	 * Default value for audit trail enabled
	 */
	private static final String DEFAULT_VALUE_AUDIT_TRAIL_ENABLED = "1";

	/**
	 * The application context will return the object with this name.
	 */
	public static final String FMK_APPLICATION_BO = "fmkApplicationBO";

	/**
	 * Each injected BO is passed through getBO together with its class before use; none is called
	 * directly.
	 */
	@Autowired
	private FmkProjMsgCodeBO fmkProjMsgCodeBO;

	@Autowired
	private FmkProjCfgCodeBO fmkProjCfgCodeBO;

	@Autowired
	private FmkWebserviceCfgBO fmkWebserviceCfgBO;

	@Autowired
	private FmkHolidayCodeBO fmkHolidayCodeBO;

	@Autowired
	private FmkCertBO fmkCertBO;

	@Autowired
	private FmkAuditTrailSpecialCodeBO fmkAuditTrailSpecialCodeBO;

	@Autowired
	private FmkAuditTrailSearchCodeBO fmkAuditTrailSearchCodeBO;

	@Autowired
	private FmkRuleBO fmkRuleBO;

	@Autowired
	private FmkAuditTrailCfgBO fmkAuditTrailCfgBO;

	/**
	 * Initializes the application parameters.
	 */
	public void initAppParameter() {
		// Application start-up loads access rules, messages and holidays; the web service path
		// loads only messages, and the portal path skips the access rules.
		AppResourceUtil.getInstance().setAppAccessRule(this.getAppAccessRule());
		AppResourceUtil.getInstance().setAppBusinessMesssage(this.getAppBusinessMessage());
		AppResourceUtil.getInstance().setAppHoliday(this.getAppHoliday());
		initCommonParameter();
	}

	/**
	 * Initializes the Webservice parameters.
	 */
	public void initWebserviceParameter() {
		AppResourceUtil.getInstance().setAppBusinessMesssage(this.getAppBusinessMessage());
		initCommonParameter();
	}

	/**
	 * Initializes the Portal parameters.
	 */
	public void initPortalParameter() {
		AppResourceUtil.getInstance().setAppBusinessMesssage(this.getAppBusinessMessage());
		AppResourceUtil.getInstance().setAppHoliday(this.getAppHoliday());
		initCommonParameter();
	}

	/**
	 * Initializes the parameters shared by applications, Webservices and Portal.
	 */
	private void initCommonParameter() {
		// Config data is stored first because the audit flag below is read back through
		// AppResourceUtil; moving this after that read would test whatever config was stored
		// before.
		AppResourceUtil.getInstance().setAppConfigData(this.getAppConfigData());
		// Certificates, web service configs and the audit trail config are stored on every path,
		// whichever init method ran.
		AppResourceUtil.getInstance().setAppCertificate(this.getAppCertificate());
		AppResourceUtil.getInstance().setAppWebserviceCfg(this.getAppWebserviceCfg());
		AppResourceUtil.getInstance().setAppAuditTrailCfg(this.getAppAuditTrailCfg());

		String auditloggerEnable = AppResourceUtil.getInstance().getAppConfigData()
				.getValue("LOGGER.AUDIT.ENABLED", DEFAULT_VALUE_AUDIT_TRAIL_ENABLED);

		// A null value or one that CommonUtil.toBoolean accepts loads the search and special sets;
		// any other value skips both setters, leaving whatever AppResourceUtil already held for
		// them.
		if (auditloggerEnable == null || CommonUtil.toBoolean(auditloggerEnable)) {
			AppResourceUtil.getInstance().setAppAuditTrailSearch(this.getAppAuditTrailSearch());
			AppResourceUtil.getInstance().setAppAuditTrailSpecial(this.getAppAuditTrailSpecial());
		}

		// Load the EJB application context.
		new ClassPathXmlApplicationContext("classpath*:config/context-ejb.xml");
	}

	/**
	 * Retrieves the application access rule.
	 *
	 * @return the application access rule
	 */
	public AppAccessRule getAppAccessRule() {
		// An empty rule list yields an empty AppAccessRule rather than null; each rule is stored
		// under its screen id.
		FmkRuleBO bo = this.getBO(fmkRuleBO, FmkRuleBO.class);
		AppAccessRule appAccessRule = new AppAccessRule();
		List<FmkRuleDTO> fmkRules = bo.findRuleByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		for (FmkRuleDTO fmkRule : fmkRules) {
			appAccessRule.put(fmkRule.getScreenId(), fmkRule);
		}
		return appAccessRule;
	}

	/**
	 * Retrieves the application business message.
	 *
	 * @return the application business message
	 */
	public AppBusinessMesssage getAppBusinessMessage() {
		// Messages are stored under their message code, for the project code AppResourceUtil holds
		// at call time.
		FmkProjMsgCodeBO bo = this.getBO(fmkProjMsgCodeBO, FmkProjMsgCodeBO.class);
		AppBusinessMesssage appBusinessMesssage = new AppBusinessMesssage();
		List<FmkProjMsgCodeDTO> messages = bo
				.findMessageByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		for (FmkProjMsgCodeDTO messageDTO : messages) {
			appBusinessMesssage.put(messageDTO.getMessageCode(), messageDTO);
		}
		return appBusinessMesssage;
	}

	/**
	 * Retrieves the application configuration data.
	 *
	 * @return the application configuration data
	 */
	public AppConfigData getAppConfigData() {
		FmkProjCfgCodeBO appConfigDataBO = this.getBO(fmkProjCfgCodeBO, FmkProjCfgCodeBO.class);
		AppConfigData appConfigData = new AppConfigData();

		// A failing site lookup is printed and treated as no site, so the load still goes ahead
		// with the project-only query.
		String siteCode = null;
		try {
			siteCode = AppResourceUtil.getInstance().getSiteInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<FmkProjCfgCodeDTO> configDataDTOs = null;

		// A null or empty site code selects the one-argument query on the project code alone; any
		// other site code is passed as the second argument.
		if (CommonUtil.isNullOrEmpty(siteCode)) {
			configDataDTOs = appConfigDataBO
					.findProjCfgCodeByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		} else {
			configDataDTOs = appConfigDataBO
					.findProjCfgCodeByProjectCode(AppResourceUtil.getInstance().getProjectCode(), siteCode);
		}

		for (FmkProjCfgCodeDTO configDataDTO : configDataDTOs) {
			appConfigData.put(configDataDTO.getConfigKey(), configDataDTO);
		}
		return appConfigData;
	}

	/**
	 * Retrieves the application certificate.
	 *
	 * @return the application certificate
	 */
	public AppCertificate getAppCertificate() {
		FmkCertBO certBO = this.getBO(fmkCertBO, FmkCertBO.class);
		AppCertificate appCertificate = new AppCertificate();
		List<FmkCertDTO> fmkCertDTOs = certBO.findCertByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		for (FmkCertDTO dto : fmkCertDTOs) {
			appCertificate.put(dto.getCertificateCode(), dto);
		}
		return appCertificate;
	}

	/**
	 * Retrieves the application Webservice configuration data.
	 *
	 * @return the application Webservice configuration data
	 */
	public AppWebserviceCfg getAppWebserviceCfg() {
		FmkWebserviceCfgBO webserviceCfgBO = this.getBO(fmkWebserviceCfgBO, FmkWebserviceCfgBO.class);
		AppWebserviceCfg appWebserviceCfg = new AppWebserviceCfg();

		String siteCode = null;
		try {
			siteCode = AppResourceUtil.getInstance().getSiteInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<FmkWebserviceCfgDTO> fmkWebserviceCfgDTOs = null;

		// Same site choice as getAppConfigData: a failed or empty site lookup falls back to the
		// project-only query, otherwise the site narrows it.
		if (CommonUtil.isNullOrEmpty(siteCode)) {
			fmkWebserviceCfgDTOs = webserviceCfgBO
					.findWSCfgByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		} else {
			fmkWebserviceCfgDTOs = webserviceCfgBO
					.findWSCfgByProjectCode(AppResourceUtil.getInstance().getProjectCode(), siteCode);
		}

		for (FmkWebserviceCfgDTO dto : fmkWebserviceCfgDTOs) {
			appWebserviceCfg.put(dto.getWebserviceCfgCode(), dto);
		}
		return appWebserviceCfg;
	}

	/**
	 * Retrieves the application Holiday.
	 *
	 * @return the application Holiday
	 */
	public AppHoliday getAppHoliday() {
		FmkHolidayCodeBO holidayBO = this.getBO(fmkHolidayCodeBO, FmkHolidayCodeBO.class);
		AppHoliday appHoliday = new AppHoliday();
		// Unlike every other loader here, holidays are fetched without the project code.
		List<FmkHolidayCodeDTO> fmkHolidayDTOs = holidayBO.findHoliday();
		for (FmkHolidayCodeDTO fmkHolidayDTO : fmkHolidayDTOs) {
			appHoliday.put(fmkHolidayDTO);
		}
		return appHoliday;
	}

	/**
	 * Retrieves the application AppAuditTrailSpecial.
	 *
	 * @return ApplicationAuditTrailSpecial
	 */
	public AppAuditTrailSpecial getAppAuditTrailSpecial() {
		// initCommonParameter calls this only when the audit flag is null or true.
		FmkAuditTrailSpecialCodeBO specialBO = this.getBO(fmkAuditTrailSpecialCodeBO,
				FmkAuditTrailSpecialCodeBO.class);
		AppAuditTrailSpecial appAuditTrailSpecial = new AppAuditTrailSpecial();
		List<FmkAuditTrailSpecialCodeDTO> fmkAuditTrailSpecialDTOs = specialBO
				.findAttributesByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		for (FmkAuditTrailSpecialCodeDTO fmkAuditTrailSpecialDTO : fmkAuditTrailSpecialDTOs) {
			appAuditTrailSpecial.put(fmkAuditTrailSpecialDTO);
		}
		return appAuditTrailSpecial;
	}

	/**
	 * Retrieves the application AppAuditTrailSearch.
	 *
	 * @return ApplicationAuditTrailSearch
	 */
	public AppAuditTrailSearch getAppAuditTrailSearch() {
		FmkAuditTrailSearchCodeBO searchBO = this.getBO(fmkAuditTrailSearchCodeBO,
				FmkAuditTrailSearchCodeBO.class);
		AppAuditTrailSearch appAuditTrailSearch = new AppAuditTrailSearch();
		List<AuditTrailSearchCodeDTO> auditTrailSearchDTOs = searchBO
				.findAttributesByProjectCode(AppResourceUtil.getInstance().getProjectCode());
		for (AuditTrailSearchCodeDTO auditTrailSearchDTO : auditTrailSearchDTOs) {
			appAuditTrailSearch.put(auditTrailSearchDTO);
		}
		return appAuditTrailSearch;
	}

	/**
	 * Retrieves the application AuditTrailCfg.
	 * 
	 * @return ApplicationAuditTrailCfg
	 */
	public AppAuditTrailCfg getAppAuditTrailCfg() {
		// Unlike the search and special sets, the audit trail config is loaded on every init path
		// whatever LOGGER.AUDIT.ENABLED says.
		FmkAuditTrailCfgBO auditTrailCfgBO = this.getBO(fmkAuditTrailCfgBO, FmkAuditTrailCfgBO.class);
		AppAuditTrailCfg appAuditTrailCfg = new AppAuditTrailCfg();
		List<FmkAuditTrailCfgDTO> auditTrailCfgDTOs = auditTrailCfgBO
				.findCfgByProjectCode(AppResourceUtil.getInstance().getProjectCode());

		for (FmkAuditTrailCfgDTO auditTrailCfgDTO : auditTrailCfgDTOs) {
			appAuditTrailCfg.put(auditTrailCfgDTO);
		}
		return appAuditTrailCfg;
	}

	/**
	 * get user preferences from Portal
	 */
	public Map<String, String> getUserPreferences(JudiciaryUser judiciaryUser, String portalId) {
		// The endpoint is resolved before the try, so a failure looking up PTALWS reaches the
		// caller, while failures in the service call end in null.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalService client;
		try {
			client = WSClientHandler.handleMessage(judiciaryUser, PortalService.class, endpoint);
			PortalPreference preferences = client.getPreference(portalId);
			// A missing preference record and a caught exception both return null.
			if (preferences == null)
				return null;
			return preferences.getPreferences();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * 
	 * @param judiciaryUser
	 * @param portalEventCd
	 * @return
	 */
	public PortalEventSession getInitPortalEventSessions(
			JudiciaryUser judiciaryUser, String portalEventCd) {

		try {
			// Fully qualified because the imported PortalService is the web service interface;
			// this is a different class, called statically.
			PortalEventSession session = hk.dalmevo.fmk.ejb.portal.PortalService.getInitPortalEventSessions(
					judiciaryUser, portalEventCd);

			// Both branches return the session, so a null session and a caught exception both end
			// as null.
			if (session == null)
				return null;
			else
				return session;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * 
	 * @param judiciaryUser
	 * @param pid
	 * @param eventCode
	 * @param sessionMap
	 */
	public void setAttributes(JudiciaryUser judiciaryUser, String pid,
			String eventCode, Map<String, Object> sessionMap) {
		try {
			// The map is serialized with CommonUtil.toXMLString and stored under the name
			// fmkAttribute; getAttributes reads the same name back, so the two must agree.
			String sessionMapString = CommonUtil.toXMLString(sessionMap);
			hk.dalmevo.fmk.ejb.portal.PortalService
					.setPortalEventObjectStrSession(judiciaryUser, pid, eventCode,"fmkAttribute" ,sessionMapString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param judiciaryUser
	 * @param pid
	 * @param eventCode
	 * @return
	 */
	public Map<String, Object> getAttributes(JudiciaryUser judiciaryUser, String pid, String eventCode) {
		try {
			PortalEventSession session = hk.dalmevo.fmk.ejb.portal.PortalService.getPortalEventSession(judiciaryUser, pid, eventCode, "fmkAttribute");
			// A null session throws here, and the catch turns that into an empty map.
			String attrString = (String) session.getSessions().get("fmkAttribute");
			// A stored value that is not a Map raises ClassCastException, which is also caught.
			return (Map<String, Object>) CommonUtil.toXMLObject(attrString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Caught failures return a new empty HashMap rather than null.
		return new HashMap<String, Object>();
	}

	/**
	 * 
	 * @param judiciaryUser
	 * @param pid
	 */
	public void initFilePrint(
			JudiciaryUser judiciaryUser,
			String pid,
			String eventCode,
			String base64String,
			String docName,
			String printAlias
	) {
		try{
			
			// A null or empty print alias becomes the literal EMPTY, so the portal call always
			// receives a non-empty alias.
			if(CommonUtil.isNullOrEmpty(printAlias))
				printAlias = "EMPTY";
				
			// The document name, the base64 content and the alias go to the portal PDF viewer
			// session for this pid and event code.
			hk.dalmevo.fmk.ejb.portal.PortalService.setPortalPdfViewerEventSession(
					judiciaryUser, 
					pid, 
					eventCode,
					docName,
					base64String,
					printAlias);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 
	 * @param judiciaryUser
	 * @param pid
	 * @param fileViewers
	 */
	public void initFilePrintList(JudiciaryUser judiciaryUser,
			String pid, List<FileViewer> fileViewers) {
		// Each viewer is sent through initFilePrint, which catches its own exceptions, so one
		// failing file does not stop the rest; a null list throws to the caller.
		for(FileViewer fileViewer : fileViewers
			)
		{
			this.initFilePrint(judiciaryUser, pid, fileViewer.getEventCode(),
					fileViewer.getBase64String(), fileViewer.getDocName(), fileViewer.getPrintAlias());
		}
	}

	/**
	 * get portlet session from Portal
	 *
	 * @param judiciaryUser
	 * @param portalId
	 * @param prjCd
	 * @return
	 */
	public Map<String, String> getPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd) {
		// As in getUserPreferences, the endpoint lookup sits outside the try.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalService client;
		try {
			client = WSClientHandler.handleMessage(judiciaryUser, PortalService.class, endpoint);
			PortalPortletSession prjSession = client.getProjectSession(portalId, prjCd);

			if (prjSession == null)
				return null;

			return prjSession.getProjectSession();

		} catch (Exception ex) {
			// Unlike the other portal calls, failures here return null without printing the stack
			// trace.
			return null;
		}
	}

	/**
	 * set project session to portal
	 * 
	 * @param judiciaryUser
	 * @param portalId
	 * @param prjCd
	 * @param sKey
	 * @param sVal
	 * @return boolean
	 */
	public boolean setPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd, String sKey, String sVal) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalService client;
		try {
			client = WSClientHandler.handleMessage(judiciaryUser, PortalService.class, endpoint);
			// The service's own result is returned; any exception becomes false after the stack
			// trace is printed.
			boolean isSucess = client.addProjectSession(portalId, prjCd, sKey, sVal);
			return isSucess;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 
	 * @param judUser
	 * @return
	 */
	public List<MenuItemDTO> getApplicationMenu(JudiciaryUser judUser) {
		// Starts as an empty list so that any failure below returns an empty menu instead of null.
		List<MenuItemDTO> results = new ArrayList<MenuItemDTO>();

		try {
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("MNUWS");
			MenuService client;

			client = WSClientHandler.handleMessage(judUser, MenuService.class, endpoint);
			GetMenuRequestMsgDTO request = new GetMenuRequestMsgDTO();
			// The user travels as an XML string from CommonUtil.toXMLString, together with the
			// project code from AppResourceUtil.
			request.setJudiciaryUser(CommonUtil.toXMLString(judUser));
			request.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
			GetMenuResponseMsgDTO response = client.getMenuItemsByProjectCodeList(request);
			// Replaced only when the call succeeds; a null response throws and leaves the empty
			// list in place.
			results = response.getMenuItems();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return results;
	}

	/**
	 * 
	 * @param judiciaryUser
	 * @param instantLogBean
	 */
	public void sendInstantLog(JudiciaryUser judiciaryUser, InstantLogBean instantLogBean) {

		// The local host address is stamped on the bean before sending, or UNKNOWN if the lookup
		// fails; the bean keeps it even when the send later fails.
		InetAddress ip;
		String ipAddress = "";
		try {
			ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			ipAddress = "UNKNOWN";
		}
		instantLogBean.setIpAddress(ipAddress);

		try {
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("INSTANTLOGWS");
			InstantLogService client = WSClientHandler.handleMessage(judiciaryUser, InstantLogService.class, endpoint);
			// Send failures are only printed, and the method returns normally.
			client.sendInstantLog(instantLogBean);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Remove file from Cfs Service by site and fileID.
	 *
	 * @param siteCd the site cd
	 * @param sourceFileId the source file id
	 */
	public void removeCfsFile(String siteCd, String sourceFileId) {
				
		CfsFileInfoDTO fileInfo = new CfsFileInfoDTO();
		// The repository code is fixed to FMKUTILSRV for every deletion.
		fileInfo.setRepositoryCode("FMKUTILSRV");
		fileInfo.setSourceFileId(sourceFileId);
		
		final String cfsWsCd = "CFSWS";

		// The client is built outside the try with this BO's own user from getJudiciaryUser, so
		// failures here reach the caller; only a WebServiceException from deleteFile is caught and
		// printed.
		CentralizedFileService client = WSClientHandler.handleMessageByWSCode(getJudiciaryUser(),
				CentralizedFileService.class, cfsWsCd, false);

		try{
			client.deleteFile(fileInfo);
		} catch (WebServiceException wbe) {
			wbe.printStackTrace();
		}
				
	}
	
}
