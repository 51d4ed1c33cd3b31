/*
 * Logs a user out and sends the browser to the shared unauthorized page with an error message.
 * logout calls processLogout to clear the Spring Security authentication, invalidates the HTTP
 * session, stores the message in a new session for that page to read, redirects, then records the
 * event through LoggingHandler.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.logging.LoggingHandler;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;

public class LogoutHandler {
	
	public static void processLogout(HttpServletRequest request, HttpServletResponse response) {
		
		// log user out
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// With no authentication in the context there is nothing to clear, so the logout handler
		// is skipped.
		if (auth != null) {
			new SecurityContextLogoutHandler().logout(request, response, auth);
		}

	}

	public static void logout(HttpServletRequest request, HttpServletResponse response, String errmsg) {
		
		// Try to log out the user
		try {
			
			processLogout(request, response);
			request.getSession().invalidate();
			// Calling getSession() after invalidate opens a new session, so errmsg outlives the
			// logout.
			HttpSession currentSession = request.getSession();
			currentSession.setAttribute("errmsg", errmsg);
			response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
			LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);
			
		} catch (IOException e) {
			
			// On an IOException, the message, redirect and log are tried once more without the
			// logout steps.
			try {
				
				// logout cannot be processed, therefore redirect user to unauthorized page along with error
				HttpSession currentSession = request.getSession();
				currentSession.setAttribute("errmsg", errmsg);
				response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
				LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);
			} catch (IOException err) {
				err.printStackTrace();
			}
			
		}

	}

}
