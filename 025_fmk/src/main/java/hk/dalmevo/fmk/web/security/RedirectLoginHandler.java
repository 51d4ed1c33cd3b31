/*
 * Chooses where a user goes after a successful login. It reads the user's portlet session map for
 * this portal id and project code. If that map's "RC" entry names a configured value, it blanks
 * "RC" in the portlet session, copies every map entry into the HTTP session and redirects to the
 * SSO login page. Otherwise it uses the parent's success redirect.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet("/pages/restricted/redirectEntry")
public class RedirectLoginHandler extends PostLoginHandler {

  private static final long serialVersionUID = 1L;

  @Override
  protected void doSucessRedirect(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HttpSession session = request.getSession();
    String pid = LoginHelper.getPortalId(request);
    String projectCode = AppResourceUtil.getInstance().getProjectCode();
    JudiciaryUser judiciaryUser = (JudiciaryUser) session.getAttribute("JudiciaryUser");
    
    Map<String,String> projectSession = getApplicationFacade().getPortletSession(judiciaryUser, pid, projectCode);
    //redirect url key
    if(projectSession != null && projectSession.get("RC") != null
      && !projectSession.get("RC").isEmpty()) {
      String redirectUrlKey = projectSession.get("RC");
      // The resolved value is only tested for presence, and the redirect below always goes to a
      // fixed page.
      String redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(redirectUrlKey);
      if(redirectUrl != null && !redirectUrl.isEmpty()){
        super.getApplicationFacade().setPortletSession(judiciaryUser, pid, AppResourceUtil.getInstance().getProjectCode(), "RC", "");
        Set<String> keyList = projectSession.keySet();
        // Each entry becomes a session attribute, replacing any attribute of the same name.
        for(String eachKey : keyList) {
          String val = projectSession.get(eachKey);
          session.setAttribute(eachKey, val);
        }
        response.sendRedirect(request.getContextPath() + "/pages/restricted/redirectSsoLogin.jsf");
      }else {
        // Reached when "RC" is set but has no configured URL; when "RC" is absent or empty,
        // the outer else branch sends the same default redirect.
        super.doSucessRedirect(request, response);
      }
    }else {
      super.doSucessRedirect(request, response);
    }
    
  }
}
