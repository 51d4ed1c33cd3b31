/*
 * Base for web-service controllers that rebuilds the caller from HTTP session attributes and looks
 * up facade beans through ApplicationWebserviceContextProvider. WSSecurityInterceptor stores those
 * attributes from the SOAP header before the endpoint runs. getUser reads them through getSession,
 * which needs the injected WebServiceContext.
 */
package hk.dalmevo.fmk.webservice;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.webservice.application.util.ApplicationWebserviceContextProvider;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

public abstract class AbstractController {

	/**
	 * getSession reads the current servlet request from this context's message context.
	 */
	@Resource
	private WebServiceContext context;
	
	public <T> T getFacade(String name,Class<T> clazz) {
		Object obj = ApplicationWebserviceContextProvider.getBean(name, clazz);
		// Class.cast throws ClassCastException if the bean is not a clazz, and returns a null bean
		// as null.
		return clazz.cast(obj);
	}
	
	public JudiciaryUser getUser() {
		JudiciaryUser judiciaryUser = new JudiciaryUser();

		// Any attribute the interceptor did not store, such as an absent uid, comes back as null
		// and is set on the user as null.
		String loginName = (String) getSession().getAttribute("loginName");
		String clientProjectCode = (String) getSession().getAttribute("clientProjectCode");
		String organisationName = (String) getSession().getAttribute("organisationName");
		String uid = (String) getSession().getAttribute("uid");

		judiciaryUser.setInternalUserProperty("LOGIN_NAME", loginName);
		judiciaryUser.setInternalUserProperty("CLIENT_PROJECT_CODE", clientProjectCode);
		judiciaryUser.setInternalUserProperty("ORGANISATION_NAME", organisationName);
		judiciaryUser.setInternalUserProperty("UID", uid);

		ApplicationData data = new ApplicationData();
		data.addKey("controller", CommonUtil.generateID());
		data.setLogKey((String)getSession().getAttribute("logKey")); //To set the logKey and pass around with logger

		judiciaryUser.setAppData(data);

		return judiciaryUser;
	}
	
	protected HttpSession getSession() {
		MessageContext msgContext = context.getMessageContext();
		HttpSession httpSession = ((HttpServletRequest) msgContext.get(MessageContext.SERVLET_REQUEST)).getSession();
		return httpSession;
	}
}
