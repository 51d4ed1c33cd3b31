/*
 * Static helpers over the request's HTTP session. Each call goes through request.getSession(),
 * which creates a session when the request has none, so the session itself is never null.
 */
package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionUtil {

	public static String getSessionId(HttpServletRequest request) {
		HttpSession session = request.getSession();
		return session.getId();
	}
	
	public static HttpSession getHttpSession(HttpServletRequest request) {
		HttpSession session = request.getSession();
		return session;
	}
	
	public static Object getAttribute(HttpServletRequest request, String key){
		return getHttpSession(request).getAttribute(key);
	}
	
	public static void setAttribute(HttpServletRequest request, String key, Object object){
		getHttpSession(request).setAttribute(key,object);
	}
	
	public static JudiciaryUser getJudiciaryUser(HttpServletRequest request){
		// Returns null when no user is stored under "JudiciaryUser", and throws ClassCastException
		// if another type is stored there.
		return (JudiciaryUser)getAttribute(request,"JudiciaryUser");
	}
}
