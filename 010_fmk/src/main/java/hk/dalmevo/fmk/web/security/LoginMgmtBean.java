package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryFunction;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuMgmtBean;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.RequestScoped;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The Class LoginMgmtBean is the backing bean of the login page.
 */
@ManagedBean(name = "loginMgmtBean")
@RequestScoped
public class LoginMgmtBean {

    /** The Constant LOGIN_SUCCESS. */
    public static final String LOGIN_SUCCESS = "loginSuccess";
    /** The Constant LOGOUT_SUCCESS. */
    public static final String LOGOUT_SUCCESS = "loggedout";
    /** The Constant CHANGE_PASSWORD_SUCCESS. */
    public static final String CHANGE_PASSWORD_SUCCESS = "changePasswordSuccess";
    /** The Constant ANONYMOUS_USER. */
    public static final String ANONYMOUS_USER = "anonymousUser";

    /** The user name. */
    private String userName;
    /** The password. */
    private String password;
    /** The logout message code. */
    private String logoutMsgCde;
    /** The authentication manager. */
    @ManagedProperty("#{authenticationManager}")
    private AuthenticationManager authenticationManager;

    /**
     * Gets the {@link SecurityFacade}.
     * 
     * @return the SecurityFacade instance
     */
    private SecurityFacade getSecurityFacade() {
        // A failed lookup returns null, so the functions lookup during setup would then fail with
        // a NullPointerException.
        try {
            Context context = new InitialContext();
            return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The init method for a login bean.
     */
    public void init() {
        // redirect to home by default
        boolean autoRedirect = true;
        // Grabs the current user from spring security and makes sure its not an anonymous user
        Object obj = SecurityContextHolder.getContext().getAuthentication().getPrincipal();

        // A missing principal or Spring Security's anonymous principal string means no one is
        // logged in; anything else is sent to home.
        if (obj == null || (obj != null && obj instanceof String && ((String) obj).equals(ANONYMOUS_USER))) {
            // no logged in user, stay on the page
            autoRedirect = false;
        }

        if (autoRedirect) {
            this.getApplicationMenuMgmtBean().goToHome();
        }
    }

    /**
     * Login.
     * 
     * @return the string
     */
    public String login() {
        // authenticate the user
        try {
            // prepare for local authentication
            Authentication request = new UsernamePasswordAuthenticationToken(this.userName, this.password);
            // A failed authentication throws AuthenticationException and is caught below; a null
            // result just skips setup without a message.
            Authentication auth = this.authenticationManager.authenticate(request);
            if (!CommonUtil.isNull(auth)) {
                // if authentication is successful set the authentication into security context holder
                SecurityContextHolder.getContext().setAuthentication(auth);
                // get user details from the auth object
                LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal();
                // get user
                FmkIntlUserAcDTO userDTO = this.getUser(userDetails);
                // Remove all managed bean in faces context
                FacesUtil.clearAllManagedBean();
                // get session of current request
                HttpSession session = SessionUtil.getHttpSession();
                // build the judiciary user with the session id
                JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(userDTO, session.getId());
                // after login success some function need invoking
                this.setupAfterLogin(userDTO, judiciaryUser, true);
                // set the judiciary user to session
                session.setAttribute("JudiciaryUser", judiciaryUser);

            }
        }
        catch (AuthenticationException e) {
            FacesMessage message = new FacesMessage();
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            // The exception's text is shown to the user next to the login button.
            message.setSummary("Your login attempt was not successful, try again.\r\n" + " Caused by " + e.getMessage());
            FacesContext.getCurrentInstance().addMessage("loginForm:btnLoginId", message);
        }
        // Returns null in every case, so JSF stays on the same view; the LOGIN_SUCCESS outcome is
        // not used here.
        return null;
    }

    /**
     * invoking some function for both saml and local user.
     * 
     * @param userDTO
     *            the user dto
     * @param judiciaryUser
     *            the judiciary user
     * @param isLocalUser
     *            tell us boolean value is local user or not.
     */
    protected void setupAfterLogin(FmkIntlUserAcDTO userDTO, JudiciaryUser judiciaryUser, boolean isLocalUser) {
        // it is a local user then
        if (isLocalUser) {
            // find function for user (local user)
            List<FmkIntlFuncDTO> functions = this.getSecurityFacade().findFunctionsForIntlUser(userDTO.getLoginName(),
                    AppResourceUtil.getInstance().getProjectCode(),
                    (CommonUtil.isNull(judiciaryUser.getWorkstation())) ? null : judiciaryUser.getWorkstation().getWorkstationName());
            // get the configuration data
            String leftMenuConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.MENU.LEFTMENU",
                    "0");
            // The default "0" disables the left menu flag, which causes the application menu to be
            // rebuilt from the functions.
            Boolean leftMenu = CommonUtil.toBoolean(leftMenuConfig);
            if (!leftMenu) {
                // update application menu with list of functions (local user)
                this.getApplicationMenuMgmtBean().updateApplicationMenu(functions);
            }
            // assign function information (local user)
            JudiciaryUserAssembler.addFunctions(judiciaryUser, functions);
        }
        // if saml user
        else {
            // SAML users already carry their functions, so they are copied to DTOs rather than
            // looked up again.
            List<FmkIntlFuncDTO> functions = new ArrayList<FmkIntlFuncDTO>();
            // for saml user, need copy the function to.
            if (!CommonUtil.isNullOrEmpty(judiciaryUser.getFunctions())) {
                for (JudiciaryFunction judWebFunc : judiciaryUser.getFunctions()) {
                    // create a temp function
                    FmkIntlFuncDTO temp = (FmkIntlFuncDTO) DataTypeUtil.copyProperties(judWebFunc, FmkIntlFuncDTO.class);
                    // set function field
                    temp.setFunctionId(judWebFunc.getFuncId());
                    // These fields are set by hand after the generic property copy, because the
                    // source and target use different property names.
                    temp.setFunctionCode(judWebFunc.getCode());
                    temp.setFunctionDesc(judWebFunc.getEnglishDescription());
                    // if not contain the temp then add and otherwise
                    if (!functions.contains(temp)) {
                        // add to returning list
                        functions.add(temp);
                    }
                }
            }
            // get the configuration data
            String leftMenuConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.MENU.LEFTMENU",
                    "0");
            Boolean leftMenu = CommonUtil.toBoolean(leftMenuConfig);
            if (!leftMenu) {
                // update application menu with list of functions (saml user)
                this.getApplicationMenuMgmtBean().updateApplicationMenu(functions);
            }
        }
    }

    /**
     * invoking some function for saml user and redirect to the welcome page.
     * 
     */
    public void setupAfterLogin() {
        // get session of current request
        HttpSession session = SessionUtil.getHttpSession();
        // get the judiciary user from session
        JudiciaryUser judiciaryUser = (JudiciaryUser) session.getAttribute("JudiciaryUser");
        // The user DTO is null here; the SAML branch never reads it.
        setupAfterLogin(null, judiciaryUser, false);
        FacesUtil.redirect(AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED",
                "/pages/restricted/home.jsf"));
    }

    /**
     * Redirects to the login page.
     */
    public void loginAgain() {
        FacesUtil.redirect("/pages/common/login.jsf");
    }

    /**
     * Logout.
     * 
     * @return the string
     */
    public String logout() {
        Object objUser = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // Any other principal type, including the anonymous string, clears nothing and returns
        // null.
        if (objUser instanceof LocalUserDetails)

        {
            SecurityContextHolder.clearContext();
            FacesUtil.clearSession();
            FacesUtil.redirect("/pages/common/login.jsf");
        }
        else if (objUser instanceof SamlUser) {
            SamlUser user = (SamlUser) objUser;
            FacesContext facesContext = FacesContext.getCurrentInstance();
            SecurityContextHolder.clearContext();
            FacesUtil.clearSession();
            // The user name is put into the query string without encoding.
            FacesUtil.redirect("/logout?userId=" + user.getUserName());
            // This stops JSF from rendering a response on top of the redirect.
            facesContext.responseComplete();
        }
        return null;
    }

    /**
     * Gets the {@link FmkIntlUserAcDTO} from the local user details object.
     * 
     * @param userDetails
     *            the user details
     * @return the {@link FmkIntlUserAcDTO}
     */
    private FmkIntlUserAcDTO getUser(LocalUserDetails userDetails) {
        // get the user details from user details object
        FmkIntlUserAcDTO userDTO = userDetails.getUser();

        // A missing DTO is replaced by an empty one, so the later assembler calls always receive
        // an object.
        return !CommonUtil.isNull(userDTO) ? userDTO : new FmkIntlUserAcDTO();
    }

    /**
     * Gets the authentication manager.
     * 
     * @return the authentication manager
     */
    public AuthenticationManager getAuthenticationManager() {
        return this.authenticationManager;
    }

    /**
     * Sets the authentication manager.
     * 
     * @param authenticationManager
     *            the new authentication manager
     */
    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    /**
     * Gets the user name.
     * 
     * @return the user name
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Sets the user name.
     * 
     * @param userName
     *            the new user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets the password.
     * 
     * @return the password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Sets the password.
     * 
     * @param password
     *            the new password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the logout message code.
     * 
     * @return the logout message code
     */
    public String getLogoutMsgCde() {
        if (CommonUtil.isNullOrEmpty(this.logoutMsgCde)) {
            // FMK0002 is the default logout message whenever no code has been set or the code is
            // empty.
            return "FMK0002";
        }
        return this.logoutMsgCde;
    }

    /**
     * Sets the logout message code.
     * 
     * @param logoutMsgCde
     *            the new logout message code
     */
    public void setLogoutMsgCde(String logoutMsgCde) {
        this.logoutMsgCde = logoutMsgCde;
    }

    /**
     * Gets the application menu mgmt bean.
     * 
     * @return the application menu mgmt bean
     */
    private ApplicationMenuMgmtBean getApplicationMenuMgmtBean() {
        // get the managed bean from faces context
        return FacesUtil.getManagedBean("applicationMenuMgmtBean", ApplicationMenuMgmtBean.class);
    }
}
