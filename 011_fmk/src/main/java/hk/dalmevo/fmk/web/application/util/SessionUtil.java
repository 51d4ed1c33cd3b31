package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.granite.context.GraniteContext;
import org.granite.messaging.webapp.HttpGraniteContext;

/**
 * Every method here takes the request from the current GraniteContext and casts it to
 * HttpGraniteContext, so they work only on a thread serving a Granite HTTP call; elsewhere the
 * cast or lookup fails.
 */
public class SessionUtil {
	
	public static String getSessionId(){
		
		GraniteContext context= GraniteContext.getCurrentInstance();
		HttpServletRequest request=((HttpGraniteContext)context).getRequest();
		// getSession() with no argument creates a session when none exists, so these helpers never
		// return or read a null session.
		HttpSession session= request.getSession();
		return  session.getId();
		
	}
	
	public static HttpSession getHttpSession(){
		
		GraniteContext context= GraniteContext.getCurrentInstance();
		HttpServletRequest request=((HttpGraniteContext)context).getRequest();
		HttpSession session= request.getSession();
		
		return session;
	}
	public static Object getAttribute(String attributeName){
		
		GraniteContext context= GraniteContext.getCurrentInstance();
		HttpServletRequest request=((HttpGraniteContext)context).getRequest();
		HttpSession session= request.getSession();
		
		return session.getAttribute(attributeName);
	}
	
	public static void setAttribute(String attributeName, Object attributeValue) {
		
		GraniteContext context= GraniteContext.getCurrentInstance();
		HttpServletRequest request=((HttpGraniteContext)context).getRequest();
		HttpSession session= request.getSession();
		 
		session.setAttribute(attributeName, attributeValue);
	}
	
	public static JudiciaryUser getJudiciaryUser(){
		// The session holds the user as an XML string, not as an object; it is parsed again on
		// each call, and a missing attribute gives null.
		String sessionUserStr=(String) getAttribute("JudiciaryUser");
		return (sessionUserStr==null? null : (JudiciaryUser) CommonUtil.toXMLObject(sessionUserStr));
	}
	
	public static String getPId(){
		return (String)getAttribute("pid");
	}
}
