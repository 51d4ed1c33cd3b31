/*
 * Login servlet mapped to /login that handles GET and POST the same way. A request that is already
 * signed in has its session user logged and is forwarded to the post-login page. Any other request
 * logs the security channel and the framework library versions as an anonymous event, then hands
 * off to the AbstractLoginHandler kept in the session under "loginHandler". Both paths report
 * through sendInstantMessage, which always calls the debug logger but forwards to the instant log
 * only when a log key exists and instant logging is enabled in config.
 */
package hk.dalmevo.fmk.view.security;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.FmkLibInfo;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.web.security.AbstractLoginHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class LoginHandler
 */
@WebServlet("/login")
public class LoginHandler extends HttpServlet {

	private FmkLogger logger = new FmkLogger(LoginHandler.class);

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	private ApplicationFacade getApplicationFacade() {
		try {
			Context context = new InitialContext();
			return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		
		// it is mean already logined
		if (LoginHelper.isLogined()) {
			// The session holds the user as an XML string; it is logged as-is and then parsed back
			// into a JudiciaryUser for the message.
			String user = session.getAttribute("JudiciaryUser").toString();
			//send to portal
			StringBuffer msg = new StringBuffer();
			msg.append("JudiciaryUser =" + user + "\n");
			String title = "Login Successful";
			String loginstatus = "Logined";
			JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(user);
			this.sendInstantMessage(request, title, msg.toString(), loginstatus, judiciaryUser);					
			RequestDispatcher dispatcher = request.getRequestDispatcher("/pages/restricted/postLogin");
			dispatcher.forward(request, response);
		} else {
			// Runs before sendInstantMessage below, which reads the log key through LoginHelper
			// and skips sending when that key is empty.
			LoginHelper.initLogging(request);
			StringBuffer msg = new StringBuffer();
			msg.append("Login channel=" + AppResourceUtil.getInstance().getSecurityChannel());
			List<FmkLibInfo> fmkRunTimeLibs = AppResourceUtil.getInstance().getFmkRuntimeLibs();
			List<FmkLibInfo> fmkBuildTimeLibs = AppResourceUtil.getInstance().getFmkBuildTimeLibs();
			
			// A library list is appended only when it has entries, so a null or empty list adds no
			// heading.
			if (!CommonUtil.isNullOrEmpty(fmkRunTimeLibs)) {
				msg.append("RunTime Library Information as follow: \n");
				for (FmkLibInfo libInfo : fmkRunTimeLibs) {
					msg.append("Library name: " + libInfo.getName() + "Library version: " + libInfo.getVersion() + " \n");
				}
			}

			if (!CommonUtil.isNullOrEmpty(fmkBuildTimeLibs)) {
				msg.append("Build Time Library Information as follow: \n");
				for (FmkLibInfo libInfo : fmkBuildTimeLibs) {
					msg.append("Library name: " + libInfo.getName() + "Library version: " + libInfo.getVersion() + " \n");
				}
			}

			String title = "Application information";
			String loginstatus = "Anonymous";
			
			
			// Because the status is "Anonymous", sendInstantMessage replaces this null user with a
			// generated System user.
			this.sendInstantMessage(request, title, msg.toString(), loginstatus, null);
			
			// The session attribute must already hold an AbstractLoginHandler; this servlet adds
			// no login logic of its own and only delegates the request to it.
			AbstractLoginHandler loginHandler = (AbstractLoginHandler) session.getAttribute("loginHandler");
			loginHandler.processLogin(request, response);
		}
	}

	/**
	 * The bean is filled first so its fields are available for the debug output even when sending
	 * is skipped.
	 */
	private void sendInstantMessage(HttpServletRequest request, String title, String messageContent, String loginStatus , JudiciaryUser judiciaryUser){
		InstantLogBean instantLogBean = new InstantLogBean();
		
		instantLogBean.setTitle(title);
		instantLogBean.setLogDateTime(new Date());
		instantLogBean.setMessageContent(messageContent);
		instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
		instantLogBean.setLoginStatus(loginStatus);
		instantLogBean.setLogKey(LoginHelper.getLogKey(request));
		
		logger.debug("##############################################################");
		logger.debug("logDateTime:" + instantLogBean.getLogDateTime());
		logger.debug("title:" + instantLogBean.getTitle());
		logger.debug("projectCode:" + instantLogBean.getProjectCode());
		logger.debug("messageContent:" + instantLogBean.getMessageContent());
		logger.debug("##############################################################");
		
		// check the message can be send instanly
		if (CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) || 
				!CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))){
			return;
		}
		
		JudiciaryUser user = judiciaryUser;
		
		// An anonymous event has no signed-in user, so a user named System is built that carries
		// only the request's log key, giving the logging handler a user to attribute the entry to.
		if("Anonymous".equals(loginStatus)){
			user = new JudiciaryUser();
			user.setInternalUserProperty("LOGIN_NAME", "System");
			
			ApplicationData appData = new ApplicationData();
			appData.setLogKey(LoginHelper.getLogKey(request));
			user.setAppData(appData);
		}
		
		InstantLoggingHandler.sendInstantLog(user, instantLogBean);
		
	}
	
}
