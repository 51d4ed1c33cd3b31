/*
 * Serves calls from the Flex client: it builds the startup and header data, passes attribute maps
 * between windows through the portal facade, runs a second login check and forwards log records.
 * Each public method starts from the current user returned by the inherited getUser. Each call
 * looks up the EJB facade it needs through JNDI. State is shared through HTTP session attributes.
 * applicationInit reads the startup request parameters and then deletes them. sendWindowRequest
 * stores a map under a new event code, which a later getPortalSessionAttribute call with that code
 * reads back. logFlexLibraryVersion appends to library lists held by the AppResourceUtil
 * singleton.
 */
package hk.dalmevo.fmk.view.application;

import hk.dalmevo.fmk.common.application.AppModuleBean;
import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.application.JudiciaryWorkstation;
import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.FmkLibCheckUtil;
import hk.dalmevo.fmk.common.resource.FmkLibInfo;
import hk.dalmevo.fmk.common.security.user.JudiciaryFunction;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttribute;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.logging.LoggingHandler;
import hk.dalmevo.fmk.model.application.biz.assembler.AccessRuleUserDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.AccessRuleUserDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;
import hk.dalmevo.fmk.model.application.biz.dto.SecondAuthenticationUserDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.menu.biz.dto.AppFunctionDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.AppMenuDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.LoginHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.granite.context.GraniteContext;
import org.granite.messaging.webapp.HttpGraniteContext;
import org.granite.tide.annotations.TideEnabled;

@TideEnabled
public class ApplicationController extends AbstractController {
	
	/**
	 * Shared static logger used by sendWindowRequest and sendInstantMessage; the logging method
	 * uses its own logger, named by the caller.
	 */
	public final static FmkLogger logger = new FmkLogger(ApplicationController.class);
	/**
	 * Short state codes that may arrive in the startup request; getState turns "pw" into POPUP and
	 * "sv" into SMALLVIEW.
	 */
	public final static String POPUP_WINDOW = "pw";
	public final static String SMALL_VIEW = "sv";
	public final static String STANDALONE = "standalone";
	public final static String PORTAL = "portal";
	public final static String POPUP = "popup";
	public final static String SMALLVIEW = "smallview";
	public final static String TAB = "tab";	
	public final static String DEBUG = "debug";
	public final static String ERROR = "error";
	public final static String FATAL = "fatal";
	public final static String INFO = "info";
	/**
	 * Thrown by applicationInit when the menu tree from the database is null at any of its three
	 * levels.
	 */
	public final static String ERROR_MENU_SETUP = "Please configure menu structure in databse before using development or standalone mode";
	/**
	 * Compared with the configured environment ignoring case, so "development" also selects
	 * building the menu from the database.
	 */
	public final static String DEVELOPMENT = "DEVELOPMENT";	
	
	/**
	 * Each call creates a new InitialContext and looks the bean up again. On any failure the stack
	 * trace is printed and null is returned, so callers that chain a call onto the result get a
	 * NullPointerException instead.
	 */
	private PortalFacade getPortalFacade() {
		try {
			Context context = new InitialContext();
			return (PortalFacade) context.lookup("java:app/fmk-ejb/PortalFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}	
	
	private ApplicationFacade getApplicationFacade() {
		try {
			Context context = new InitialContext();
			return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}	
	
	private SecurityFacade getSecurityFacade() {
		try {
			Context context = new InitialContext();
			return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Stores sessionMap in the portal under a new event code and returns that code, so another
	 * window can read the map back. The caller's map is changed in place: siteCode may be added
	 * and the openCfsFileUpload flag is removed. For example, with the flag true and workstation
	 * location "K1", the result is {siteCode=K1, eventCode=...} and the stored map holds
	 * siteCode=K1.
	 */
	public Map<String, String> sendWindowRequest(Map<String, Object> sessionMap) {
		JudiciaryUser judiciaryUser = this.getUser();
		String openCfsFileUpload = "openCfsFileUpload";
		Map<String, String> result = new HashMap<String, String>();
		Boolean openCfsFileUploadFlag = (Boolean) sessionMap.get(openCfsFileUpload);
		
		String workstationStr = "";
		// The site code is required only when the upload flag is present and true; a null or false
		// flag skips the workstation lookup altogether.
		if (!CommonUtil.isNull(openCfsFileUploadFlag) && openCfsFileUploadFlag.booleanValue()) {
			JudiciaryWorkstation workstation = (JudiciaryWorkstation) judiciaryUser.getInternalUserProperty("WORKSTATION");
			
			if (!CommonUtil.isNull(workstation)) {
				workstationStr = workstation.getLocation();
				result.put("siteCode", workstationStr);
				sessionMap.put("siteCode", workstationStr);
				logger.debug("User workstation location: " + workstationStr);
			}
			
			// If the flag is set and no location is found, null is returned before anything is
			// stored or any event code is made.
			if (CommonUtil.isNullOrEmpty(workstationStr)) {
				logger.error("Site code is not available for the user");
				return null;
			}
		}
		
		// isFocus is copied as the text "true" or "false" only when the key is present; otherwise
		// the result has no isFocus entry.
		Boolean isFocus = (Boolean) sessionMap.get("isFocus");
		if (!CommonUtil.isNull(isFocus)) {
			result.put("isFocus", isFocus.booleanValue() ? "true" : "false");
		}
		
		// The event code is the current time in milliseconds with a generated ID appended, and it
		// becomes the key the portal stores the map under.
		String eventCode = String.valueOf(System.currentTimeMillis()) + CommonUtil.generateID();
		String pid = SessionUtil.getPId();
		// The flag is removed just before storing, so it is not part of the stored attributes,
		// while siteCode, added earlier, is kept.
		sessionMap.remove(openCfsFileUpload);
		this.setPortalSessionAttribute(judiciaryUser, pid, eventCode, sessionMap);
		result.put("eventCode", eventCode);
		return result;
	}
	
	/**
	 * Removes a file through the application facade and returns the same ID it was given. siteCode
	 * stays null when the user has no workstation property.
	 */
	public String removeCfsFile(String sourceFileId) {
		JudiciaryUser judiciaryUser = this.getUser();
		String siteCode = null;
		JudiciaryWorkstation workstation = (JudiciaryWorkstation) judiciaryUser.getInternalUserProperty("WORKSTATION");
		if (!CommonUtil.isNull(workstation)) {
			siteCode = workstation.getLocation();
		}
		this.getApplicationFacade().removeCfsFile(judiciaryUser, siteCode, sourceFileId);
		return sourceFileId;
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getPortalSessionAttribute(String eventCode) {
		JudiciaryUser judiciaryUser = this.getUser();
		String pid = SessionUtil.getPId();
		Map<String, Object> attributes = this.getPortalFacade().getPortalSessionAttributes(judiciaryUser, pid, eventCode);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("fullAttributes", attributes);
		result.put("callerType", (String) attributes.get("fmkCallerType"));
		Map<String, Object> applicationAttributes = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();            
            // Entries whose key is null or empty, or starts with "fmk", are left out of the
            // application map; they remain only in fullAttributes.
            if (!CommonUtil.isNullOrEmpty(key)) {
            	if (!key.toString().startsWith("fmk")) {
            		applicationAttributes.put(key, value);
            	}
            }            
        }        		
		result.put("attributes", applicationAttributes);
		return result;
	}
	
	private void setPortalSessionAttribute(JudiciaryUser judiciaryUser, String pid, String eventCode, Map<String, Object> sessionMap) {
		this.getPortalFacade().setPortalSessionAttributes(judiciaryUser, pid, eventCode, sessionMap);
	}	
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> applicationInit() {
		Map<String, Object> results = new HashMap<String, Object>();
		String environment = AppResourceUtil.getInstance().getEnvironment();
		JudiciaryUser judiciaryUser = this.getUser();
		List<AppFunctionDTO> authorizatedfunctions = new ArrayList<AppFunctionDTO>();		
		// Each function of the user becomes an AppFunctionDTO holding its code and its English,
		// Simplified Chinese and Traditional Chinese names; with no functions the list stays empty
		// but is still returned.
		List<JudiciaryFunction> judfunctions = (List<JudiciaryFunction>) judiciaryUser.getPropertyByUserType("FUNCTIONS", "FUNCTIONS");
		if (!CommonUtil.isNullOrEmpty(judfunctions)) {
			for (JudiciaryFunction judiciaryFunction : judfunctions) {
				AppFunctionDTO appFunction = new AppFunctionDTO();
				appFunction.setFunctionCode((String) judiciaryFunction.getJudiciaryFunctionProperty("CODE"));
				appFunction.setEngName((String) judiciaryFunction.getJudiciaryFunctionProperty("ENGLISH_DESCRIPTION"));
				appFunction.setSimpChiName((String) judiciaryFunction.getJudiciaryFunctionProperty("SIMPLIFIED_CHINESE_DESCRIPTION"));
				appFunction.setTradChiName((String) judiciaryFunction.getJudiciaryFunctionProperty("TRADITIONAL_CHINESE_DESCRIPTION"));
				authorizatedfunctions.add(appFunction);
			}
		}

		List<AppModuleBean> modules = ApplicationWebContextProvider.getBean("flexModules", List.class);

		String flexServerLoggingEnable = AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.FLEX.SERVER.ENABLED", "0");
		
		Map<String, FmkProjMsgCodeDTO> messages = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessages();
		
		Map<String, List<FmkRuleDTO>> accessRules = AppResourceUtil.getInstance().getAppAccessRule().getAccessRules();
		// Starts as an empty DTO and is built from the user only when access rules are configured,
		// so the client always receives a non-null accessRuleUser.
		AccessRuleUserDTO accessRuleUser = new AccessRuleUserDTO();
		if (!CommonUtil.isNullOrEmpty(accessRules)) {
			accessRuleUser = AccessRuleUserDTOAssembler.toAccessRuleUserDTO(judiciaryUser);
		}
		

		String principalPid = (String) SessionUtil.getAttribute("principalPortalId");
		// Preferences are fetched with the principal portal ID from the session. resolution is put
		// only when the preferences map is not null, and it is null when the map has no RESOLUTION
		// key.
		Map<String, String> userPreferences = this.getApplicationFacade().getUserPreferences(judiciaryUser, principalPid);
		
		if (!CommonUtil.isNull(userPreferences)) {
			String resolution = userPreferences.get("RESOLUTION");
			results.put("resolution", resolution);
		}

		// log to instant log
		StringBuffer msg4 = new StringBuffer();
		String userPreferencestr = CommonUtil.toXMLString(userPreferences);
		msg4.append("userPreferences=" + userPreferencestr + "\n");
		String title = "Receive user preferences from portal server";
		String loginstatus = "Logined";
		// The Granite context supplies the current HTTP request, which sendInstantMessage needs to
		// read the log key.
		HttpServletRequest request = ((HttpGraniteContext) GraniteContext.getCurrentInstance()).getRequest();		
		sendInstantMessage(request, title, msg4.toString(), loginstatus, judiciaryUser);		
		List<FmkHolidayCodeDTO> holidays = this.getApplicationFacade().findHoliday();
		if (!CommonUtil.isNullOrEmpty(holidays)) {
			logger.debug("Holiday count from project configuration: " + holidays.size());
		}
		// The startup parameters are mapped to result keys: state becomes state, fid becomes
		// funcId, ec becomes eventCd, pt becomes portalType and pc becomes pageCode. Without the
		// session attribute all of them stay null.
		Map<String, String> requestParameter = (Map<String, String>) SessionUtil.getAttribute("initReqParameter");
		String state = null;
		String fid = null;
		String eventCd = null;
		String pageCode = null;
		String portalType = null;
		if (!CommonUtil.isNull(requestParameter)) {
			state = (String) requestParameter.get("state");
			fid = (String) requestParameter.get("fid");
			eventCd = (String) requestParameter.get("ec");
			portalType = (String) requestParameter.get("pt");
			pageCode = (String) requestParameter.get("pc");
		}
		String projectCode = AppResourceUtil.getInstance().getProjectCode();
		String portalURL = AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL");
		results.put("environment", environment);
		results.put("eventCd", eventCd);
		results.put("modules", modules);
		results.put("funcId", fid);
		// The raw state is normalised here. For example, "pw" gives "popup", and a null state
		// gives "portal" or "standalone" depending on the security channel.
		results.put("state", this.getState(state));
		results.put("portalType", portalType);
		results.put("pageCode", pageCode);
		results.put("functions", authorizatedfunctions);
		results.put("flexServerLoggingEnable", CommonUtil.toBoolean(flexServerLoggingEnable));
    	results.put("messages", messages);
    	results.put("accessRules", accessRules);
    	results.put("accessRuleUser", accessRuleUser);
		results.put("projectCode", projectCode);
		results.put("holidays", holidays);
		// The configured portal URL is joined directly to the proxy page path, with no separator
		// added between them.
		results.put("portalURL", portalURL + "pages/restricted/proxy.html");
		results.put("loginName", judiciaryUser.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));
		
		
		// Converts a three-level tree into menu groups: project items, then sub-menu groups, then
		// functions. Each sub-menu group becomes one AppMenuDTO that holds its functions. A null
		// child list at any level throws ERROR_MENU_SETUP, while an empty list only adds nothing.
		// For example, one project with two groups of three functions each gives two AppMenuDTOs.
		if (DEVELOPMENT.equalsIgnoreCase(environment) || STANDALONE.equalsIgnoreCase(this.getState(state))) {
			// Development or standalone mode: build the menu from the database
			List<MenuItemDTO> menuItemDTOs = this.getApplicationFacade().getApplicationMenu(judiciaryUser);
			List<AppMenuDTO> appMenus = new ArrayList<AppMenuDTO>();
			if (menuItemDTOs == null) {
				throw new RuntimeException(ERROR_MENU_SETUP);
			}
			for (MenuItemDTO projectMenuItemDTO : menuItemDTOs) {
				List<MenuItemDTO> subMenuGroupDTOs = projectMenuItemDTO.getChildren();
				if (subMenuGroupDTOs != null) {
					for (MenuItemDTO subMenuGroupMenuItemDTO : subMenuGroupDTOs) {
						List<MenuItemDTO> functionMenuItemDTOs = subMenuGroupMenuItemDTO.getChildren();
						List<AppFunctionDTO> appFunctions = new ArrayList<AppFunctionDTO>();
						AppMenuDTO appMenuDTO = new AppMenuDTO();
						appMenuDTO.setEngName(subMenuGroupMenuItemDTO.getEngName());
						appMenuDTO.setSeqNo(subMenuGroupMenuItemDTO.getSeqNo());
						appMenuDTO.setSimpChiName(subMenuGroupMenuItemDTO.getSimpChiName());
						appMenuDTO.setTradChiName(subMenuGroupMenuItemDTO.getTradChiName());
						if (functionMenuItemDTOs != null) {
							for (MenuItemDTO functionMenuItemDTO : functionMenuItemDTOs) {
								AppFunctionDTO appFunctionDTO = new AppFunctionDTO();
								appFunctionDTO.setEngName(functionMenuItemDTO.getEngName());
								appFunctionDTO.setFunctionCode(functionMenuItemDTO.getFunctionCode());
								appFunctionDTO.setSeqNo(functionMenuItemDTO.getSeqNo());
								appFunctionDTO.setSimpChiName(functionMenuItemDTO.getSimpChiName());
								appFunctionDTO.setTradChiName(functionMenuItemDTO.getTradChiName());
								appFunctions.add(appFunctionDTO);
							}
						} else {
							throw new RuntimeException(ERROR_MENU_SETUP);
						}

						appMenuDTO.setAppFunctions(appFunctions);
						appMenus.add(appMenuDTO);
					}
				} else {
					throw new RuntimeException(ERROR_MENU_SETUP);
				}
			}

			results.put("appMenus", appMenus);
		}
		
		// The parameters and login handler are removed once used, so a later call sees no
		// parameters and falls back to the channel-based state.
		SessionUtil.getHttpSession().removeAttribute("initReqParameter");
		SessionUtil.getHttpSession().removeAttribute("loginHandler");
		
		return results;
	}
	
	/**
	 * The logo setting defaults to "1" (shown) and the project-name setting defaults to "0"
	 * (hidden) when the values are not configured.
	 */
	public Map<String, Object> initializeHeader() {
		Map<String, Object> results = new HashMap<String, Object>();
		String showLogoConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.ENABLE", "1");
		String showProjectNameConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SHOW", "0");		
		
		boolean showHeaderLogo = CommonUtil.toBoolean(showLogoConfig);
		boolean showProjectName = CommonUtil.toBoolean(showProjectNameConfig);
		
		String projectName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.EN");
		
		String userName = "Guest";
		JudiciaryUser judiciaryUser = this.getUser();
		// The name stays "Guest" unless there is a user with internal properties. A missing name
		// part becomes empty, so a given name "Ann" with no surname gives "Ann ".
		if (!CommonUtil.isNull(judiciaryUser) && !CommonUtil.isNull(judiciaryUser.getInternalUserProperties())) {
			userName = CommonUtil.convertNullToEmpty(judiciaryUser.getPropertyByUserType("ENGLISH_GIVEN_NAME", "ENGLISH_GIVEN_NAME")) + " "
					+ CommonUtil.convertNullToEmpty(judiciaryUser.getPropertyByUserType("ENGLISH_SURNAME", "ENGLISH_SURNAME"));
		}
		results.put("showHeaderLogo", showHeaderLogo);
		results.put("showProjectName", showProjectName);
		results.put("projectName", projectName);
		results.put("userName", userName);
		return results;
	}
	
	/**
	 * Writes a client log message through a logger named after the given class name. mode is
	 * matched ignoring case, and any other mode drops the message silently.
	 */
	public void logging(String mode, String className, String message) {
		FmkLogger logger = new FmkLogger(className);
		if (DEBUG.equalsIgnoreCase(mode)) {
			logger.debug(message);
		} else if (ERROR.equalsIgnoreCase(mode)) {
			logger.error(message);
		} else if (FATAL.equalsIgnoreCase(mode)) {
			logger.fatal(message);
		} else if (INFO.equalsIgnoreCase(mode)) {
			logger.info(message);
		}
	}
	
	/**
	 * Maps "pw" to popup, "sv" to smallview, and "portal" or "tab" to themselves, all ignoring
	 * case. A non-empty unknown value such as "xyz" gives standalone. An empty or null value uses
	 * the security channel: "PORTAL" gives portal and anything else gives standalone.
	 */
	private String getState(String state) {
		String result = STANDALONE;
		if (!CommonUtil.isNullOrEmpty(state)) {

			if (POPUP_WINDOW.equalsIgnoreCase(state)) {
				result = POPUP;
			} else if (SMALL_VIEW.equalsIgnoreCase(state)) {
				result = SMALLVIEW;
			} else if (PORTAL.equalsIgnoreCase(state)) {
				result = PORTAL;
			} else if (TAB.equalsIgnoreCase(state)) {
				result = TAB;
			}
		} else {
			String channel = AppResourceUtil.getInstance().getSecurityChannel();
			if ("PORTAL".equalsIgnoreCase(channel)) {
				result = PORTAL;
			} else {
				result = STANDALONE;
			}
		}
		return result;
	}
	
	/**
	 * Sends one document to the portal's print and view setup, keyed by the login portal ID, which
	 * is the part of the pid before "|".
	 */
	public void initFileViewer(String eventCode, String base64String, String docName, String printAlias) {
		JudiciaryUser judiciaryUser = this.getUser();
		String pid = SessionUtil.getPId();		
		this.getPortalFacade().initFilePrint(judiciaryUser, this.getLoginUserPortalId(pid), eventCode, base64String, docName, printAlias);
	}
	
	/**
	 * The list form passes every FileViewer to the portal in one call, using the same login portal
	 * ID.
	 */
	public void initFileViewerList(List<FileViewer> fileViewers) {
		JudiciaryUser judiciaryUser = this.getUser();
		String pid = SessionUtil.getPId();
		this.getPortalFacade().initFilePrintList(judiciaryUser, this.getLoginUserPortalId(pid), fileViewers);
	}	
	
	@SuppressWarnings("unchecked")
	public void updateScreenIdByFunctionId(String functionId, String screenId) {
		HttpServletRequest request = ((HttpGraniteContext) GraniteContext.getCurrentInstance()).getRequest();
		HttpSession session = request.getSession();
		Map<String, String> screenIdMap = (Map<String, String>)session.getAttribute("fmkScreenIdMap");
		if(screenIdMap == null) {
			screenIdMap = new HashMap<String, String>();
		}
		screenIdMap.put(functionId, screenId);
		session.setAttribute("fmkScreenIdMap", screenIdMap);
	}
	
	/**
	 * Replaces the session's current function ID on each call; a null functionId stores null.
	 */
	public void updateCurrentFunctionId(String functionId) {
		HttpServletRequest request = ((HttpGraniteContext) GraniteContext.getCurrentInstance()).getRequest();
		HttpSession session = request.getSession();
		session.setAttribute("fmkCurrentFunctionId", functionId);
	}

	/**
	 * Checks a second user's credentials through the security facade. Result code "100" gives a
	 * DTO copied from the user attributes plus that user's functions. Codes "101" and "102" give a
	 * DTO holding only the error code and message. Any other code, or a null response or result
	 * code, throws the general exception.
	 */
	public SecondAuthenticationUserDTO secondAuthentication(String userName,
			String password) throws Exception {
		final String ERROR_MSG_GENERAL = "Failed to Retrieve User Details !";

		UserAttributeResponse userAttributeResponse = this.getSecurityFacade().uamSecondAuthentication(
				 userName, password);
		if (userAttributeResponse != null 
				&& !CommonUtil.isNullOrEmpty(userAttributeResponse.getResultCode())) {
			final String SUCCESS_SECOND_AUTH = "100";
			if (SUCCESS_SECOND_AUTH.equals(userAttributeResponse.getResultCode())) {
				UserAttribute userAttribute = userAttributeResponse
						.getUserAttribute();
				
				SecondAuthenticationUserDTO dto = 
						(SecondAuthenticationUserDTO) DataTypeUtil.copyProperties(userAttribute, SecondAuthenticationUserDTO.class);
				// A temporary user is built for the function lookup, holding the given login name,
				// the current user's workstation and a fixed organisation name.
				JudiciaryUser user = new JudiciaryUser();

				user.setInternalUserProperty(
						"LOGIN_NAME",
						userName);

				user.setInternalUserProperty(
						"WORKSTATION",
						this.getUser().getInternalUserProperty("WORKSTATION"));

				user.setInternalUserProperty(
						"ORGANISATION_NAME",
						"Judiciary");

				// Functions are looked up for the current project; only the code and the English
				// name of each are copied into the DTO.
				List<FmkIntlFuncDTO> functions = getSecurityFacade().findFunctionsForIntlUser(this.getUser(), user, AppResourceUtil.getInstance().getProjectCode());
				
				List<AppFunctionDTO> result = new ArrayList<AppFunctionDTO>();
				if(!CommonUtil.isNullOrEmpty(functions)) {
					AppFunctionDTO functionDTO = null;
					for(FmkIntlFuncDTO func: functions) {
						functionDTO = new AppFunctionDTO();
						functionDTO.setFunctionCode(func.getFunctionCode());
						functionDTO.setEngName(func.getFunctionName());
						result.add(functionDTO);
					}
				}
				
				dto.setFunctions(result);
				return dto;
			} else if (shouldDisplayUAMErrorCode(userAttributeResponse
					.getResultCode())) {
				System.out.println("UserAttributeResponse result code "
						+ userAttributeResponse.getResultCode());

				SecondAuthenticationUserDTO dto = new SecondAuthenticationUserDTO();
				dto.setErrorCode(userAttributeResponse.getResultCode());
				dto.setErrorMessage(userAttributeResponse.getErrorMessage());
				return dto;
			} else {
				System.out.println("UserAttributeResponse result code "
						+ userAttributeResponse.getResultCode());
				throw new Exception(ERROR_MSG_GENERAL);
			}
		} else {
			System.out.println("UserAttributeResponse or result code is null !");
			throw new Exception(ERROR_MSG_GENERAL);
		}
	}
	
	// Only these UAM error codes are returned to the caller; any other code gives the general error
	private boolean shouldDisplayUAMErrorCode(String errorCode) {
		return ("101".equals(errorCode) || "102".equals(errorCode));
	}
	
	/**
	 * Log the flex library versions for build time and runtime.
	 * @param name
	 * @param version
	 */
	public void logFlexLibraryVersion(String name, String version) {
		// The same FmkLibInfo object is appended to both the build-time and the runtime lists and
		// written back to the singleton. Only this new entry is printed. Each call appends again,
		// so repeated calls with the same name add duplicate entries.
		List<FmkLibInfo> printVersion = new ArrayList<FmkLibInfo>();
		FmkLibInfo riaLibInfo = new FmkLibInfo();
		riaLibInfo.setName(name);
		riaLibInfo.setVersion(version);
		List<FmkLibInfo> fmkRuntimeLibs = AppResourceUtil.getInstance().getFmkRuntimeLibs();
		List<FmkLibInfo> fmkBuildTimeLibs = AppResourceUtil.getInstance().getFmkBuildTimeLibs();
		fmkBuildTimeLibs.add(riaLibInfo);
		fmkRuntimeLibs.add(riaLibInfo);
		printVersion.add(riaLibInfo);
		
		AppResourceUtil.getInstance().setFmkBuildTimeLibs(fmkBuildTimeLibs);
		AppResourceUtil.getInstance().setFmkRuntimeLibs(fmkRuntimeLibs);

		FmkLibCheckUtil.printFmkLibVers(printVersion, "Framework flex libs - build time and runtime");
	}	
	
	/**
	 * Returns the part before the first "|". For example, "P123|S9" gives "P123". Null, empty or
	 * undelimited input is returned unchanged.
	 */
	private String getLoginUserPortalId(String fullPid) {
		String pidDelimiter = "|";
		if (!CommonUtil.isNullOrEmpty(fullPid)) {
			int index = fullPid.indexOf(pidDelimiter);
			if (index != -1) {
				return fullPid.substring(0, index);
			}
		}
		return fullPid;
	}	
	
	/**
	 * The caller's bean is filled with the login portal ID and the session ID before it is sent,
	 * so any values it held for these are replaced.
	 */
	public void sendActivityLog(ActivityLogBean activityLogBean) { 				
		JudiciaryUser judiciaryUser = this.getUser();
		String pid = SessionUtil.getPId();
		activityLogBean.setPid(this.getLoginUserPortalId(pid));
		activityLogBean.setSessionId(SessionUtil.getSessionId());
		LoggingHandler.sendActivityLog(judiciaryUser, activityLogBean);
	}
	
	/**
	 * The log bean is always built and written to the debug log, but it is sent only when the
	 * request has a non-empty log key and LOG.INSTANTLOG.ENABLED is true. That setting defaults to
	 * "0", which is off. For "Anonymous" status a "System" user that carries the log key is sent
	 * in place of the real user; applicationInit passes "Logined", so the real user is kept there.
	 */
	private void sendInstantMessage(HttpServletRequest request, String title, String messageContent, String loginStatus, JudiciaryUser judiciaryUser) {
		InstantLogBean instantLogBean = new InstantLogBean();
		instantLogBean.setTitle(title);
		instantLogBean.setLogDateTime(new Date());
		instantLogBean.setMessageContent(messageContent);
		instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
		instantLogBean.setLoginStatus(loginStatus);
		instantLogBean.setLogKey(LoginHelper.getLogKey(request));
		logger.debug("##############################################################");
		logger.debug("logDateTime:" + instantLogBean.getLogDateTime());
		logger.debug("title:" + instantLogBean.getTitle());
		logger.debug("projectCode:" + instantLogBean.getProjectCode());
		logger.debug("messageContent:" + instantLogBean.getMessageContent());
		logger.debug("##############################################################");
		if(!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))) {
			JudiciaryUser user = judiciaryUser;
			if("Anonymous".equals(loginStatus)){
				user = new JudiciaryUser();
				user.setInternalUserProperty("LOGIN_NAME", "System");
				ApplicationData data = new ApplicationData();
				data.setLogKey(LoginHelper.getLogKey(request));
				user.setAppData(data);
			}
			InstantLoggingHandler.sendInstantLog(user, instantLogBean);
		}
	}

}
