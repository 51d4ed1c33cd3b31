/*
 * Runs after sign-in to decide whether the user may enter the application. It rebuilds the user
 * from an XML string kept in the session and asks the security facade's postLogin for a verdict,
 * where error code -1 means allowed. On success it stores the returned user in the session and
 * redirects; under the PORTAL channel it first loads portal user preferences into the session and
 * redirects through the overridable doSucessRedirect. Otherwise it logs the user out. Each step is
 * reported through sendInstantMessage.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The Class PostLoginHandler.
 */
@WebServlet("/pages/restricted/postLogin")
public class PostLoginHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private FmkLogger logger = new FmkLogger(PostLoginHandler.class);

	/**
	 * Do get.
	 *
	 * @param request the request
	 * @param response the response
	 * @throws ServletException the servlet exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET and POST run the same post-login flow.
		doPost(request, response);
	}

	/**
	 * Gets the security facade.
	 *
	 * @return the security facade
	 */
	private SecurityFacade getSecurityFacade() {
		// A fresh InitialContext is built on each call and the bean is found by its java:app name;
		// any failure prints the stack trace and yields null.
		try {
			Context context = new InitialContext();
			return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Gets the application facade.
	 *
	 * @return the application facade
	 */
	protected ApplicationFacade getApplicationFacade() {
		// Protected so the redirecting subclass can reuse the same lookup.
		try {
			Context context = new InitialContext();
			return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Do post.
	 *
	 * @param request the request
	 * @param response the response
	 * @throws ServletException the servlet exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// getSession() creates a session if the request has none.
		HttpSession session = request.getSession();
		// The user is held in the session as an XML string and turned back into an object by
		// CommonUtil.toXMLObject.
		String judiciaryUserStr = (String) session.getAttribute("JudiciaryUser");
		JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(judiciaryUserStr);
		
		String channel = AppResourceUtil.getInstance().getSecurityChannel();
		// A missing SSO.SECURITY.GROUPMATCH setting defaults to "1"; in this method the flag is
		// only written into the log message.
		Boolean isGroupMatchCheckEnabled = CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.SECURITY.GROUPMATCH", "1"));
		FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg().getValue("SECWS");
		StringBuffer msg1= new StringBuffer();
		// The SECWS entry may be absent, in which case the endpoint is logged as an empty string.
		msg1.append("Security Service Endpoint ="+ (webserviceCfgDTO==null?"":webserviceCfgDTO.getEndpoint()) +"\n");
		msg1.append("isGroupMatchCheckEnabled ="+ isGroupMatchCheckEnabled+"\n");
		msg1.append("JudiciaryUser ="+ judiciaryUserStr+"\n");
		
		String title = "Authorisation checking through security web service";
		String loginstatus = "Logined";
		// Logged before the service call so the attempt is recorded even if the call fails.
		sendInstantMessage(request, title, msg1.toString(), loginstatus, judiciaryUser);
		PostLoginResponseMsgDTO responseDTO = getSecurityFacade().postLogin(judiciaryUser);
		// An error code of -1 is the value that grants access. Any other code, or no answer, goes to
		// the deny branch, which logs out with the service's error message.
		if (responseDTO != null && responseDTO.getErrCode() == -1) {
			StringBuffer msg2= new StringBuffer();
			msg2.append("Authorised function is provided\n");
			msg2.append("JudiciaryUser ="+ responseDTO.getJudiciaryUser()+"\n");
			
			title = "Allow to access the application";
			loginstatus = "Logined";
			sendInstantMessage(request, title, msg2.toString(), loginstatus, judiciaryUser);
			
			// Replaces the session's user with the one the service returned, so later reads of
			// "JudiciaryUser" see that version.
			session.setAttribute("JudiciaryUser", responseDTO.getJudiciaryUser());
			if ("SAML".equals(channel) || "LOGIN".equals(channel) || "PROXY".equals(channel)) { 
				//No portal: go straight to the secured welcome page
				response.sendRedirect(request.getContextPath() + AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));
			} else if ("PORTAL".equals(channel)) {
				// The portal id, from LoginHelper, selects whose preferences the application
				// facade returns.
				String pid = LoginHelper.getPortalId(request);
				
				msg1= new StringBuffer();
				msg1.append("pid ="+ pid +"\n");
				msg1.append("Portal URL="+ AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL")+"\n");
				
				title = "Request to get user preferences from portal server";
				loginstatus = "Logined";
				sendInstantMessage(request, title, msg1.toString(), loginstatus, judiciaryUser);
								
				// The preferences are put in the session under "userPreference" before the
				// redirect, so the landing page can read them.
				Map<String, String> userPreferences = getApplicationFacade().getUserPreferences(judiciaryUser, pid);
				session.setAttribute("userPreference", userPreferences);
				
					
				msg2= new StringBuffer();
				// Serialised to XML only for the log text.
				String userPreferencestr = CommonUtil.toXMLString(userPreferences);
				msg2.append("userPreferences="+ userPreferencestr +"\n");
								
				title = "Receive user preferences from portal server";
				loginstatus = "Logined";
				sendInstantMessage(request, title, msg2.toString(), loginstatus, judiciaryUser);
	
				// Goes through the overridable method so a subclass can pick the landing page.
				doSucessRedirect(request, response);
				
			}
		} else {
			StringBuffer msg3= new StringBuffer();
			// With no response the code is logged as an empty string.
			msg3.append("responseDTO.getErrCode()="+ (responseDTO == null ? "" : String.valueOf(responseDTO.getErrCode()))+"\n");
			
			title = "Access deny";
			loginstatus = "Anonymous";
			// No user is passed; status "Anonymous" makes sendInstantMessage build a placeholder
			// user.
			sendInstantMessage(request, title, msg3.toString(), loginstatus, null);
			
			// The service's error message is handed to the logout, or null when there was no
			// response.
			LogoutHandler.logout(request, response, responseDTO == null ? null : responseDTO.getErrmsg());
		} 
		
	}

	/**
	 * Do sucess redirect.
	 *
	 * @param request the request
	 * @param response the response
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	protected void doSucessRedirect(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Context path plus the configured page; for example "/app" and "/pages/home.xhtml" give
		// "/app/pages/home.xhtml".
		response.sendRedirect(request.getContextPath() + AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));	
	}
	/**
	 * Builds a log bean with the current time and project code, always writes it to the debug log,
	 * and forwards it as an instant log only when conditions below hold.
	 */
	private void sendInstantMessage(HttpServletRequest request,  String  title, String messageContent, String loginStatus, JudiciaryUser judiciaryUser) {
		InstantLogBean instantLogBean = new InstantLogBean();
		instantLogBean.setTitle(title);
		instantLogBean.setLogDateTime(new Date());
		instantLogBean.setMessageContent(messageContent);
		instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
		instantLogBean.setLoginStatus(loginStatus);
		instantLogBean.setLogKey(LoginHelper.getLogKey(request));
		
		logger.debug("##############################################################");
		logger.debug("logDateTime:"+instantLogBean.getLogDateTime());
		logger.debug("title:"+instantLogBean.getTitle());
		logger.debug("projectCode:"+instantLogBean.getProjectCode());
		logger.debug("messageContent:"+instantLogBean.getMessageContent());
		logger.debug("##############################################################");
		
		// Both are needed: a non-empty log key for the request and LOG.INSTANTLOG.ENABLED true,
		// which defaults to "0" and so is off when unset.
		if (!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))) {
			JudiciaryUser user = judiciaryUser;
			// For "Anonymous" a placeholder user named "System" is built, carrying the request's
			// log key in its ApplicationData, so the log entry has a user to attach to.
			if ("Anonymous".equals(loginStatus)) {
				user = new JudiciaryUser();
				user.setInternalUserProperty("LOGIN_NAME", "System");
				ApplicationData data = new ApplicationData();
				data.setLogKey(LoginHelper.getLogKey(request));
				user.setAppData(data);
			}
			
			InstantLoggingHandler.sendInstantLog(user, instantLogBean);
					
		} 
	}
	
}
