/*
 * Static helpers over the request's HTTP session. Every method goes through request.getSession(),
 * so each one creates a session when the request has none.
 */
package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;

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

	public static Object getAttribute(HttpServletRequest request,String name){
		return getHttpSession(request).getAttribute(name);
	}
	
	public static void setAttribute(HttpServletRequest request, String name, Object value){
		getHttpSession(request).setAttribute(name, value);
	}
	
	/**
	 * The user is stored as an XML string and parsed on every call, so edits to the returned
	 * object stay local unless written back. A missing attribute yields null.
	 */
	public static JudiciaryUser getJudiciaryUser(HttpServletRequest request){
		String sessionUserStr = (String) getAttribute(request, "JudiciaryUser");
		return sessionUserStr == null ? null : (JudiciaryUser) CommonUtil.toXMLObject(sessionUserStr);
	}
	
}
