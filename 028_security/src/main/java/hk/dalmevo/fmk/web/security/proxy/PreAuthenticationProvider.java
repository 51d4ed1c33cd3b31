/*
 * Authenticates pre-authenticated Spring Security requests: supports admits only
 * PreAuthenticatedAuthenticationToken types, and authenticate rebuilds the token from its String
 * principal with no credentials and with authorities from the injected user service.
 */
package hk.dalmevo.fmk.web.security.proxy;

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

    public PreAuthenticationProvider() {
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        try {
            // Returning null makes Spring's ProviderManager treat this provider as abstaining,
            // just as with a null principal.
            if(authentication == null)
                return null;
            
            if(authentication.getPrincipal() == null)
                return null;
            
            // A non-String principal throws ClassCastException here, which the catch below turns
            // into null.
            String userStr = (String) authentication.getPrincipal();

            // The three-argument constructor marks the token authenticated; loadGrantedAuthority
            // takes no user, so every user gets the same authorities.
            return new PreAuthenticatedAuthenticationToken(userStr, null, this.userService.loadGrantedAuthority());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return PreAuthenticatedAuthenticationToken.class.isAssignableFrom(authentication);
    }

    public PreAuthenticationUserService getUserService() {
		return userService;
	}

	public void setUserService(PreAuthenticationUserService userService) {
		this.userService = userService;
	}
}
