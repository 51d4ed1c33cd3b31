/*
 * Ends a user's authenticated web session and sends the browser to a page chosen by whether an
 * error message is given. logout clears the Spring Security context through processLogout,
 * invalidates the HTTP session, then redirects; with a message it stores that message in a fresh
 * session and logs unauthorized activity.
 */
package hk.dalmevo.fmk.view.security;

import hk.dalmevo.fmk.logging.LoggingHandler;
import hk.dalmevo.fmk.web.security.LoginHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;

public class LogoutHandler {
	
	public static void processLogout(HttpServletRequest request, HttpServletResponse response) {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();

		// With no authentication in the context there is nothing to clear, so the logout step is
		// skipped.
		if (auth != null) {
			new SecurityContextLogoutHandler().logout(request, response, auth);
		}
	}
	
	public static void logout(HttpServletRequest request, HttpServletResponse response, String errmsg){
		String redirectURL = "/pages/common/unauthorized.jsp";
		if(errmsg == null){
			redirectURL = "/pages/public/logout.html";
		}
		try{
			processLogout(request, response);
			request.getSession().invalidate();
			// With a null errmsg the normal path only redirects to the logout page.
			if(errmsg != null){
				// Calling getSession after invalidate creates a new session, so the message is
				// still available to the unauthorized page.
				HttpSession session = request.getSession();
				session.setAttribute("errmsg", errmsg);
				response.sendRedirect(request.getContextPath() + redirectURL);
				LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);
			} else {
				response.sendRedirect(request.getContextPath() + redirectURL);
			}
		} catch(Exception e){
			// This fallback takes the message path even when errmsg is null, storing and logging a
			// null message.
			try {
				HttpSession session = request.getSession();
				session.setAttribute("errmsg", errmsg);
				response.sendRedirect(request.getContextPath() + redirectURL);
				LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
		}
	}

}
