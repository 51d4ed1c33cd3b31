/*
 * Wraps an already-identified string principal in a pre-authenticated token, attaching authorities
 * fetched from the injected user service. Spring Security consults supports to route matching
 * tokens here before calling authenticate.
 */
package hk.dalmevo.fmk.web.security.portal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.stereotype.Component;

/**
 * PreAuthenticationProvider class : provide pre-authentication business implementation for filter<br>
 * This class coordinate with <tt>PreAuthenticationUserService</tt>
 */
@Component
public class PreAuthenticationProvider implements AuthenticationProvider {

    @Autowired
    private PreAuthenticationUserService userService;

    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
            try{
                // A null authentication or principal skips to the null return, which tells the
                // provider manager this provider made no decision.
                if ( authentication != null && authentication.getPrincipal() != null ){
                    // Any non-String principal throws ClassCastException here and ends in the
                    // catch below.
                    String userStr = (String)authentication.getPrincipal();
                    // Credentials stay null, and loadGrantedAuthority is called without the user
                    // name.
                    return new PreAuthenticatedAuthenticationToken(userStr, null, userService.loadGrantedAuthority());
                }
            }catch (Exception ex){
                // Exceptions are printed rather than rethrown, so every failure also returns null.
                ex.printStackTrace();
            }

        return null;
    }

    public boolean supports(Class<?> arg0) {
        // Accepts the token class and any subclass of it.
        return PreAuthenticatedAuthenticationToken.class.isAssignableFrom(arg0);
    }

	public PreAuthenticationUserService getUserService() {
		return userService;
	}

	public void setUserService(PreAuthenticationUserService userService) {
		this.userService = userService;
	}
}
