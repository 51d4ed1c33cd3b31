/*
 * Base GWT RPC servlet for controllers: subclasses use it to fetch named beans from the web
 * application context, and to get the current user and HTTP session from the request bound to the
 * serving thread.
 */
package hk.dalmevo.fmk.view;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import javax.servlet.http.HttpSession;

@SuppressWarnings("serial")
public abstract class AbstractController extends RemoteServiceServlet {

	@SuppressWarnings("unchecked")
	public <T> T getFacade(String facadeName,Class <T> Cls) {
		// Looks up the bean by both name and type; the cast below throws ClassCastException if the
		// bean is not a Cls.
		Object object = ApplicationWebContextProvider.getBean(facadeName,Cls);
		return (T)Cls.cast(object);
	}
	
	/**
	 * Each call builds a new ApplicationData with a freshly generated controller key and attaches
	 * it to the session's user.
	 */
	public JudiciaryUser getUser(){
		JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser(this
				.getThreadLocalRequest());
		ApplicationData applicationData = new ApplicationData();
		applicationData.addKey("controller", CommonUtil.generateID());
		// session id with every '+' replaced by '-'
		applicationData.setSessionId(SessionUtil.getSessionId(
				this.getThreadLocalRequest()).replaceAll("\\+", "-"));
		judiciaryUser.setAppData(applicationData);
		return judiciaryUser;
	}
	
	/**
	 * Relies on the thread-local request, so call it only while a request is being handled.
	 */
	protected HttpSession getSession() {
		return SessionUtil.getHttpSession(this.getThreadLocalRequest());
	}
}
