/*
 * Authentication provider that treats the principal as a raw SAML response string. It resolves
 * that string to a SamlUser through PreAuthenticationUserService and returns a
 * PreAuthenticatedAuthenticationToken carrying the user and its authorities.
 */
package hk.dalmevo.fmk.web.security.saml;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.stereotype.Component;

@Component
public class PreAuthenticationProvider implements AuthenticationProvider {
		
	@Autowired
	private PreAuthenticationUserService userService;

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		// Returning null tells the ProviderManager that this provider produced no result, so other
		// providers may be tried.
		if(authentication==null || authentication.getPrincipal()==null){
			return null;
		}
		// The cast assumes the principal is the String placed there by the pre-authentication
		// filter.
		String responseMessage = (String)authentication.getPrincipal();
		SamlUser user = userService.loadUserDetails(responseMessage);
		if(user==null){
			return null;
		}else{
            // Credentials are null and the authorities come from the SamlUser. This constructor
            // marks the token as authenticated.
            return new PreAuthenticatedAuthenticationToken(user, null, user.getAuthorities());
		}
	}

	@Override
	public boolean supports(Class<?> arg0) {
		// Claims support for every Authentication type, so the provider is consulted for all of
		// them.
		return true;
	}

	public PreAuthenticationUserService getUserService() {
		return userService;
	}

	public void setUserService(PreAuthenticationUserService userService) {
		this.userService = userService;
	}
}
