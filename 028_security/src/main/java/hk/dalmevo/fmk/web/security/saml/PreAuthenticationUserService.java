/*
 * Provides two things for SAML logins. It supplies the default authorities granted to every user,
 * and it resolves a SAML response message into a SamlUser through the SecurityFacade EJB, which it
 * looks up by JNDI. loadUserDetails attaches the default authorities to the user that the facade
 * returns, so every SAML user gets the same configured roles. The configured role list must be
 * non-null before either method runs; afterPropertiesSet or the setter provides it.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class PreAuthenticationUserService implements UserDetailsService {
    private List<String> defaultGrantedAuthorities;

    public PreAuthenticationUserService() {
    }
    
	/**
	 * A new JNDI lookup runs on each call; a failed lookup is printed and yields null.
	 */
	private SecurityFacade getSecurityFacade() {
    	try {
    		
    		Context context = new InitialContext();
    		SecurityFacade securityFacade = (SecurityFacade)context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
    		return securityFacade;
    		
		} catch(Exception ex) {
			ex.printStackTrace();
		}
    	
    	return null;
    }

     public User loadUserByUsername(String userName) throws UsernameNotFoundException {
       return null;
     }

    
     // Resolves the SAML user from the response message and assigns the default authorities
     public SamlUser loadUserDetails(String responseMessage)
     {
    	 // Built before the null check, so the role list must already be set even when the message
    	 // is null.
    	 List<GrantedAuthority> grantedAuthorities = createGrantedAuthority();
    	 if (responseMessage != null)
		 {
			 // A null facade makes this call throw, and nothing here catches the exception, so it
			 // reaches the caller.
			 SamlUser user = getSecurityFacade().getSamlUser(responseMessage);
			 if (!CommonUtil.isNull(user)) {
				 user.setAuthorities(grantedAuthorities);
			 }
		     // Passes the facade's result through, so a user the facade cannot resolve reaches the
		     // caller as null without authorities.
		     return user;
		 }
    	 return null;
     }
     
    /**
     * Ensures a missing list becomes empty, so both authority methods return an empty list instead
     * of failing.
     */
    public void afterPropertiesSet() throws Exception {
        if(defaultGrantedAuthorities == null)
            defaultGrantedAuthorities = new ArrayList<String>();
    }

    protected List<GrantedAuthority> createGrantedAuthority() {
    List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>();

        for(String defaultAuthority : defaultGrantedAuthorities) {
        	grantedAuthorities.add(new SimpleGrantedAuthority(defaultAuthority));
        }
            return grantedAuthorities;
    }

    public List<String> getDefaultGrantedAuthorities() {
        return defaultGrantedAuthorities;
    }

    public void setDefaultGrantedAuthorities(List<String> defaultGrantedAuthorities) {
        this.defaultGrantedAuthorities = defaultGrantedAuthorities;
    }

    /**
     * Used by the SAML provider; each call returns a new list in configured order.
     */
    public List<GrantedAuthority> loadGrantedAuthority() {
        return createGrantedAuthority();
    }
    
}
