/*
 * Finishes a login by checking the session's user against configured security rules and then
 * preparing that user for the application. A GET or POST reads the user stored under
 * "JudiciaryUser", refuses users with no groups and can check group membership through the
 * security facade. It then acts by security channel: for SAML, PROXY and PORTAL it loads the
 * user's functions, filters groups, saves the user back and redirects to the configured secured
 * welcome page. Facades are looked up through JNDI on each use.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Servlet implementation class PostLoginHandler
 *
 */
@WebServlet("/pages/restricted/postLogin")
public class PostLoginHandler extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Fallback for SSO.SECURITY.GROUPMATCH when configuration has no value for it.
	 */
	private static final String DEFAULT_SSO_SECURITY_GROUPMATCH = "1";
	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public PostLoginHandler() {
		super();
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// GET is handled exactly like POST, so a plain redirect to this path also finishes the
		// login.
		doPost(request, response);
	}

	  /**
	   * Each lookup creates a new InitialContext; on failure the stack trace is printed and null
	   * is returned.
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
	   * Same JNDI pattern as above, for the facade that supplies user preferences.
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
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	@SuppressWarnings("unchecked")
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// getSession creates a session if none exists; a new one holds no user and so leads to the
		// unauthorized redirect below.
		HttpSession session = request.getSession();
		
		boolean isGroupMatch = false;
		String	groupMatchCheckEnable = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.SECURITY.GROUPMATCH",DEFAULT_SSO_SECURITY_GROUPMATCH);
		Boolean isGroupMatchCheckEnabled = CommonUtil.toBoolean(groupMatchCheckEnable);
		String channel = AppResourceUtil.getInstance().getSecurityChannel();
		JudiciaryUser judiciaryUser = (JudiciaryUser) session
				.getAttribute("JudiciaryUser");
		// A missing user, or one with a null or empty group list, is refused before any facade
		// call. Clearing the security context drops the authentication held for this thread before
		// redirecting.
		if (CommonUtil.isNull(judiciaryUser)
				|| CommonUtil.isNullOrEmpty(judiciaryUser.getUserGroups())) {
			SecurityContextHolder.clearContext();
			response.sendRedirect(request.getContextPath()
					+ "/unauthorized.html");
			return;
		}
		
		// isGroupMatch stays false when the check is disabled, but it is then never consulted,
		// since each use also tests the flag.
		if( isGroupMatchCheckEnabled)
			isGroupMatch = getSecurityFacade().isUserGroupMatches(judiciaryUser.getLoginName(), judiciaryUser.getUserGroups());
		
		// The LOGIN channel returns without a redirect or changes to the user. A channel matching
		// no branch also returns without writing a response.
		if ("LOGIN".equals(channel)) {
			return;
		} else if ("SAML".equals(channel) || "PROXY".equals(channel)) {
			
			// Reduces to "enabled and not matched": users failing an enabled check are refused,
			// while a disabled check lets every user through.
			if( isGroupMatchCheckEnabled && !(isGroupMatchCheckEnabled && isGroupMatch) ){
				SecurityContextHolder.clearContext();
				response.sendRedirect(request.getContextPath()
						+ "/pages/common/unauthorized.jsp");
				return;
			}
			
			String projectCode = AppResourceUtil.getInstance().getProjectCode();

			// Role codes are taken before filterUserGroups runs, so functions are looked up from
			// the full group list. The workstation name is passed as null when the user has no
			// workstation.
			List<FmkIntlFuncDTO> fmkIntlFuncDTOs = getSecurityFacade()
					.findFunctionsForIntlUser(getUserRoles(judiciaryUser.getUserGroups()), projectCode,
							judiciaryUser.getLoginName(), CommonUtil.isNull(judiciaryUser.getWorkstation()) ? null : judiciaryUser.getWorkstation().getWorkstationName());
			
			JudiciaryUserAssembler.addFunctions(judiciaryUser, fmkIntlFuncDTOs);
			JudiciaryUserAssembler.filterUserGroups(judiciaryUser); // Remove user
															// group.
			
			session.setAttribute("JudiciaryUser", judiciaryUser);
			// The target is the context path followed by the WEB.WELCOME.PAGE.SECURED value, e.g.
			// "/app" and "/pages/home.jsp" give "/app/pages/home.jsp". The user with functions and
			// filtered groups was stored in the session just before.
			response.sendRedirect(request.getContextPath() + AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));
		} else if ("PORTAL".equals(channel)) {
			// Same refusal rule as in the SAML and PROXY branch.
			if( isGroupMatchCheckEnabled && !(isGroupMatchCheckEnabled && isGroupMatch) ){
				SecurityContextHolder.clearContext();
				response.sendRedirect(request.getContextPath()
						+ "/pages/common/unauthorized.jsp");
				return;
			}
			
			String projectCode = AppResourceUtil.getInstance().getProjectCode();

			List<FmkIntlFuncDTO> fmkIntlFuncDTOs = getSecurityFacade()
					.findFunctionsForIntlUser(getUserRoles(judiciaryUser.getUserGroups()), projectCode,
							judiciaryUser.getLoginName(), CommonUtil.isNull(judiciaryUser.getWorkstation()) ? null : judiciaryUser.getWorkstation().getWorkstationName());
			
			// PORTAL additionally loads preferences for the portal id held in the session and
			// stores them as "userPreference"; the rest matches the SAML and PROXY branch.
			String pid = (String) session.getAttribute("portalId");
			Map<String, String> userPreferences = getApplicationFacade().getUserPreferences(pid);
			session.setAttribute("userPreference", userPreferences);
			
			JudiciaryUserAssembler.addFunctions(judiciaryUser, fmkIntlFuncDTOs);
			JudiciaryUserAssembler.filterUserGroups(judiciaryUser); // Remove user
															// group.
			
			session.setAttribute("JudiciaryUser", judiciaryUser);
			response.sendRedirect(request.getContextPath() + AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));
		}
	}
	
	/**
	 * Maps groups to their codes in list order; duplicates are kept.
	 */
	private List<String> getUserRoles(List<JudiciaryGroup>judiciaryGroups) {
        List<String> roleCodes = new ArrayList<String>();

        for (JudiciaryGroup role : judiciaryGroups) {
            roleCodes.add(role.getGroupCode());
        }
        return roleCodes;
    }
}
