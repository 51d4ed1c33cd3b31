/*
 * Backs the login, logout and change-password pages as a request-scoped JSF bean whose userName,
 * password and new-password fields are bound from the page forms. Login checks the account's lock
 * flag, authenticates through the injected Spring AuthenticationManager with the hashed password,
 * and stores the result in the SecurityContextHolder. It then puts a JudiciaryWebUser in the HTTP
 * session, rebuilds the application menu from the functions of the user's roles, and redirects.
 * Logout and changePassword read the principal back from that same security context, so they
 * depend on a login having set it. Every action returns null, so JSF stays on the current view
 * unless a redirect or forward was issued.
 */
package hk.dalmevo.fmk.view.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.PasswordUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkRoleDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuMgmtBean;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.JudiciaryUserAssembler;
import hk.dalmevo.fmk.web.security.JudiciaryWebUser;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;
import hk.dalmevo.fmk.web.security.saml.SamlUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.RequestScoped;
import javax.faces.context.FacesContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Registered under the EL name loginMgmtBean; a new instance is created for each request, so the
 * form fields do not survive between requests.
 */
@ManagedBean(name = "loginMgmtBean")
@RequestScoped
public class LoginMgmtBean {
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String LOGOUT_SUCCESS = "loggedout";
    public static final String CHANGE_PASSWORD_SUCCESS = "changePasswordSuccess";
    /**
     * Principal string Spring Security uses for an unauthenticated visitor; init compares against
     * it to tell anonymous visitors from logged-in users.
     */
    public static final String ANONYMOUS_USER = "anonymousUser";
    
    /**
     * Failure threshold used in login: when a stored fail count of 4 is incremented to 5, the
     * account's lock flag is set.
     */
    private static final int LOGIN_TRIAL_MAX_COUNT = 5;

    private String userName;
    private String password;
    private String newPassword;
    private String newPassword2;
    /**
     * Optional message code for the logout page; getLogoutMsgCde substitutes a default when this
     * is null or empty.
     */
    private String logoutMsgCde;

    /**
     * Filled by JSF from the bean named authenticationManager through the public setter below,
     * which managed-property injection requires.
     */
    @ManagedProperty("#{authenticationManager}")
    private AuthenticationManager authenticationManager;

    @ManagedProperty("#{securityFacade}")
    private SecurityFacade securityFacade;
    
    /**
     * Sends an already-authenticated user straight to home. A null principal, or the anonymousUser
     * string, leaves autoRedirect false so the current page renders; any other principal object
     * triggers goToHome.
     */
    public void init() {
        boolean autoRedirect = true;
        Object obj = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        if (obj == null) {
            autoRedirect = false;
        } else if (obj != null && obj instanceof String) {
            if (((String)obj).equals(ANONYMOUS_USER)) {
                autoRedirect = false;
            }
        }
        if (autoRedirect) {
            // Automatically go to home page
            getApplicationMenuMgmtBean().goToHome();
        }
    }

    public String login() {
        try {
            // The lock flag is checked before authenticating, so a locked account never reaches
            // the AuthenticationManager and its fail count is not touched; it only gets the locked
            // message.
            boolean isUserLocked = securityFacade.getLockFlag(userName);
            if (!isUserLocked) {
                // The password is passed through CryptoUtil.getSecurePassword before
                // authentication, the same transform passwordPolicy applies before comparing
                // against the stored login password, so the stored value is held in that
                // transformed form.
                Authentication request = new UsernamePasswordAuthenticationToken(this.getUserName(),
                    CryptoUtil.getSecurePassword(this.getPassword()));
                Authentication auth = authenticationManager.authenticate(request);
                // If the manager returns null, nothing is stored and the method falls through to
                // return null without a message.
                if (auth != null) {
                    SecurityContextHolder.getContext().setAuthentication(auth);
                    // The cast assumes the authentication provider for this form yields a
                    // LocalUserDetails principal.
                    LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal();

                    FmkUserDTO userDTO = getUser(userDetails);
                    // Managed beans are cleared after authentication succeeds and before the
                    // session user is stored and the menu bean is fetched again below.
                    FacesUtil.clearAllManagedBean();

                    JudiciaryWebUser judiciaryWebUser = JudiciaryUserAssembler.toJudiciaryWebUser(userDTO);
                    judiciaryWebUser.setThisSuccessLoginDateTime(new Date());

                    HttpSession session = SessionUtil.getHttpSession();
                    // The web user is kept in the session under the key JudiciaryUser, stamped
                    // with this login's time.
                    session.setAttribute("JudiciaryUser", judiciaryWebUser);

                    // Update last login datetime
                    JudiciaryUser user = JudiciaryUserAssembler.toJudiciaryUser(judiciaryWebUser, SessionUtil.getSessionId());
                    securityFacade.updateLastLoginDateTime(user, userDTO.getUserId());

                    // The menu is built from the functions of every role the user holds; a user
                    // with no roles yields an empty role-id list.
                    List<FmkFuncDTO> functions = securityFacade.findFunctions(getUserRoleIds(userDTO.getUserRoles()));
                    getApplicationMenuMgmtBean().updateApplicationMenu(functions);

                    Date lastPasswordChangeDateTime = userDTO.getLastPasswordChangeDateTime();
                    // A missing last-change date is treated like an expired password, so a user
                    // who has never changed it is sent to the change-password page.
                    if (lastPasswordChangeDateTime == null || PasswordUtil.isPasswordExpired(lastPasswordChangeDateTime)) {
                        // Go to secured Change password page
                        FacesUtil.redirect("/pages/restricted/changePassword.jsf");
                    } else {
                        // Go to secured Welcome / Home page
                        FacesUtil.redirect(AppResourceUtil.getInstance().getAppConfigData().getValue("SECURED_WELCOME_PAGE"));
                    }
                }
            } 
            else {
                FacesMessage message = new FacesMessage();
                message.setSeverity(FacesMessage.SEVERITY_ERROR);
                message.setSummary("Your account is locked.");
                // The message is attached to the login button's client id so it shows next to that
                // control.
                FacesContext.getCurrentInstance().addMessage("loginForm:btnLoginId", message);
            }      
        } catch (AuthenticationException e) {
            FacesMessage message = new FacesMessage();
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            message.setSummary("Your login attempt was not successful, try again.\r\n Caused by "
                + e.getMessage());
            FacesContext.getCurrentInstance().addMessage("loginForm:btnLoginId", message);
            // Fail counting runs only on an AuthenticationException; a null count from the facade
            // means nothing is updated.
            Integer loginTrialCount = securityFacade.getFailCount(userName);

            //if the login trial count is null then nothing is updated.
            if (!CommonUtil.isNull(loginTrialCount)) {
               
                if (loginTrialCount == LOGIN_TRIAL_MAX_COUNT) {
                   loginTrialCount = 1;  
                }
                else{
                    loginTrialCount = loginTrialCount+1;
                }
                   securityFacade.updateFailCount(userName, loginTrialCount);

                // For example, a stored count of 4 becomes 5 here, is saved, and then the lock
                // flag is set, so the next login attempt is refused before authentication.
                if (loginTrialCount >= LOGIN_TRIAL_MAX_COUNT) {
                    securityFacade.updateLockFlag(userName, true);
                }
            }
        }
        return null;
    }

    /**
     * Collects role ids in the order of the given list, for the functions lookup.
     */
    private List<Integer> getUserRoleIds(List<FmkRoleDTO> roles) {
        List<Integer> roleIds = new ArrayList<Integer>();
        for (FmkRoleDTO role : roles) {
            roleIds.add(role.getRoleId());
        }
        return roleIds;
    }

    /**
     * Handles two kinds of principal: a LocalUserDetails from form login, and anything else, which
     * is cast to SamlUser.
     */
    public String logout() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Object objUser = auth.getPrincipal();
        // Local logout clears the security context and the session, records the logout time for
        // the user id, and then redirects to the login page.
        if (objUser instanceof LocalUserDetails) {
            SecurityContextHolder.clearContext();
            FacesUtil.clearSession();
            securityFacade.updateLastLogoutDateTime(((LocalUserDetails)objUser).getUser().getUserId());
            // Go to login page
            FacesUtil.redirect("/pages/common/login.jsf");
        }
        else {
            SamlUser user = (SamlUser) objUser;

            FacesContext facesContext = FacesContext.getCurrentInstance();
            try {   
                HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
                HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
                // SAML logout is delegated by forwarding to the /logout path with the user id as a
                // query parameter.
                RequestDispatcher dispatcher = request.getRequestDispatcher("/logout?userId="+user.getUserId());
                dispatcher.forward(request, response);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // responseComplete runs in finally, so JSF skips rendering its own view after the
                // forward, even when the forward threw.
                facesContext.responseComplete();
            }
        }
        return null;
    }

    /**
     * Returns an empty FmkUserDTO instead of null, so callers can read fields without a null
     * check.
     */
    private FmkUserDTO getUser(LocalUserDetails userDetails) {
        FmkUserDTO userDTO = (userDetails.getUser());
        return userDTO != null ? userDTO : new FmkUserDTO();
    }

    public AuthenticationManager getAuthenticationManager() {
        return authenticationManager;
    }

    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    public SecurityFacade getSecurityFacade() {
        return securityFacade;
    }

    public void setSecurityFacade(SecurityFacade securityFacade) {
        this.securityFacade = securityFacade;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewPassword2() {
        return newPassword2;
    }

    public void setNewPassword2(String newPassword2) {
        this.newPassword2 = newPassword2;
    }

    public String getLogoutMsgCde() {
        if (CommonUtil.isNullOrEmpty(logoutMsgCde)) {
            // Default logout message code when none was set.
            return "COM0004";
        } else {
            return logoutMsgCde;
        }
    }

    public void setLogoutMsgCde(String logoutMsgCde) {
        this.logoutMsgCde = logoutMsgCde;
    }

    /**
     * Checks run in order: the confirmation match, then the presence of the principal, then the
     * password policy. Any exception, including from the facade or redirect, is reported as a
     * change-password error on the same button.
     */
    public String changePassword() {
        try {
            if (newPassword.equals(newPassword2)) {
                LocalUserDetails userDetails = (LocalUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                if (userDetails != null) {
                    FmkUserDTO userDTO = getUser(userDetails);

                    // A null result from passwordPolicy means the new password is accepted.
                    String retMsg = passwordPolicy(userDTO.getLoginPassword(), newPassword);
                    if (retMsg == null) {
                        // Saves the hashed new password and the change time for the logged-in user
                        // id.
                        securityFacade.updateLastPasswordChangeDateTime(userDetails.getUser().getUserId(),
                            CryptoUtil.getSecurePassword(newPassword));
                        // The menu is rebuilt from the user's roles before redirecting to the
                        // secured welcome page read from the application config.
                        List<FmkFuncDTO> functions = securityFacade.findFunctions(getUserRoleIds(userDTO.getUserRoles()));
                        getApplicationMenuMgmtBean().updateApplicationMenu(functions);
                        FacesUtil.redirect(AppResourceUtil.getInstance().getAppConfigData().getValue("SECURED_WELCOME_PAGE"));
                    } else {
                        FacesMessage message = new FacesMessage();
                        message.setSeverity(FacesMessage.SEVERITY_ERROR);
                        message.setSummary(retMsg);
                        FacesContext.getCurrentInstance().addMessage("changePwdForm:btnChangePwd", message);
                    }
                } else {
                    FacesMessage message = new FacesMessage();
                    message.setSeverity(FacesMessage.SEVERITY_ERROR);
                    message.setSummary("Error: Change password failed, userDetails is NULL.");
                    FacesContext.getCurrentInstance().addMessage("changePwdForm:btnChangePwd", message);
                }
            } else {
                FacesMessage message = new FacesMessage();
                message.setSeverity(FacesMessage.SEVERITY_ERROR);
                message.setSummary("Error: New Password and Confirm Password is not matched.");
                FacesContext.getCurrentInstance().addMessage("changePwdForm:btnChangePwd", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FacesMessage message = new FacesMessage();
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            message.setSummary("Error: Change password failed.\nException: " + e.getMessage());
            FacesContext.getCurrentInstance().addMessage("changePwdForm:btnChangePwd", message);
        }

        return null;
    }

    /**
     * First rejects a password whose hashed form equals the stored current one. Otherwise it maps
     * the codes from PasswordUtil.validatePassword to messages: 1 length, 2 no letter, 3 no digit,
     * 4 dictionary word. Any other code leaves retMsg null, so the password is accepted.
     */
    private String passwordPolicy(String curPwd, String newPwd) throws IOException {
        String retMsg = null;
        if (CryptoUtil.getSecurePassword(newPwd).equals(curPwd)) {
            retMsg = "Error: New password cannot be same as the current one.";
        } else {
            Integer retMsgCode = PasswordUtil.validatePassword(newPwd);
            if (retMsgCode == 1) {
                retMsg = "Error: At least 6 characters and at most 15 characters for the new password.";
            } else if (retMsgCode == 2) {
                retMsg = "Error: New password must contain at least 1 alphabet character.";
            } else if (retMsgCode == 3) {
                retMsg = "Error: New password must contain at least 1 numeric character.";
            } else if (retMsgCode == 4) {
                retMsg = "Error: New password should not contain any word from dictionary.";
            }
        }
        return retMsg;
    }

    /**
     * Looks up the menu bean by its managed-bean name, so login and changePassword update the same
     * instance the pages use.
     */
    private ApplicationMenuMgmtBean getApplicationMenuMgmtBean() {
        return FacesUtil.getManagedBean("applicationMenuMgmtBean", ApplicationMenuMgmtBean.class);
    }

    /**
     * Exposes the configured session timeout from AppResourceUtil to the page.
     */
    public int getSessionTimeoutCounter() {
        return AppResourceUtil.getInstance().getSessionTimeout();
    }
}
