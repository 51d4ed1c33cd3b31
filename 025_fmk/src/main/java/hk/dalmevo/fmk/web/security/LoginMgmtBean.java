/*
 * Request-scoped JSF bean that drives form login and logout against Spring Security. login()
 * authenticates the submitted name and password through the injected AuthenticationManager and
 * stores the result in the SecurityContextHolder. It then clears managed beans, builds a
 * JudiciaryUser for the session and loads its functions into the application menu through
 * setupAfterLogin. The public no-argument setupAfterLogin rebuilds the menu for a user already
 * held in the session from that user's own functions, then redirects to the secured welcome page.
 * logout() clears the security context and session, then redirects according to whether the
 * principal is local or SAML.
 */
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
 * JSF Managed Bean - Login Management Bean
 *
 */
@ManagedBean(name = "loginMgmtBean")
@RequestScoped
public class LoginMgmtBean {

    /**
     * Constants
     */
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String LOGOUT_SUCCESS = "loggedout";
    public static final String CHANGE_PASSWORD_SUCCESS = "changePasswordSuccess";
    /**
     * Principal string that Spring Security's anonymous authentication uses; init() compares
     * against it.
     */
    public static final String ANONYMOUS_USER = "anonymousUser";

    /**
     * Basic Attributes
     */
    private String userName;
    private String password;
    /**
     * Read through getLogoutMsgCde, which falls back to FMK0002 when this is null or empty.
     */
    private String logoutMsgCde;

    @ManagedProperty(value = "#{authenticationManager}")
    private AuthenticationManager authenticationManager;

    /**
     * Business Logic
     */
    private SecurityFacade getSecurityFacade() {
        try {
            Context context = new InitialContext();
            // Looked up by JNDI on every call; on failure the exception is printed and null is
            // returned.
            return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

	public void init() {
		boolean autoRedirect = true;
		
		Object obj = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		// Only a real principal triggers the redirect home. A null principal or the anonymous
		// marker string keeps the visitor on the current page, while someone already logged in is
		// sent home.
		if (obj == null || obj != null && obj instanceof String && ((String)obj).equals(ANONYMOUS_USER)) {
			autoRedirect = false;
		}
		
		if (autoRedirect) {
			getApplicationMenuMgmtBean().goToHome();
		}
	}	

	public String login() {
        try {
			Authentication request = new UsernamePasswordAuthenticationToken(userName, password);
			// A failed authentication throws AuthenticationException, which the catch below turns
			// into a form message; a null result skips all session setup.
			Authentication auth = authenticationManager.authenticate(request);

            if (!CommonUtil.isNull(auth)) {
                SecurityContextHolder.getContext().setAuthentication(auth);

                // The cast assumes the provider yields LocalUserDetails; getUser substitutes an
                // empty DTO when the details carry no user.
                LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal();
                FmkIntlUserAcDTO userDTO = getUser(userDetails);

				// clear everything before login
				FacesUtil.clearAllManagedBean();
					
                HttpSession session = SessionUtil.getHttpSession();
                JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(userDTO, session.getId());

                // Functions are attached before the user is stored in the session, so the stored
                // JudiciaryUser already carries them.
                setupAfterLogin(userDTO, judiciaryUser, true);

                session.setAttribute("JudiciaryUser", judiciaryUser);
			}
        } catch(AuthenticationException e) {
        	FacesMessage message = new FacesMessage();
        	message.setSeverity(FacesMessage.SEVERITY_ERROR);
        	message.setSummary(new StringBuilder().append("Your login attempt was not successful, try again.\r\n")
        			.append(" Caused by ").append(e.getMessage()).toString());
        	// Attaching the message to the login button's client id lets the page show it beside
        	// that button.
        	FacesContext.getCurrentInstance().addMessage("loginForm:btnLoginId",
        			message);
        }
        // Returning null keeps JSF on the same view after both success and failure.
        return null;
	}

    private void setupAfterLogin(FmkIntlUserAcDTO userDTO, JudiciaryUser judiciaryUser,
            boolean isLocalUser) {
        if (isLocalUser) {
            // Local users get their functions from the facade by login name, project code and,
            // when a workstation is present, its name.
            List<FmkIntlFuncDTO> functions = getSecurityFacade()
                    .findFunctionsForIntlUser(
                            userDTO.getLoginName(),
                            AppResourceUtil.getInstance().getProjectCode(),
                            (CommonUtil.isNull(judiciaryUser.getWorkstation()) ? null
                                    : judiciaryUser.getWorkstation()
                                            .getWorkstationName()));

            String leftMenuConfig = AppResourceUtil.getInstance()
                    .getAppConfigData().getValue("WEB.MENU.LEFTMENU", "0");
            Boolean leftMenu = CommonUtil.toBoolean(leftMenuConfig);
            // The application menu is updated only when the WEB.MENU.LEFTMENU setting (default
            // "0") converts to false.
            if (!leftMenu) {
                getApplicationMenuMgmtBean().updateApplicationMenu(functions);
            }
            JudiciaryUserAssembler.addFunctions(judiciaryUser, functions);
        } else {
            // Non-local users already hold their functions. Each is copied into a DTO with id,
            // code and English description set explicitly, and contains() relies on FmkIntlFuncDTO
            // equality to skip duplicates.
            List<FmkIntlFuncDTO> functions = new ArrayList<FmkIntlFuncDTO>();
            if (!CommonUtil.isNullOrEmpty(judiciaryUser.getFunctions())) {
                for (JudiciaryFunction judWebFunc : judiciaryUser.getFunctions()) {
                    FmkIntlFuncDTO temp = (FmkIntlFuncDTO) DataTypeUtil
                            .copyProperties(judWebFunc, FmkIntlFuncDTO.class);
                    temp.setFunctionId(judWebFunc.getFuncId());
                    temp.setFunctionCode(judWebFunc.getCode());
                    temp.setFunctionDesc(judWebFunc.getEnglishDescription());
                    if (!functions.contains(temp)) {
                        functions.add(temp);
                    }
                }
            }

            String leftMenuConfig = AppResourceUtil.getInstance()
                    .getAppConfigData().getValue("WEB.MENU.LEFTMENU", "0");
            Boolean leftMenu = CommonUtil.toBoolean(leftMenuConfig);
            if (!leftMenu) {
                getApplicationMenuMgmtBean().updateApplicationMenu(functions);
            }
        }
    }

    public void setupAfterLogin() {
        HttpSession session = SessionUtil.getHttpSession();
        // Expects the JudiciaryUser stored by an earlier login under the same "JudiciaryUser" key;
        // the null DTO passed next is never read in the non-local branch.
        JudiciaryUser judiciaryUser = (JudiciaryUser) session
                .getAttribute("JudiciaryUser");
        setupAfterLogin(null, judiciaryUser, false);

        // The welcome page comes from WEB.WELCOME.PAGE.SECURED, defaulting to the restricted home
        // page.
        FacesUtil.redirect(AppResourceUtil.getInstance().getAppConfigData()
                .getValue("WEB.WELCOME.PAGE.SECURED",
                        "/pages/restricted/home.jsf"));
    }
	
	public void loginAgain() {
		FacesUtil.redirect("/pages/common/login.jsf");
	}
	
	public String logout() {
		Object objUser = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		// Only local and SAML principals are handled; any other principal leaves the context and
		// session untouched.
		if (objUser instanceof LocalUserDetails) {
			SecurityContextHolder.clearContext();
			FacesUtil.clearSession();
			FacesUtil.redirect("/pages/common/login.jsf");	
		} else if (objUser instanceof SamlUser) {
			SamlUser user = (SamlUser) objUser;
			// The FacesContext is captured before clearing so responseComplete() can end the JSF
			// lifecycle after redirecting to /logout with the user name as userId.
			FacesContext facesContext = FacesContext.getCurrentInstance();
			SecurityContextHolder.clearContext();
			FacesUtil.clearSession();
			FacesUtil.redirect(new StringBuilder("/logout?userId=")
					.append(user.getUserName()).toString());
			facesContext.responseComplete();
		}
		
		return null;
	}

    private FmkIntlUserAcDTO getUser(LocalUserDetails userDetails){
        FmkIntlUserAcDTO userDTO = userDetails.getUser();

		// Never returns null, so later assembler calls always receive a DTO.
		return (!CommonUtil.isNull(userDTO) ? userDTO : new FmkIntlUserAcDTO());
    }

    /**
     * Getters/Setters
     */
    public AuthenticationManager getAuthenticationManager() {
        return authenticationManager;
    }

    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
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
	
    public String getLogoutMsgCde() {
    	if (CommonUtil.isNullOrEmpty(logoutMsgCde)) {
    		// Default message code when no logout code was set.
    		return "FMK0002";
    	}
    	
		return logoutMsgCde;
	}

	public void setLogoutMsgCde(String logoutMsgCde) {
		this.logoutMsgCde = logoutMsgCde;
	}

    private ApplicationMenuMgmtBean getApplicationMenuMgmtBean() {
        // Resolved by name on each call, so it uses whichever menu bean instance is current at
        // that moment.
        return FacesUtil.getManagedBean(
                "applicationMenuMgmtBean", ApplicationMenuMgmtBean.class);
    }
}
