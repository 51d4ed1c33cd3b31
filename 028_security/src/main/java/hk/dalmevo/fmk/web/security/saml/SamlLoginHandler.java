/*
 * Handles single sign-on login over SAML in two passes. When the request carries no SAML response,
 * it logs the SSO settings and asks the security facade to send a login request to the identity
 * server. When a response is present, the facade turns it into a SamlUser, and the user-account
 * web service returns extra attributes. The two are merged into a JudiciaryUser, stored as XML in
 * the session, and the user is redirected to /login. Most steps report through sendInstantMessage;
 * attribute-service failures go to the unauthorized page, while other failures end in
 * LogoutHandler.logout.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.logging.LoggingHandler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.web.security.AbstractLoginHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;
import hk.dalmevo.fmk.web.security.LogoutHandler;

import java.io.IOException;
import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SamlLoginHandler implements AbstractLoginHandler
{
	private FmkLogger logger = new FmkLogger(SamlLoginHandler.class);
	/**
	 * The UAM result code must equal this string exactly; a null, empty or different code (for
	 * example "200") takes the failure branch.
	 */
	private static final String RESULT_CODE_SUCCESS = "100";
	
	/**
	 * A new InitialContext and JNDI lookup run on every call; if the lookup throws, the trace is
	 * printed and null is returned to the caller.
	 */
	private SecurityFacade getSecurityFacade() {
        try {
            Context context = new InitialContext();
            return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
	
	@Override
	public void processLogin(HttpServletRequest request, HttpServletResponse response)
	{		
		try
		{
			HttpSession session = request.getSession();
			// The project code is sent to the identity server as "AppCode=<code>"; the three SSO
			// values and the certificate below only feed the diagnostic message.
			String projectCode = AppResourceUtil.getInstance().getProjectCode();
			String samlResponse = LoginHelper.getSamlResponse(request);

			String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
			String idpUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL");
			String consumerUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CONSUMER.URL");

			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate().getValue("SAML");

			String title, loginstatus = null;
			
			// An absent or empty SAML response means the user has not authenticated yet; a present
			// one is the identity server's reply.
			if (CommonUtil.isNullOrEmpty(samlResponse)) 
			{
				StringBuffer msg = new StringBuffer();
				msg.append("Issuer ID =" + issuerId + "\n");
				msg.append("IDP URL =" + idpUrl + "\n");
				msg.append("Consumer ID =" + consumerUrl + "\n");
				// A missing "SAML" certificate is only noted in the message here; the login
				// request is still sent.
				if(cert == null) {
					msg.append("Unable to load certificate for SAML! Cert code: SAML" + "\n");
				}
				else {
					msg.append("Certificate for SAML is loaded with cert code: SAML and cert alias: "
							+ (cert.getAlias()) + "\n");
				}
				
				
				
				title = "Send login request to idAM server";
				loginstatus = "Anonymous";
				
				sendInstantMessage(request, title, msg.toString(), loginstatus, null);
				
				// Send login request to idAM server
				// User has not yet logged on to idAM, so redirect user to idAM logon page
				getSecurityFacade().getLoginRequestMessage(request, response, "AppCode=" + projectCode);
			} 
			else 
			{
				StringBuffer msg = new StringBuffer();
				msg.append("samlResponse=" + samlResponse + "\n");
				
				title = "Receieved saml response from idAM" ;
				loginstatus = "Anonymous";
				
				sendInstantMessage(request, title, msg.toString(), loginstatus, null);
				
				// The facade parses the raw response; a null result is logged and then thrown, so
				// the outer catch ends it in a logout.
				SamlUser samlUser = getSecurityFacade().getSamlUser(samlResponse);
				if (CommonUtil.isNull(samlUser)) 
				{
					StringBuffer msg1 = new StringBuffer();
					msg1.append("Reason: SamlUser is null, throw RuntimeException" + "\n");
					
					title = "Login failure";
					loginstatus = "Anonymous";
					
					sendInstantMessage(request, title, msg1.toString(), loginstatus, null);
					
					throw new RuntimeException("Login Failure.[Reason: SamlUser is null]");
				}
				
				// The XML form of the SamlUser is used only for the log message.
				String samlUserstr = CommonUtil.toXMLString(samlUser);
				
				StringBuffer msg1 = new StringBuffer();
				msg1.append("samlUser=" + samlUserstr + "\n");
				
				title = "Converted samlResponse to SamlUser";
				loginstatus = "Anonymous";
				
				sendInstantMessage(request, title, msg1.toString(), loginstatus, null);
				
				// Get UAM Web service configuration
				FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg().getValue("UAMWS");
				// This throw sits outside the inner try, so a missing "UAMWS" configuration leads
				// to logout rather than the unauthorized page.
				if (CommonUtil.isNull(webserviceCfgDTO)) 
				{
					throw new RuntimeException("UAM Web service configuration is missing for code[UAMWS] of the table [CFMK_WS_CFG] !");
				}

				// Inside this try, any exception from the web-service call, the assembler or the
				// redirect sends the user to the unauthorized page with that exception's message.
				try 
				{
					StringBuffer msg11 = new StringBuffer();
					msg11.append("samlUser.getUserName()=" + samlUser.getUserName()+ "\n");
					
					title = "Request to get user detail attributes from UAM through web service";
					loginstatus = "Anonymous";
					
					sendInstantMessage(request, title, msg11.toString(), loginstatus, null);
					
					// Call User Account Management web service to get additional user attributes
					UserAttributeResponse userAttributeResponse = getSecurityFacade().getAttributeAfterLoginFromUAM(samlUser.getUserName());
					// Checking for empty first keeps the equals call safe; a null
					// userAttributeResponse itself throws here and is caught by the inner catch.
					if (!CommonUtil.isNullOrEmpty(userAttributeResponse.getResultCode()) && userAttributeResponse.getResultCode().equals(RESULT_CODE_SUCCESS)) 
					{
						// The session id is passed into the assembled user, and the user is kept
						// in the session as an XML string, not as an object.
						JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(samlUser, userAttributeResponse.getUserAttribute(), session.getId());
						session.setAttribute("JudiciaryUser", CommonUtil.toXMLString(judiciaryUser));
						response.sendRedirect(request.getContextPath() + "/login");
					} 
					else 
					{	
						StringBuffer msg3 = new StringBuffer();
						msg3.append("Reason: Error recieved from UAM, redirect to unauthorisation page" + "\n");
						msg3.append("userAttributeResponse.getResultCode()=" + userAttributeResponse.getResultCode() + "\n");
						
						title = "Login failure";
						loginstatus = "Anonymous";
						
						sendInstantMessage(request, title, msg3.toString(), loginstatus, null);
						
						// The error text shown to the user comes from the UAM response, not from a
						// local message.
						displayAuthFailPage(session, request, response, userAttributeResponse.getErrorMessage());
					}

				} 
				catch (Exception e) 
				{
					// e.getMessage() may be null, in which case a null errmsg is stored in the
					// session.
					displayAuthFailPage(session, request, response, e.getMessage());
				}
			}
		} 
		catch (Exception ex) 
		{
			// Any failure outside the inner try lands here, logs the user out with the exception
			// message, and then prints the trace.
			String errmsg = ex.getMessage();
			LogoutHandler.logout(request, response, errmsg);
			ex.printStackTrace();
		}
	}
	
	/**
	 * The message goes in the session under "errmsg" for the JSP, the redirect is sent, and then
	 * unauthorized activity is logged with the portal id; an IOException from the redirect
	 * propagates to the caller.
	 */
	private void displayAuthFailPage(HttpSession session, HttpServletRequest request, HttpServletResponse response, String errorMsg)
			throws IOException {
		session.setAttribute("errmsg", errorMsg);
		response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
		LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errorMsg);
	}
	
	/**
	 * Debug lines are always written; the instant log is sent only when the request has a log key
	 * and LOG.INSTANTLOG.ENABLED is true, which defaults to "0" (off) when unset.
	 */
	private void sendInstantMessage(HttpServletRequest request, String title, String messageContent, String loginStatus, JudiciaryUser judiciaryUser)
    {			    	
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
    	
    	if(!CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) 
    			&& CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0")))
    	{
    		JudiciaryUser user = judiciaryUser;
    		// Each call in this class passes "Anonymous" with a null user. In that case a
    		// placeholder user with LOGIN_NAME "System" and the request's log key stands in for
    		// the user who is not yet known.
    		if("Anonymous".equals(loginStatus))
    		{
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
