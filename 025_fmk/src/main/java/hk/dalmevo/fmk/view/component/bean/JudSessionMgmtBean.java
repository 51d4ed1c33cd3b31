/*
 * Session-scoped JSF bean that tracks how long the HTTP session has left. updateSessionDateTime
 * stores a timestamp in the session, and timeoutHandler later compares it with the current time.
 * That check either recomputes the seconds remaining or logs the user out and redirects to the
 * timeout page. Every computation subtracts a safety margin from the container's inactivity limit.
 */
package hk.dalmevo.fmk.view.component.bean;

import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;

import java.util.Date;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;

@ManagedBean(name="judSessionMgmtBean")
@SessionScoped
public class JudSessionMgmtBean extends AbstractManagedBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Session attribute key shared by updateSessionDateTime and timeoutHandler.
	 */
	private final String SESSION_TIME = "sessionTime";
	
	/**
	 * Margin in seconds taken off the container's inactivity interval, which is given in seconds.
	 */
	private final long ADJUSTMENT = 15;
	
	/**
	 * Seconds left before timeout as last computed, for example 1800 - 15 = 1785 in a new session.
	 */
	private long sessionTimeout;

	/**
	 * getSession(true) creates the HTTP session if there is none, so the cast target is never
	 * absent here.
	 */
	public JudSessionMgmtBean() {
		super();
		sessionTimeout = ((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(true)).getMaxInactiveInterval() - ADJUSTMENT;
	}
	
	public long getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(long sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	} 

	/**
	 * Example: with a stored time of 10:00:00, a current time of 10:20:00 and an interval of 1800,
	 * diffSeconds is 1200. That is below 1785, so sessionTimeout becomes 585. A missing stamp logs
	 * out at once. A parse failure is only printed and leaves sessionTimeout unchanged. Returning
	 * null keeps JSF on the current view.
	 */
	public String timeoutHandler() {
		String sessionTimeString = (String)SessionUtil.getAttribute(SESSION_TIME);
		Date sessionTime = null;
		Date currentTime = new Date();
		try {
			if (!CommonUtil.isNullOrEmpty(sessionTimeString)) {
				sessionTime = DateUtil.stringToDate(sessionTimeString, "ddMMyyyyHHmmss");
			}
			if (sessionTime != null) {
				long diff = currentTime.getTime() - sessionTime.getTime();
				int diffSeconds = (int) (diff / 1000);
				long defaultTimeout = ((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(true)).getMaxInactiveInterval();
				if (diffSeconds >= (defaultTimeout - ADJUSTMENT)) {
					logoutCleanUpSession();
				} else {
					sessionTimeout = (defaultTimeout - ADJUSTMENT) - diffSeconds;
				}
			} else {
				logoutCleanUpSession();
			}
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return null;
	}

	/**
	 * SAML-authenticated and locally signed-in users are cleared and redirected; other principals
	 * are left logged in.
	 */
	private void logoutCleanUpSession() {
		Object objUser = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (objUser instanceof SamlUser || objUser instanceof LocalUserDetails) {
			FacesContext facesContext = FacesContext.getCurrentInstance();
	        // responseComplete stops JSF from rendering the page after the redirect has already
	        // been issued.
	        SecurityContextHolder.clearContext();
			FacesUtil.clearSession();
			FacesUtil.redirect("/pages/common/timeout.jsf");
			facesContext.responseComplete();
		}
	}
	
	/**
	 * Stores the current time with second precision, in the same pattern that timeoutHandler
	 * parses.
	 */
	public void updateSessionDateTime() {
		Date currentTime = new Date();
		String sessionDateTime = DateUtil.dateToString(currentTime, "ddMMyyyyHHmmss");
		SessionUtil.setAttribute(SESSION_TIME, sessionDateTime);
	}
}
