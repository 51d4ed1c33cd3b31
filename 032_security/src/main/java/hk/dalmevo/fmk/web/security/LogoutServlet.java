package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The sign-out of the sign-on channels, where LoginMgmtBean.logout sends the user
 * (/logout?userId=...): LogoutHandler ends his authentication and session; on the SAML channel the
 * LogoutRequest of the user then goes to the identity provider, on the others the browser goes to
 * the unauthorized page with the project's logout message (FMK0002).
 */
@WebServlet("/logout")
public class LogoutServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final String LOGOUT_MESSAGE_CODE = "FMK0002";

	private FmkLogger logger = new FmkLogger(LogoutServlet.class);

	private SecurityFacade getSecurityFacade() {
		try {
			Context context = new InitialContext();
			return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String userId = request.getParameter("userId");
		logger.debug("logout of " + userId);
		if ("SAML".equals(AppResourceUtil.getInstance().getSecurityChannel()) && !CommonUtil.isNullOrEmpty(userId)) {
			LogoutHandler.processLogout(request, response);
			getSecurityFacade().sendLogoutRequestMessage(request, response, userId);
		} else {
			FmkProjMsgCodeDTO message = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(LOGOUT_MESSAGE_CODE);
			LogoutHandler.logout(request, response, message == null ? LOGOUT_MESSAGE_CODE : message.getMainMsgEnglish());
		}
	}
}
