/*
 * Sends a user to a configured page after login when their portlet session names one. The user is
 * rebuilt from an XML string in the HTTP session and used with the portal id and project code to
 * fetch that session as a string map. Its "RC" entry is a config key resolved to a URL; if the key
 * or the URL is missing or empty, the inherited redirect runs.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;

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
	 * Do sucess redirect.
	 *
	 * @param request the request
	 * @param response the response
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	@Override
	protected void doSucessRedirect(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		HttpSession session = request.getSession();
		
		String pid = LoginHelper.getPortalId(request);
		String projectCode = AppResourceUtil.getInstance().getProjectCode();
		String judiciaryUserStr = (String) session.getAttribute("JudiciaryUser");
		JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(judiciaryUserStr);
		Map<String, String> projectSession =  getApplicationFacade().getPortletSession(judiciaryUser, pid, projectCode);
		if (projectSession != null && projectSession.get("RC") != null && !projectSession.get("RC").isEmpty()){
			String redirectUrlKey = projectSession.get("RC");
			String redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(redirectUrlKey);
			if (redirectUrl==null || redirectUrl.isEmpty()) {
				super.doSucessRedirect(request, response);
			} else {
				// Blanks the stored RC before redirecting, so a later read of this portlet session
				// takes the default branch.
				super.getApplicationFacade().setPortletSession(judiciaryUser, pid, AppResourceUtil.getInstance().getProjectCode(), "RC", "");
				
				Set<String> keyList = projectSession.keySet();
				// Copies every portlet entry into the HTTP session, RC included; RC is then read
				// back and removed, so the same key resolves the target.
				for(String eachKey : keyList) {
					String val = projectSession.get(eachKey);
					session.setAttribute(eachKey, val );
				}
				String sRedirectUrlKey =  (String) session.getAttribute("RC");
				session.removeAttribute("RC");
				
				
				redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(sRedirectUrlKey);
				response.sendRedirect(redirectUrl);
			}
		} else {
			super.doSucessRedirect(request, response);
		}
	}
	
	 
}
