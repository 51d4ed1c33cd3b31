/*
 * Servlet at /pages/restricted/redirectEntry that finishes login by sending the user to a page
 * chosen from the portlet session, and otherwise uses the parent handler's default redirect. The
 * portlet session's "RC" value is a key into the application config data, which gives the target
 * URL. The portlet session entries are also copied into the HTTP session before redirecting.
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

	/**
	 *  finish login, redirect to welcome page
	 * @param request
	 * @param response
	 * @throws IOException
	 */

	@SuppressWarnings("unlikely-arg-type")
	@Override
	protected void doSucessRedirect(
			HttpServletRequest request, 
			HttpServletResponse response) 
					throws IOException {
		
		HttpSession session = request.getSession();
		String pid = LoginHelper.getPortalId(request);
		String projectCode = AppResourceUtil.getInstance().getProjectCode();
		// Expects a JudiciaryUser stored in the session earlier in login; any other stored type
		// makes this cast throw ClassCastException.
		JudiciaryUser judiciaryUser = (JudiciaryUser)session.getAttribute("JudiciaryUser");
		Map<String,String> projectSession = this.getApplicationFacade().getPortletSession(judiciaryUser, pid,projectCode);
		// If there is no "RC" entry, redirect to the default post login page.
		if (projectSession!=null&&projectSession.get("RC")!=null&&!projectSession.get("RC").isEmpty()){
				String redirectUrlKey = projectSession.get("RC");
				// RC holds a config key rather than a URL, so a key with no config value, or an
				// empty one, falls to the default redirect below.
				String redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(redirectUrlKey);						
				if (redirectUrl!=null&&!redirectUrl.isEmpty()){
				// remove the "RC" from the portlet session
				super.getApplicationFacade().setPortletSession(judiciaryUser, pid, AppResourceUtil.getInstance().getProjectCode(), "RC", "");
				// Each entry is copied into the HTTP session as a string attribute, replacing any
				// attribute with the same name.
				Set<String> keyList = projectSession.keySet();
				for (String eachKey:keyList){
					String val = projectSession.get(eachKey);
					session.setAttribute(eachKey, val);
					}							
				String sRedirectUrlKey = (String)session.getAttribute("RC");
				// RC is copied with the other entries, so it is removed here to keep the key out
				// of the HTTP session.
				session.removeAttribute("RC");
				AppResourceUtil.getInstance().getAppConfigData().getValue(sRedirectUrlKey);
				response.sendRedirect(redirectUrl);					
				}
				// redirectUrl is null/empty string -> redirect to default post login
				else 
				super.doSucessRedirect(request, response);	
			}								
		else
			super.doSucessRedirect(request, response);
		}
}
