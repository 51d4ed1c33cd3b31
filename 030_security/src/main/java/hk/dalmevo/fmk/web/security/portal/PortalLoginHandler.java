/*
 * Logs a user in from a portal id read from the request: the id is looked up through a security
 * facade obtained by JNDI, and the user found is stored in the HTTP session as XML under
 * "JudiciaryUser" before a redirect to the application's /login path. Any failure, including a
 * missing id or an unknown user, ends in LogoutHandler.logout with the exception's message.
 */
package hk.dalmevo.fmk.web.security.portal;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.web.security.AbstractLoginHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;
import hk.dalmevo.fmk.web.security.LogoutHandler;

import java.net.URLEncoder;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PortalLoginHandler implements AbstractLoginHandler{

	private FmkLogger logger = new FmkLogger(PortalLoginHandler.class);

	/**
	 * Does a fresh JNDI lookup on every call; if the lookup fails, the trace is printed and null
	 * is returned.
	 */
	private SecurityFacade getSecurityFacade(){
		try {
			Context context = new InitialContext();
			return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public void processLogin( HttpServletRequest request, HttpServletResponse response) {
		try {

			HttpSession session = request.getSession();
			String projectCode = AppResourceUtil.getInstance().getProjectCode();
			String pid =LoginHelper.getPortalId(request);
			logger.debug("pid=" + pid);

			JudiciaryUser user = null;
			// With a null or empty pid, user stays null and the check below throws, so the request
			// ends in the logout path.
			if(!CommonUtil.isNullOrEmpty(pid)){
				// The pid is URL-encoded as UTF-8 before the lookup, so for example "a b" is sent
				// as "a+b".
				user = this.getSecurityFacade().getJudiciaryUserByPidProjectCode(
						URLEncoder.encode(pid, "UTF-8"), projectCode);
				// The raw, unencoded pid goes into the session before the user check, so it stays
				// there even when no user is found.
				session.setAttribute("pid", pid);
			}
			if(CommonUtil.isNull(user)){
				logger.debug("Judiciary user is null ");
				String errmsg = "Judiciary user cannot be retrieved from portal server.";
				throw new RuntimeException(errmsg);
			}
			// The assembled user carries the current session id.
			JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(user, session.getId());
			session.setAttribute("JudiciaryUser",
					CommonUtil.toXMLString(judiciaryUser));
			// The redirect is relative to the context path, e.g. a context of "/app" gives
			// "/app/login".
			response.sendRedirect(request.getContextPath() + "/login");
		} catch (Exception ex) {
			// The message may be null, for example when the exception was built without one.
			String errmsg = ex.getMessage();
			LogoutHandler.logout(request, response, errmsg);
			ex.printStackTrace();
		}
	}

}
