package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Every method here takes the request from the current FacesContext, so they work only on a
 * thread serving a JSF request; elsewhere the lookup fails.
 */
public class SessionUtil {
	
	public static String getSessionId(){
		
		HttpServletRequest request=(HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		// getSession() with no argument creates a session when none exists, so these helpers never
		// return or read a null session.
		HttpSession session= request.getSession();
		return  session.getId();
		
	}
	
	public static HttpSession getHttpSession(){
		
		HttpServletRequest request=(HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		HttpSession session= request.getSession();
		
		return session;
	}
	public static Object getAttribute(String attributeName){
		
		HttpServletRequest request=(HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		HttpSession session= request.getSession();
		
		return session.getAttribute(attributeName);
	}
	
	public static void setAttribute(String attributeName, Object attributeValue) {
		
		HttpServletRequest request=(HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		HttpSession session= request.getSession();
		 
		session.setAttribute(attributeName, attributeValue);
	}
	
	public static JudiciaryUser getJudiciaryUser(){
		// The login handlers store the user as an XML string, parsed again on each call; the local
		// login stores the object itself. A missing attribute, or no session (after logout), gives null.
		HttpSession session=((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).getSession(false);
		Object sessionUser=(session==null? null : session.getAttribute("JudiciaryUser"));
		return (sessionUser instanceof String? (JudiciaryUser) CommonUtil.toXMLObject((String) sessionUser) : (JudiciaryUser) sessionUser);
	}
	
	public static String getPId(){
		return (String)getAttribute("pid");
	}
}
