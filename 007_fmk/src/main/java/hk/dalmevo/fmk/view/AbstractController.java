/*
 * Base for GWT RPC servlets that looks up backing beans by name and rebuilds the current user from
 * the HTTP session on each call. The session-based methods read getThreadLocalRequest, so they
 * only work while an RPC request is being served.
 */
package hk.dalmevo.fmk.view;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import javax.servlet.http.HttpSession;

public abstract class AbstractController extends RemoteServiceServlet {

	/**
	 * Fetches the bean by name through ApplicationWebContextProvider; clazz.cast throws
	 * ClassCastException if a non-null bean is not a clazz.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getFacade(String className, Class<T> clazz){
		Object obj = ApplicationWebContextProvider.getBean(className, clazz);
		return clazz.cast(obj);
	}
	
	public JudiciaryUser getUser() {
		JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser(this.getThreadLocalRequest());
		// Every call attaches a fresh ApplicationData with a newly generated controller ID, so
		// each returned user carries its own tracing data.
		ApplicationData appdata= new ApplicationData();
		appdata.addKey("controller", CommonUtil.generateID());
		// Plus signs in the session id become hyphens, so "ab+c" is stored as "ab-c".
		appdata.setSessionId(SessionUtil.getSessionId(this.getThreadLocalRequest()).replaceAll("\\+", "-"));
		String logKey = (String) SessionUtil.getHttpSession(this.getThreadLocalRequest()).getAttribute("logKey");
		appdata.setLogKey(logKey);
		judiciaryUser.setAppData(appdata);
		return judiciaryUser;
	}
	

	protected HttpSession getSession(){
		return SessionUtil.getHttpSession(this.getThreadLocalRequest());
	}
		
}
