/*
 * Logs a user in from a proxy-supplied portal id. It uses a security facade found through JNDI,
 * and the work splits on whether an id is present. With no id, the facade is given the request,
 * response and an "AppCode=" parameter for this project. With an id, the user is looked up, stored
 * as XML in the session under "JudiciaryUser", and the browser is redirected to /login. Exceptions
 * end in LogoutHandler.logout with their message.
 */
package hk.dalmevo.fmk.web.security.proxy;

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

public class ProxyLoginHandler implements AbstractLoginHandler{

	private FmkLogger logger = new FmkLogger(ProxyLoginHandler.class);

	/**
	 * Looks up the facade in JNDI on each call; on failure the trace is printed and null is
	 * returned.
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

			// For a project code of "ABC", the facade receives the parameter string "AppCode=ABC";
			// nothing is put in the session on this branch.
			if(CommonUtil.isNullOrEmpty(pid)){
				// No portal id yet: start the login request for this application
				this.getSecurityFacade().getLoginRequestMessage(request, response, "AppCode="+projectCode);
			}else{
				// The pid is URL-encoded as UTF-8 for the lookup; unlike the raw pid, it is not
				// stored in the session.
				JudiciaryUser user = this.getSecurityFacade().getJudiciaryUserByPidProjectCode(
						URLEncoder.encode(pid, "UTF-8"), projectCode);
				if(CommonUtil.isNull(user)){
					logger.info("Judiciary user is null! ");
					String errmsg = "Judiciary user cannot be retrieved from proxy server.";
					// Throwing here sends control to the catch block, which logs the user out with
					// this message.
					throw new RuntimeException(errmsg);
				}
				// The user stored in the session is tied to the current session id.
				JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(user, session.getId());
				session.setAttribute("JudiciaryUser",
						CommonUtil.toXMLString(judiciaryUser));
				response.sendRedirect(request.getContextPath() + "/login");
			}

		} catch (Exception ex) {
			// All failures in either branch, including redirect errors, end here.
			String errmsg = ex.getMessage();
			LogoutHandler.logout(request, response, errmsg);
			ex.printStackTrace();
		}
	}

}
