/*
 * Runs the proxy login across two browser redirects. On the first pass no proxy uid is present, so
 * it packs the project code and the optional log key and dummy user id into a comma-separated
 * string, encrypts it, and redirects to the configured proxy server. On the return pass, with a
 * uid, it asks the SecurityFacade EJB for the user and stores that user on the session as XML
 * under "JudiciaryUser". It then redirects to /login, where the pre-authenticated filter returns
 * that attribute as the principal. Each step posts an instant log entry, and any exception ends in
 * a logout that carries the exception message.
 */
package hk.dalmevo.fmk.web.security.proxy;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.web.security.AbstractLoginHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;
import hk.dalmevo.fmk.web.security.LogoutHandler;

import java.net.URLEncoder;
import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProxyLoginHandler implements AbstractLoginHandler {
	
	private FmkLogger logger = new FmkLogger(ProxyLoginHandler.class);
	
	/**
	 * Looks the EJB up through JNDI on every call. On failure it prints the error and returns
	 * null; the caller then fails on a null reference, and processLogin's catch turns that into a
	 * logout.
	 */
	private SecurityFacade getSecurityFacade() {
    	try {
    		
    		Context context = new InitialContext();
    		SecurityFacade securityFacade = (SecurityFacade)context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
    		return securityFacade;
    		
		} catch(Exception ex) {
			ex.printStackTrace();
		}
    	
    	return null;
    }
	
	@Override
	public void processLogin(HttpServletRequest request, HttpServletResponse response) {
		try {
	    	HttpSession session = request.getSession();
	    	String projectCode = AppResourceUtil.getInstance().getProjectCode();
			// Whether a proxy uid is present chooses the pass: none means the browser has not yet
			// visited the proxy server.
			String puid = LoginHelper.getProxyUid(request);
			
			// No proxy uid yet: redirect to the proxy server with encrypted parameters
	        if(CommonUtil.isNullOrEmpty(puid)) {
	        	String proxyURL = AppResourceUtil.getInstance()
	    				.getAppConfigData()
	    					.getValue("PROXY.URL");
    	
	    		StringBuffer parameter = new StringBuffer();   		
	    		// For example, project code P1 with log key K1 and no dummy id gives
	    		// "projectcode=P1,logkey=K1" before encryption.
	    		parameter.append("projectcode=" + projectCode);
	    		
	    		if(!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)))
	    			parameter.append(",logkey=" + LoginHelper.getLogKey(request));
	    		if(!CommonUtil.isNullOrEmpty(LoginHelper.getDummyUserId(request)))
	    			parameter.append(",pid=" + LoginHelper.getDummyUserId(request));
	    		
	    		String encryptedString = CryptoUtil.encrypt(parameter.toString());
	    		
	    		// "request" is appended straight to PROXY.URL, so a configured value ending in a
	    		// slash gives ".../request?p=<encrypted>".
	    		String url = proxyURL + "request?p=" + encryptedString;
	    		
	    		response.sendRedirect(url);
	        	
	        } else {
	        	StringBuffer msg = new StringBuffer();
	        	msg.append("Proxy URL=" + AppResourceUtil.getInstance()
        			.getAppConfigData()
        				.getValue("PROXY.URL")+ "\n");
	    		
	        	String title = "Request to get judiciary user object from proxy server";
	            String loginstatus = "Anonymous";
	            sendInstantMessage(request, title, msg.toString(), loginstatus, null);
	            
	        	// The uid is URL-encoded before it is passed, along with the project code and the
	        	// log key, which may be empty.
	        	JudiciaryUser user = getSecurityFacade().getJudiciaryUserByPidProjectCode(
					URLEncoder.encode(puid,"UTF-8"), 
					projectCode, 
					LoginHelper.getLogKey(request));
	        	
	        	if (CommonUtil.isNull(user)) {
	        		StringBuffer msg1 = new StringBuffer();
	    	    	msg1.append("Reason: JudiciaryUser is null, throw RuntimeException\n");
	    	    	
	    	    	title = "Login failure";
	    	        loginstatus = "Anonymous";
	    	        sendInstantMessage(request, title, msg1.toString(), loginstatus, null);
	        		
	        		// Thrown inside the try, so it lands in the catch below and the user is logged
	        		// out with this message.
	        		throw new RuntimeException("Login Failure.[Reason: Judiciary user cannot be retrieved from proxy server]");
	            }
	        	
	        	//2. Set user into session
	        	JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(user, session.getId());
	        	// Stored as an XML string because the filter reads the attribute back as a String
	        	// and returns it as the principal.
	        	session.setAttribute("JudiciaryUser", CommonUtil.toXMLString(judiciaryUser));
	        	response.sendRedirect(request.getContextPath() + "/login");
	        }
	    } catch (Exception ex){
	        // The exception message becomes the logout reason; it may be null for exceptions
	        // created without one.
	        String errmsg = ex.getMessage();
	        LogoutHandler.logout(request, response, errmsg);
	    	ex.printStackTrace();
	    }
	}
	
    /**
     * Always writes the entry to the debug log. It forwards the entry to InstantLoggingHandler
     * only when the request has a log key and LOG.INSTANTLOG.ENABLED is true; the setting is
     * treated as "0" when absent. Both callers here pass "Anonymous", so a placeholder user named
     * "System" that carries the log key replaces the null user argument.
     */
    private void sendInstantMessage(HttpServletRequest request, String title, String messageContent, String loginStatus, JudiciaryUser judiciaryUser) {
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

		if(!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) &&
			CommonUtil.toBoolean(
				AppResourceUtil.getInstance().getAppConfigData().getValue(
					"LOG.INSTANTLOG.ENABLED", "0"))){
			JudiciaryUser user = judiciaryUser;
			if("Anonymous".equals(loginStatus)){
				user = new JudiciaryUser();
				user.setInternalUserProperty("LOGIN_NAME", "System");
				ApplicationData data = new ApplicationData();
				data.setLogKey(LoginHelper.getLogKey(request));
				user.setAppData(data);
			}
			InstantLoggingHandler.sendInstantLog(user,instantLogBean);
		}
	}
}
