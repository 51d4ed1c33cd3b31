/*
 * Base class for GWT RPC servlets that fetches typed beans from the web application context and
 * builds the calling user from the HTTP session of the current request. getUser falls back to a
 * guest when the session holds no user, then always attaches new application data with a generated
 * controller ID and the session ID.
 */
package hk.dalmevo.fmk.view;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

public abstract class AbstractController extends RemoteServiceServlet {	
	public <T> T getFacade(String beanName, Class<T> clazz) {
		Object obj = ApplicationWebContextProvider.getBean(beanName, clazz);
		// Throws ClassCastException if the bean found is not of the requested type.
		return clazz.cast(obj);
	}

	/**
	 * Returns the user held in the session, or a guest user if none is set,
	 * with fresh application data attached.
	 */
	public JudiciaryUser getUser(){
		JudiciaryUser user = SessionUtil.getJudiciaryUser(getThreadLocalRequest());
		if(user == null){
			user = new JudiciaryUser();
			user.setUsername("Guest");
			user.setEnglishGivenName("Guest");
		}
		
		ApplicationData appData =  new ApplicationData();
		appData.addKey("controller", CommonUtil.generateID());
		// Every '+' in the session ID becomes '-'. The user taken from the session gets this new
		// data in place of any it already held.
		appData.setSessionId(SessionUtil.getSessionId(getThreadLocalRequest()).replaceAll("\\+", "-"));
	
		user.setAppData(appData);	
		return user;
	}
}
