/*
 * Turns a SAML response string into a SamlUser. The security facade parses the response into an
 * attribute map, and the username, first name, last name and telephone number are copied onto a
 * new SamlUser that is marked as SSO-authenticated and given the default authorities.
 * loadUserByUsername always returns null, so lookups by name find no user.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class PreAuthenticationUserService implements UserDetailsService {
	
	private SecurityFacade securityFacade;
	private List<String> defaultGrantedAuthorities;

	@Override
	public SamlUser loadUserByUsername(String userName)
			throws UsernameNotFoundException {
		return null;
	}

	public SamlUser loadUserDetails(String responseMessage) {
		
		// Authorities are built before the null check, so defaultGrantedAuthorities must be
		// non-null even when the response is null.
		List<GrantedAuthority> grantedAuthorities = createGrantedAuthority();
		SamlUser user;
		
		if(responseMessage!=null){
			Map<String,String> result = securityFacade.getLoginResponseMessage(responseMessage);
			// A null map, or one with at most one entry, counts as a failed login. A map with two
			// entries passes even without a "username" key, which gives a user with a null
			// username.
			if(result==null || result.size()<=1){
				return null;
			}else{
				String username = result.get("username");
				// The password is the fixed "N/A", and the four true flags are passed to SamlUser
				// as given.
				user = new SamlUser(username,"N/A",true,true,true,true,grantedAuthorities);
				user.setUserId(username);
				user.setFirstName(result.get("firstname"));
				user.setLastName(result.get("lastname"));
				user.setTelnumber(result.get("telnumber"));
				user.setAuthSSOMethod(true);
				return user;
			}
		}else{
			return null;
		}
	}

	/**
	 * Replaces a null authority list with an empty one, but only if something calls it, because
	 * the class does not implement InitializingBean.
	 */
	public void afterPropertiesSet() throws Exception {
		if(defaultGrantedAuthorities == null) {
			defaultGrantedAuthorities = new ArrayList<String>();
		}
	}
	
	protected List<GrantedAuthority> createGrantedAuthority() {
		List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>();
		for (String defaultAuthority : defaultGrantedAuthorities) {
			grantedAuthorities.add(new GrantedAuthorityImpl(defaultAuthority));
		}
		
		return grantedAuthorities;
	}

	public SecurityFacade getSecurityFacade() {
		return securityFacade;
	}

	public void setSecurityFacade(SecurityFacade securityFacade) {
		this.securityFacade = securityFacade;
	}

	public List<String> getDefaultGrantedAuthorities() {
		return defaultGrantedAuthorities;
	}

	public void setDefaultGrantedAuthorities(List<String> defaultGrantedAuthorities) {
		this.defaultGrantedAuthorities = defaultGrantedAuthorities;
	}

}
