/*
 * Servlet at /login that sends the browser either to the SAML login request built by the security
 * facade or to the configured secured welcome page. GET requests take the same path as POST.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@WebServlet("/login")
public class LoginHandler extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
    public LoginHandler() {
        super();
    }

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
 		
		Authentication auth =	SecurityContextHolder.getContext().getAuthentication();
		boolean loginSuccess = false;
		// loginSuccess becomes true only when the cast below throws, that is, when the principal
		// is not a String. No authentication, an anonymous principal or any other String principal
		// all lead to the SAML redirect.
		if(auth != null) {
			try {
				String principal = (String) auth.getPrincipal();
				if(principal != null &&  principal.equals("anonymousUser")) {
					loginSuccess = false;
				} 
			} catch(Exception ex) {
				loginSuccess = true;
			}
		}
		
		
		if(!loginSuccess) {
			//build SAMLRequest Message
			WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(getServletContext()); 
	 		// The facade bean is looked up by name from the Spring web context on every request.
	 		SecurityFacade securityFacade = (SecurityFacade)context.getBean("securityFacade");
	 		String samlRequestMessage = securityFacade.getLoginRequestMessage();
	 		// The string from getLoginRequestMessage is used directly as the redirect URL.
	 		response.sendRedirect(samlRequestMessage);
		} else {
			// The welcome page URL comes from the SECURED_WELCOME_PAGE application config key.
			response.sendRedirect(AppResourceUtil.getInstance().getAppConfigData().getValue("SECURED_WELCOME_PAGE"));
		}
		
	}

}
