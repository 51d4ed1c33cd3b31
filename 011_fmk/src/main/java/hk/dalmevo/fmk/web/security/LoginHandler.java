/*
 * Handles the /login entry point, where GET and POST take the same path. If LoginHelper reports a
 * logged-in user, it parses the session's JudiciaryUser XML, sends a "Logined" instant-log entry
 * and forwards to PostLoginHandler. Otherwise it reports the security channel and framework
 * library versions anonymously and hands the request to the AbstractLoginHandler stored in the
 * session. Both branches rely on a session that already holds the right attributes.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.FmkLibInfo;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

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

@WebServlet("/login")
public class LoginHandler extends HttpServlet {
	
	private FmkLogger logger = new FmkLogger(
			LoginHandler.class);
	private static final long serialVersionUID = 1L;
	
	private static final String REDIRECT_LOGIN_HANDLER_URL = "/pages/restricted/redirectEntry";
	/**
	 * Mapping of PostLoginHandler; a logged-in request is forwarded there on the server side, so
	 * the same request and session carry on.
	 */
	private static final String LOGIN_HANDLER_URL = "/pages/restricted/postLogin";
	
	/**
	 * Looks the facade up through JNDI on each call; on any lookup failure it prints the stack
	 * trace and returns null.
	 */
	private ApplicationFacade getApplicationFacade() {
		Context context;
		try {
			 context = new InitialContext();

			 return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
				
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}


	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	
		HttpSession session= request.getSession();
		if (LoginHelper.isLogined()) {
			AppResourceUtil.getInstance().setProgramLanguage("Flex");
			
			// Any exception in this block, such as a missing or unparsable JudiciaryUser
			// attribute, is caught and ignored, so the forward below still runs.
			try{
				
				String user =session.getAttribute("JudiciaryUser").toString();
				LoginHelper.getPortalId(request);
				
				AppResourceUtil.getInstance().getProjectCode();
				
				// The session holds the user as XML text; it is parsed here only to go into the
				// instant-log entry.
				JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(user);
				
				StringBuffer msg = new StringBuffer();
				msg.append("JudiciaryUser ="+user+"\n");
				
				String title = "Login Successfulr";
				String loginstatus = "Logined";
				
				
				sendInstantMessage(request,title,msg.toString() ,loginstatus,judiciaryUser);
	

			}catch (Exception e){
				
			}
	
			RequestDispatcher dispatcher = request.getRequestDispatcher(LOGIN_HANDLER_URL);
			dispatcher.forward(request, response);
		} else {
			LoginHelper.initLogging(request);
			
			StringBuffer msg = new StringBuffer();
			msg.append("Login channel="+AppResourceUtil.getInstance().getSecurityChannel()+"\n");
			
			List<FmkLibInfo> fmkRunTimeLibs = AppResourceUtil.getInstance().getFmkRuntimeLibs();
	
			List<FmkLibInfo> fmkBuildTimeLibs = AppResourceUtil.getInstance().getFmkBuildTimeLibs();
			
			// Each library section is added only when its list is non-empty; with no build-time
			// libraries, the message ends after the runtime lines.
			if(!CommonUtil.isNullOrEmpty(fmkRunTimeLibs)){
				msg.append("RunTime Library Information as follow: \n");
		
				for(FmkLibInfo libInfo:fmkRunTimeLibs)
					msg.append("Library name: "+libInfo.getName()+"Library version: "+libInfo.getVersion()+" \n");	
			}
			
			if(!CommonUtil.isNullOrEmpty(fmkBuildTimeLibs)){
				msg.append("Build Time Library Information as follow: \n");
				for(FmkLibInfo libInfo:fmkBuildTimeLibs)
					msg.append("Library name: "+libInfo.getName()+"Library version: "+libInfo.getVersion()+" \n");	

			}
			
			
			String title = "Application information";
			
			String loginstatus = "Anonymous";
			
			
			
			sendInstantMessage(request,title,msg.toString() ,loginstatus,null);
			
			

			// Requires a login handler stored in the session under loginHandler; if it is absent,
			// this yields null and processLogin throws NullPointerException.
			AbstractLoginHandler loginHandler = (AbstractLoginHandler) 
					session.getAttribute("loginHandler");
			
			loginHandler.processLogin(request, response);

		}
	}
	
	
	/**
	 * Always writes the entry to the debug log. It sends it to InstantLoggingHandler only when the
	 * request has a non-empty log key and LOG.INSTANTLOG.ENABLED is true, which is off by default
	 * because the fallback is 0.
	 */
	private void sendInstantMessage(HttpServletRequest request,String title,String messageContent ,String loginStatus,JudiciaryUser judiciaryUser){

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

		if(!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))){
			JudiciaryUser user = judiciaryUser;
			
			//for login page,to use system as login name
			if("Anonymous".equals(loginStatus)){
				// Anonymous entries replace the passed user, so a null argument is fine. The
				// replacement carries LOGIN_NAME System and an ApplicationData holding the
				// request's log key.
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
