/*
 * Authorises a user who has already been authenticated, at the path LoginHandler forwards to. It
 * parses the session's JudiciaryUser XML and asks SecurityFacade.postLogin to approve it. On
 * approval it replaces the session user with the one returned, then sends the browser on according
 * to the security channel. On denial it logs out with the service's error message and stops. Each
 * step also emits an instant-log entry whose title describes the stage.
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

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet("/pages/restricted/postLogin")
public class PostLoginHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	private FmkLogger logger = new FmkLogger(PostLoginHandler.class);
       
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	doPost(request, response);
    }
    
    /**
     * Resolved through JNDI on every request; a failed lookup prints the trace and returns null,
     * and the postLogin call below then throws NullPointerException.
     */
    private SecurityFacade getSecurityFacade() {
		Context context;
		try {
			 context = new InitialContext();
			 return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
				
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
    /**
     * Same JNDI pattern as getSecurityFacade, returning null when the lookup fails.
     */
    protected ApplicationFacade getApplicationFacade() { 
    	ApplicationFacade facade = null; 
    	Context context = null; 
    	try{ 
    		context = new InitialContext(); 
    		facade = (ApplicationFacade)context.lookup("java:app/fmk-ejb/ApplicationFacadeBean"); 
    	}catch(Exception ex){ 
    		ex.printStackTrace(); 
    	} 
    	return facade; 
    }

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
    	HttpSession session = request.getSession();
    	
    	// Expects the user as an XML string, as LoginHandler does; any other attribute type makes
    	// this cast throw ClassCastException.
    	String judiciaryUserStr = (String)session.getAttribute("JudiciaryUser");

    	JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(judiciaryUserStr);

    	String channel = AppResourceUtil.getInstance().getSecurityChannel();
    	
    	// Defaults to enabled when SSO.SECURITY.GROUPMATCH is unset; here the flag is only
    	// reported in the log message.
    	Boolean isGroupMatchCheckEnabled = CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.SECURITY.GROUPMATCH", "1"));
    	
    	FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg().getValue("SECWS");

		StringBuffer msg1 = new StringBuffer();
		// A missing SECWS configuration is reported as an empty endpoint instead of failing.
		msg1.append("Security Service Endpoint ="+(webserviceCfgDTO==null?"":webserviceCfgDTO.getEndpoint())+"\n");
		msg1.append("isGroupMatchCheckEnabled ="+isGroupMatchCheckEnabled+"\n");
		msg1.append("JudiciaryUser ="+judiciaryUserStr+"\n");

		String title = "Authorisation checking through security web service";
		
		String loginstatus = "Logined";
			
		
		sendInstantMessage(request,title,msg1.toString() ,loginstatus,judiciaryUser);
    	
    	//authorise the user through the security web service
    	PostLoginResponseMsgDTO responseDTO = getSecurityFacade().postLogin(judiciaryUser);

		// An errCode of -1 is the only accepted result. A null response, or any other code such as
		// 0, takes the denial branch.
		if(responseDTO != null && responseDTO.getErrCode() ==-1){//ok to proceed
			StringBuffer msg2 = new StringBuffer();
			msg2.append("Authorised function is provided"+"\n");
			msg2.append("JudiciaryUser ="+responseDTO.getJudiciaryUser()+"\n");

			title = "Allow to access the application";
			
			loginstatus = "Logined";
				
			
			sendInstantMessage(request,title,msg2.toString() ,loginstatus,judiciaryUser);
			
			// From here on, the session holds whatever user object the security service returned,
			// which may carry the authorised functions reported above.
			session.setAttribute("JudiciaryUser", responseDTO.getJudiciaryUser());
		}else {
			StringBuffer msg = new StringBuffer();
			// A null response is logged with an empty code, and the logout gets a null message.
			msg.append("responseDTO.getErrCode()="+(responseDTO == null ? "" : String.valueOf(responseDTO.getErrCode()))+"\n");

			title = "Access deny";
			
			loginstatus = "Anonymous";
						
			sendInstantMessage(request,title,msg.toString() ,loginstatus,null);
			
			//no access right
			LogoutHandler.logout(request, response,responseDTO == null ? null : responseDTO.getErrmsg());
			// Returning keeps the channel redirect below from running after logout.
			return;
		}
    	
    	
    	// Channels other than SAML, LOGIN, PROXY and PORTAL match neither branch, so this servlet
    	// then sends no redirect of its own.
    	if("SAML".equals(channel)
    			||"LOGIN".equals(channel)
    			||"PROXY".equals(channel)){

    		response.sendRedirect(request.getContextPath() + 
    				AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));
    	}else if("PORTAL".equals(channel)){
    		
    		StringBuffer msg3 = new StringBuffer();
    		
        	// The portal id only goes into the log message, while the principal portal id is kept
        	// in the session under principalPortalId.
        	String pid = LoginHelper.getPortalId(request);
        	String principalPid = LoginHelper.getPrincipalPortalId(request);
    		session.setAttribute("principalPortalId", principalPid);
    		msg3.append("pid ="+pid+"\n");
    		String portalUrl= AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL");
    		msg3.append("Portal URL="+portalUrl+"\n");
    		title = "Request to get user preferences from portal server";
    		
    		loginstatus = "Logined";
    			
    		
    		sendInstantMessage(request,title,msg3.toString() ,loginstatus,judiciaryUser);

	    	doSucessRedirect(request, response);
    	}
	}
    
    
    /**
     * Without the fmkRedirectLogin request attribute, the browser gets a redirect to the context
     * path plus the secured welcome page. With it, the attribute is removed and the request is
     * forwarded on the server side. The forward uses the page path without the context path, since
     * dispatcher paths are relative to the application.
     */
    protected void doSucessRedirect(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{

    	if(request.getAttribute("fmkRedirectLogin") == null){
    		response.sendRedirect(request.getContextPath() + 
    				AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED"));
    	}else{
    		request.removeAttribute("fmkRedirectLogin");
    		request.getRequestDispatcher(
    				AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED")).forward(request, response);
    	}
    	
    }
    
    /**
     * Follows the same rules as LoginHandler's version: it always logs at debug level, and it
     * forwards to InstantLoggingHandler only when a log key exists and instant logging is enabled.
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
