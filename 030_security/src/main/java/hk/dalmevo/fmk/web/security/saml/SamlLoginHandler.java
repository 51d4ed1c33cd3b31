/*
 * Handles SAML login. With no SAML response in the request, the facade is asked to start a login
 * request. Otherwise the facade parses the response into a SAML user, and a "UAMWS" web service
 * configuration must exist. The UAM attribute service is then queried for that user name. On
 * result code "100", a JudiciaryUser built from both is stored in the session as XML and the
 * browser goes to /login. Other outcomes of the attribute call go to the unauthorized page, and
 * earlier failures go to logout.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.web.security.AbstractLoginHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;
import hk.dalmevo.fmk.web.security.LogoutHandler;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * SAML/UAM
 * </p>
 */
public class SamlLoginHandler implements AbstractLoginHandler{

	private FmkLogger logger = new FmkLogger(SamlLoginHandler.class);

	/**
	 * Compared by exact string equality, so any other code, including "100" with spaces, counts as
	 * failure.
	 */
	private static final String RESULT_CODE_SUCCESS = "100";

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
			String samlResponse = LoginHelper.getSamlResponse(request);
			// Only whether a response is present is logged, not its content.
			logger.debug("samlResponse present=" + !CommonUtil.isNullOrEmpty(samlResponse));

			if(CommonUtil.isNullOrEmpty(samlResponse)) {
				this.getSecurityFacade().getLoginRequestMessage(request, response, "AppCode=" + projectCode);
			}else {
				// A null result here throws into the outer catch, which logs the user out rather
				// than showing the unauthorized page.
				SamlUser samlUser = this.getSecurityFacade().getSamlUser(samlResponse);
				if(CommonUtil.isNull(samlUser)) {
					logger.debug("Saml User is null ");
					throw new RuntimeException("Saml user problem");
				}

				// The configuration is only checked for presence in this method; its value is not
				// passed to the attribute call.
				FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg().getValue("UAMWS");
				if(CommonUtil.isNull(webserviceCfgDTO)){
					throw new RuntimeException("UAM Web service configuration is missing for code[UAMWS] of the table [CFMK_WS_CFG] !");
				}
				// Errors in this inner block go to the unauthorized page, while errors before it
				// reach the outer logout path.
				try {
					UserAttributeResponse userAttributeResponse = this.getSecurityFacade().getAttributeAfterLoginFromUAM(samlUser.getUserName());
					// The empty check runs first, so a null result code takes the failure branch
					// instead of reaching equals.
					if(!CommonUtil.isNullOrEmpty(userAttributeResponse.getResultCode()) && userAttributeResponse.getResultCode().equals(RESULT_CODE_SUCCESS)) {
						// The user is built from the SAML user, the returned attributes and the
						// current session id.
						JudiciaryUser judiciaryUser = JudiciaryUserAssembler.toJudiciaryUser(samlUser, userAttributeResponse.getUserAttribute(), session.getId());
						session.setAttribute("JudiciaryUser",CommonUtil.toXMLString(judiciaryUser));
						response.sendRedirect(request.getContextPath() + "/login");
					}else {
						//Fail to access
						this.displayAuthFailPage(session, request, response, userAttributeResponse.getErrorMessage());
					}
				}catch(Exception e){
					// The exception's message, possibly null, becomes the session's "errmsg"
					// value.
					this.displayAuthFailPage(session, request, response, e.getMessage());
				}

			}
		} catch (Exception ex) {
			// Reached by a null SAML user, a missing UAMWS configuration, or a failure while
			// starting the login request.
			String errmsg = ex.getMessage();
			LogoutHandler.logout(request, response, errmsg);
			ex.printStackTrace();
		}
	}

	/**
	 * The message is placed in the session under "errmsg" before the redirect, so the unauthorized
	 * page can read it.
	 */
	private void displayAuthFailPage(HttpSession session, HttpServletRequest request, HttpServletResponse response, String errorMsg)throws IOException{
		session.setAttribute("errmsg", errorMsg);
		response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
	}

}
