/*
 * Pre-authentication filter that takes the SAMLResponse request parameter as the principal and a
 * fixed "N/A" string as the credentials. Checking the response is left to the authentication
 * provider.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;

public class PreAuthenticatedProcessingFilter extends AbstractPreAuthenticatedProcessingFilter{
	
	private SecurityFacade securityFacade;

	public SecurityFacade getSecurityFacade() {
		return securityFacade;
	}

	public void setSecurityFacade(SecurityFacade securityFacade) {
		this.securityFacade = securityFacade;
	}

	@Override
	protected Object getPreAuthenticatedCredentials(HttpServletRequest request) {
		return "N/A";
	}

	@Override
	protected Object getPreAuthenticatedPrincipal(HttpServletRequest request) {
		// A request without SAMLResponse yields null, which the base filter treats as having no
		// pre-authenticated principal, so it does not attempt authentication.
		String responseMessage = request.getParameter("SAMLResponse");
		if(responseMessage!=null){
			return(responseMessage);
		}else{
			return null;
		}
		
	}

}
