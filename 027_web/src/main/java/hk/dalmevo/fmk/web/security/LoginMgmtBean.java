package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryFunction;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.LogLevel;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.menu.biz.dto.AppFunctionDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenu;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuHeader;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuItem;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuMgmtBean;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Managed bean login
 * 
 * This is the authentication bean for the JSF pages.
 */
@ManagedBean(name = "loginMgmtBean")
@SessionScoped

public class LoginMgmtBean 
{
    /**
     * Session-scoped JSF bean for local login, set-up after SAML login, the menu build and logout.
     */
    private static final FmkLogger LOG = new FmkLogger(LoginMgmtBean.class);
	
	public static final String LOGIN_SUCCESS = "loginSuccess";
	public static final String LOGOUT_SUCCESS = "loggedout";
	public static final String CHANGE_PASSWORD_SUCCESS = "changePasswordSuccess";
	public static final String ANONYMOUS_USER = "anonymousUser";
	
	private static final String DEFAULT_PORTAL_PROXY_PATH = "pages/restricted/proxy.html";
	private static final String DEFAULT_JSF_MAIN_PAGE_PATH = "/Main.jsf";

	private String userName;
	private String password;
	private String logoutMsgCde;

	@ManagedProperty("#{authenticationManager}")
	private AuthenticationManager authenticationManager;
	
	private List<AppFunctionDTO> authorizatedfunctions;

	/**
	 * Look up the SecurityFacade service
	 * 
	 * @return
	 */
	private SecurityFacade getSecurityFacade() {

		try {
			Context context = new InitialContext();
			return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Look up the ApplicationFacade service
	 * 
	 * @return
	 */
	private ApplicationFacade getApplicationFacade() {
		try {
			Context context = new InitialContext();
			return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

    /**
     * JSF login method
     * 
     * @return always null; a failed attempt adds an error message to the login button
     */
    public String login() {
	// Authenticate the user with the userName password.
        try {
    	    // A failed authentication is expected to throw AuthenticationException and not return
    	    // null; the null check only guards against a manager that returns null.
    	    Authentication request = new UsernamePasswordAuthenticationToken(userName, CryptoUtil.getSecurePassword(password));
    	    Authentication auth = authenticationManager.authenticate(request);
            if (!CommonUtil.isNull(auth)) {// Successfully authenticated
        	// Add the auth object to the security context
        	SecurityContextHolder.getContext().setAuthentication(auth);

        	// Get local user details
        	LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal(); // casting

        	FmkIntlUserAcDTO userDTO = getUser(userDetails); // Map LocalUserDetails to FmkIntlUserAcDTO

        	// Clear all previous managed Beans
        	FacesUtil.clearAllManagedBean();

        	((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).changeSessionId();
        	HttpSession session = SessionUtil.getHttpSession();
        	JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(userDTO, session.getId());
        	setupAfterLogin(userDTO, judiciaryUser, true);

        	// Save the JudiciaryUser in the session
        	session.setAttribute("JudiciaryUser", judiciaryUser);
           }
        } 
        catch (AuthenticationException e) {
            FacesMessage message = new FacesMessage();
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            // The exception text is appended to the message the user sees.
            message.setSummary("Your login attempt was not successful, try again.\r\n Caused by " + e.getMessage());
            FacesContext.getCurrentInstance().addMessage("loginForm:btnLoginId", message);
        }
    	return null;
    }

    /**
     * Sets up the user's functions and the application menu.
     */
    protected void setupAfterLogin(FmkIntlUserAcDTO userDTO, JudiciaryUser judiciaryUser, boolean isLocalUser) {
	LOG.debug("setupAfterLogin() - isLocalUser = " +isLocalUser);
	if (isLocalUser) {
	    // set functions
	    List<FmkIntlFuncDTO> functions = getSecurityFacade().findFunctionsForIntlUser(judiciaryUser, AppResourceUtil.getInstance().getProjectCode());
	    JudiciaryUserAssembler.addFunctions(judiciaryUser, functions);
	} 
	else {
        	// load user functions only when no functions are present in JudiciaryUser
        	if (CommonUtil.isNullOrEmpty((Object) judiciaryUser.getPropertyByUserType("FUNCTIONS", "FUNCTIONS"))) {
        	    List<FmkIntlFuncDTO> functions = getSecurityFacade().findFunctionsForIntlUser(judiciaryUser, AppResourceUtil.getInstance().getProjectCode());
        	    JudiciaryUserAssembler.addFunctions(judiciaryUser, functions);
        	}
	}

	// set application menu
	setApplicationMenu(judiciaryUser);

    }

	
	/**
	 * Calculates the URL of the default portal home page whether using HTTPS or otherwise in a generic manner.
	 * 
	 * @return
	 */
	public String getPortalUrl() {
		// Gets the portal URL from the application configuration
		String portalUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL");

		// Use regular expression to extract parts of the URL string
		Pattern r = Pattern.compile("(https?://)([^:^/]*)(:\\d*)?(.*)?");
		Matcher mr = r.matcher(portalUrl);

		// Initialise URL variables
		String protocol = null; // E.g. "http://" or "https://"
		String domain = null; // E.g. "127.0.0.1" or "portal.example"
		String port = null; // E.g. ":8080" or null if using default port
		String contextPath = null; // E.g. "/portal"

		if (mr.find()) {
			protocol = mr.group(1);
			domain = mr.group(2);
			port = mr.group(3);
			contextPath = mr.group(4);
		} else {
			return portalUrl;
		}

		// Page context of portal is the top-level of the URL's context path
		int contextEnd = contextPath.indexOf("/", 1);
		String portalUrlContext = contextEnd < 0 ? (contextPath.endsWith("/") ? contextPath : contextPath + "/")
				: contextPath.substring(0, contextEnd + 1);

		// Construct the portal URL
		portalUrl = protocol + domain + (port == null ? "" : port) + portalUrlContext + DEFAULT_PORTAL_PROXY_PATH;

		return portalUrl;
	}

	/**
	 * Queries the application menu from the ApplicationFacade service and sets the applicationMenuMgmtBean's menu.
	 * 
	 * @param judiciaryUser
	 */
	private void setApplicationMenu(JudiciaryUser judiciaryUser) {

		LOG.debug("Set application menu for user " + (judiciaryUser != null ? judiciaryUser.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME") : null));

		List<MenuItemDTO> menuItemsFromService = getApplicationFacade().getApplicationMenu(judiciaryUser);

		// A null or empty menu keeps whatever menu the menu bean already holds.
		if (menuItemsFromService == null || menuItemsFromService.isEmpty()) {

			LOG.log(LogLevel.WARN, "Application menu retrieved from service is null or empty");
			return;
		}

		if (LOG.isDebugEnabled()) {

			StringBuilder tmp = new StringBuilder();
			serializeMenuItems(menuItemsFromService, tmp, 1);
			LOG.debug("Application menu retrieved from service:\n" + tmp.toString());
		}

		ApplicationMenu appMenu = new ApplicationMenu();
		prepareApplicationMenu(menuItemsFromService, appMenu);

		getApplicationMenuMgmtBean().setApplicationMenu(appMenu);

		if (LOG.isDebugEnabled()) {

			StringBuilder tmp = new StringBuilder();
			for (ApplicationMenuHeader header : appMenu.getApplicationMenuHeaders()) {

				tmp.append("\t").append(header.getMenuId()).append('\t').append(header.getLabel()).append('\n');
				for (ApplicationMenuItem item : header.getApplicationMenuItems()) {

					tmp.append("\t\t").append(item.getMenuId()).append('\t').append(item.getFunctionId()).append('\t')
							.append(item.getLabel()).append('\t').append(item.getActionUrl()).append('\n');
				}
			}

			LOG.debug("Application menu generated is\n" + tmp.toString());
		}
	}

	/**
	 * Recursively build the {@link ApplicationMenu} from the given list of {@link MenuItemDTO} as well as return a list of
	 * {@link ApplicationMenuItem}s for the entries of the passed {@link MenuItemDTO} list that have a function code.
	 * 
	 * 
	 * @param menuItemDtos
	 * @param appMenu
	 * @return
	 */
	private static List<ApplicationMenuItem> prepareApplicationMenu(List<MenuItemDTO> menuItemDtos, ApplicationMenu appMenu) {

		List<ApplicationMenuItem> menuItems = null;

		if (menuItemDtos == null || menuItemDtos.isEmpty()) {
			return menuItems;
		}

		for (MenuItemDTO menuItemDto : menuItemDtos) {

			String functionCode = menuItemDto.getFunctionCode();
			if (!CommonUtil.isNullOrEmpty(functionCode)) {

				ApplicationMenuItem menuItem = new ApplicationMenuItem();
				menuItem.setFunctionId(functionCode);
				menuItem.setLabel(menuItemDto.getEngName());
				menuItem.setActionUrl(menuItemDto.getUrl());

				if (menuItems == null) {
					menuItems = new ArrayList<ApplicationMenuItem>();
				}
				menuItems.add(menuItem);
				continue;
			}

			List<ApplicationMenuItem> childItems = prepareApplicationMenu(menuItemDto.getChildren(), appMenu);
			if (childItems == null || childItems.isEmpty()) {
				continue;
			}

			ApplicationMenuHeader menuHeader = new ApplicationMenuHeader();
			menuHeader.setLabel(menuItemDto.getEngName());
			menuHeader.getApplicationMenuItems().addAll(childItems);

			appMenu.addApplicationMenuHeader(menuHeader);

			// Keep number IDs of menu and its items to be unique among headers and items of the same type
			String menuId = String.valueOf(appMenu.getApplicationMenuHeaders().size());
			menuHeader.setMenuId(menuId);
			for (ApplicationMenuItem childItem : menuHeader.getApplicationMenuItems()) {
				childItem.setMenuId(menuId);
			}
		}

		return menuItems;
	}

	/**
	 * Serialize the given list of {@link MenuItemDTO} into a {@link StringBuilder}.
	 * 
	 * 
	 * @param items
	 * @param tmp
	 * @param level
	 */
	private static void serializeMenuItems(List<MenuItemDTO> items, StringBuilder tmp, int level) {

		if (items == null) {
			return;
		}

		for (MenuItemDTO item : items) {
			for (int i = 1; i <= level; i++) {
				tmp.append('\t');
			}
			tmp.append(item.getFunctionCode()).append('\t').append(item.getEngName()).append('\n');
			serializeMenuItems(item.getChildren(), tmp, level + 1);
		}
	}

	/**
	 * Method to setup the necessary user detail information and application menu after SAML authentication is done. 
	 */	
	public void setupAfterLogin() {
	    JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser();
	    setupAfterLogin(null, judiciaryUser, false);
	    authorizatedfunctions = new ArrayList<>();
	    List<JudiciaryFunction> judfunctions = (List) judiciaryUser.getPropertyByUserType("FUNCTIONS", "FUNCTIONS");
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
	    if (AppResourceUtil.getInstance().getProgramLanguage() == null) {
		AppResourceUtil.getInstance().setProgramLanguage("JSF");
	    }
	    FacesUtil.redirect(AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED", DEFAULT_JSF_MAIN_PAGE_PATH));
	}
	
	/**
	 * Method to redirect back to the login screen.
	 */
	public void loginAgain(){
	  FacesUtil.redirect("/pages/common/login.jsp");
	}

    	/**
    	 * API for Logout method
    	 * 
    	 * @return null; redirects to the log in page for local users, for SAML users clears the session and redirects to the logout URL,
    	 *         and for the users of the sign-on channels (a String principal of a signed-in user) redirects to the logout URL
    	 */
    	public String logout() {
    	    // This assumes an authentication is present; with none, getAuthentication() returns
    	    // null and the call fails. Principals of other types, and a String principal with no
    	    // user signed in, are neither cleared nor redirected.
    	    Object objUser = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    
    	    if (objUser instanceof LocalUserDetails) {
        		// clear contexts
    	    	SecurityContextHolder.clearContext();
    	    	FacesUtil.clearSession();
    	    	FacesUtil.redirect("/pages/common/login.jsp");
    	    } else if (objUser instanceof SamlUser) {
            		SamlUser user = (SamlUser) objUser;
            		FacesContext facesContext = FacesContext.getCurrentInstance();
    
            		// clear contexts
            		SecurityContextHolder.clearContext();
            		FacesUtil.clearSession();
    
        	    	// responseComplete stops the JSF lifecycle so no view is rendered after the
        	    	// redirect.
        	    	FacesUtil.redirect("/logout?userId=" + user.getUserName());
            		facesContext.responseComplete();
    	    } else if (objUser instanceof String && LoginHelper.isLogined()) {
    	    	// the sign-on channels' principal (SAML, PORTAL, PROXY): the session's user as XML
    	    	FacesUtil.redirect("/logout?userId=" + SessionUtil.getJudiciaryUser().getInternalUserProperty("LOGIN_NAME"));
    	    	FacesContext.getCurrentInstance().responseComplete();
    	    }
    
    	    return null;
    	}

    	/**
    	 * Returns the user account details for the given local user.
    	 * 
    	 * @param userDetails Source of the data 
    	 * 
    	 * @return the account of the user the security service answered the login with
    	 */
    	private FmkIntlUserAcDTO getUser(LocalUserDetails userDetails) {
    	    FmkIntlUserAcDTO userDTO = null;
	    if (CommonUtil.isNull(userDTO)) {
	      	userDTO = new FmkIntlUserAcDTO();
	      	userDTO.setLoginName(userDetails.getUsername());
	      	userDTO.setGivenName((String) userDetails.getUser().getInternalUserProperty("ENGLISH_GIVEN_NAME"));
	    }
	    return userDTO;
	}

	/**
	 * @return the authenticationManager
	 */
	public AuthenticationManager getAuthenticationManager() {
		return authenticationManager;
	}

	/**
	 * @param authenticationManager the authenticationManager to set
	 */
	public void setAuthenticationManager(AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the logoutMsgCde
	 */
	public String getLogoutMsgCde() {
		// A null or empty code falls back to FMK0002.
		if (CommonUtil.isNullOrEmpty(logoutMsgCde)) {
			return "FMK0002";
		}
		return logoutMsgCde;
	}

	/**
	 * @param logoutMsgCde the logoutMsgCde to set
	 */
	public void setLogoutMsgCde(String logoutMsgCde) {
		this.logoutMsgCde = logoutMsgCde;
	}

	/**
	 * @return the applicationMenuMgmtBean
	 */
	private ApplicationMenuMgmtBean getApplicationMenuMgmtBean() {
		return FacesUtil.getManagedBean("applicationMenuMgmtBean", ApplicationMenuMgmtBean.class);
	}

	/**
	 * @return the authorizatedfunctions
	 */
	public List<AppFunctionDTO> getAuthorizatedfunctions() {
		return authorizatedfunctions;
	}

	/**
	 * @param authorizatedfunctions the authorizatedfunctions to set
	 */
	public void setAuthorizatedfunctions(List<AppFunctionDTO> authorizatedfunctions) {
		this.authorizatedfunctions = authorizatedfunctions;
	}

}
