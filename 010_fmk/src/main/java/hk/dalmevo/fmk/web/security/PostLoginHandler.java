/*
 * Finishes login after authentication. It reads the JudiciaryUser from the session and can check
 * that user's groups through the security EJB. It then completes the login according to the
 * configured security channel. For the SAML and PROXY channels it loads the user's functions,
 * filters the user's groups and redirects to the SSO login page. For PORTAL it also stores user
 * preferences and redirects through doSucessRedirect. A user who is missing or has no groups has
 * the security context cleared and is forwarded to the unauthorized page.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;

@WebServlet(urlPatterns = { "/pages/restricted/postLogin" })
public class PostLoginHandler extends HttpServlet {
  private static final long serialVersionUID = 1L;

  // Fallback used when the config has no SSO.SECURITY.GROUPMATCH entry; like any configured value,
  // it goes through CommonUtil.toBoolean.
  private static final String DEFAULT_SSO_SECURITY_GROUPMATCH = "1";

  // Creates a new InitialContext and does a JNDI lookup on every call; any lookup failure is
  // printed and the method returns null.
  private SecurityFacade getSecurityFacade() {

    try {
      Context context = new InitialContext();
      return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  // Uses the same JNDI pattern as getSecurityFacade, but is protected, so a subclass may override
  // it.
  protected ApplicationFacade getApplicationFacade() {

    try {
      Context context = new InitialContext();
      return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }

  }

  // GET is handled exactly like POST, so either method reaches the post-login flow.
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    doPost(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // Stays false when the check is disabled; it is only read together with
    // isGroupMatchCheckEnabled.
    boolean isGroupMatch = false;
    String groupMatchCheckEnable = AppResourceUtil.getInstance().getAppConfigData()
        .getValue("SSO.SECURITY.GROUPMATCH", DEFAULT_SSO_SECURITY_GROUPMATCH);
    Boolean isGroupMatchCheckEnabled = CommonUtil.toBoolean(groupMatchCheckEnable);
    HttpSession session = request.getSession();
    String channel = AppResourceUtil.getInstance().getSecurityChannel();
    JudiciaryUser judiciaryUser = (JudiciaryUser) session.getAttribute("JudiciaryUser");
    // Only allow access if can retrieve user details and is not anonymous.
    if (!CommonUtil.isNull(judiciaryUser)
        && !CommonUtil.isNullOrEmpty(judiciaryUser.getUserGroups())) {
      // The group check runs before the channel is examined, so it is made even for LOGIN, which
      // then returns.
      if (isGroupMatchCheckEnabled) {
        isGroupMatch = getSecurityFacade().isUserGroupMatches(judiciaryUser.getLoginName(),
            judiciaryUser.getUserGroups());
      }
      // LOGIN returns here without forwarding or redirecting.
      if ("LOGIN".equals(channel)) {
        return;
      }
      if ("SAML".equals(channel)
          || "PROXY".equals(channel)) {
        // The condition reduces to "check enabled and groups did not match". Enabled with
        // isGroupMatch false forwards to the unauthorized page; with the check disabled, the else
        // branch always runs.
        if (isGroupMatchCheckEnabled && (!isGroupMatchCheckEnabled || !isGroupMatch)) {
          RequestDispatcher dispatcher = request
              .getRequestDispatcher("/pages/common/unauthorized.jsf");
          dispatcher.forward(request, response);
        } else {
          String projectCode = AppResourceUtil.getInstance().getProjectCode();
          // The facade receives null as the workstation name when the user has no workstation.
          List<FmkIntlFuncDTO> fmkIntlFuncDTOs = getSecurityFacade().findFunctionsForIntlUser(
              judiciaryUser.getLoginName(), projectCode,
              CommonUtil.isNull(judiciaryUser.getWorkstation()) ? null
                  : judiciaryUser.getWorkstation().getWorkstationName());
          // Functions are added before filterUserGroups, and the session attribute is set
          // afterwards, so the stored user has both the functions and the filtered groups.
          JudiciaryUserAssembler.addFunctions(judiciaryUser, fmkIntlFuncDTOs);
          JudiciaryUserAssembler.filterUserGroups(judiciaryUser);
          session.setAttribute("JudiciaryUser", judiciaryUser);
          response.sendRedirect(request.getContextPath() + "/pages/restricted/ssoLogin.jsf");
        }
      }

      // This block is separate from the SAML/PROXY block; because channel holds a single value, at
      // most one of the two runs.
      if ("PORTAL".equals(channel)) {
        if (isGroupMatchCheckEnabled
            && (!isGroupMatchCheckEnabled || !isGroupMatch)) {
          RequestDispatcher dispatcher = request
              .getRequestDispatcher("/pages/common/unauthorized.jsf");
          dispatcher.forward(request, response);
        } else {
          String projectCode = AppResourceUtil.getInstance().getProjectCode();
          List<FmkIntlFuncDTO> fmkIntlFuncDTOs = getSecurityFacade().findFunctionsForIntlUser(
              judiciaryUser.getLoginName(), projectCode,
              CommonUtil.isNull(judiciaryUser.getWorkstation()) ? null
                  : judiciaryUser.getWorkstation().getWorkstationName());
          // Preferences are keyed by the portal id from the request and stored under
          // userPreference before the user object is updated.
          String pid = LoginHelper.getPortalId(request);
          Map<String, String> userPreferences =
              getApplicationFacade().getUserPreferences(judiciaryUser, pid);
          session.setAttribute("userPreference", userPreferences);
          JudiciaryUserAssembler.addFunctions(judiciaryUser, fmkIntlFuncDTOs);

          JudiciaryUserAssembler.filterUserGroups(judiciaryUser);
          session.setAttribute("JudiciaryUser", judiciaryUser);
          // SAML/PROXY redirects inline, but PORTAL goes through the overridable doSucessRedirect.
          doSucessRedirect(request, response);
          
        }
      }
    } else {
      // Drops the current thread's Spring Security authentication before the unauthorized page is
      // shown.
      SecurityContextHolder.clearContext();
      RequestDispatcher dispatcher =
          request.getRequestDispatcher("/pages/common/unauthorized.jsf");
      dispatcher.forward(request, response);
    }
  }

  // Default target for successful PORTAL logins; the context path prefix keeps the redirect
  // correct when the application is deployed under a non-root path.
  protected void doSucessRedirect(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    response.sendRedirect(request.getContextPath() + "/pages/restricted/ssoLogin.jsf");
  }

}
