/*
 * Spring Security UserDetailsService that finds a user by login name through the security facade.
 * It wraps the returned DTO in LocalUserDetails, together with authorities built from the
 * configured default names. Both collaborators are injected through setters and must be set before
 * loadUserByUsername is called.
 */
package hk.dalmevo.fmk.web.security.login;

import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.util.ArrayList;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class JudiciaryAuthenticationService 
	implements UserDetailsService {
	
	private SecurityFacade securityFacade;
	private List<String> defaultGrantedAuthorities;

	@Override
	public UserDetails loadUserByUsername(String loginUserId) 
			throws UsernameNotFoundException {
		LocalUserDetails user = getAuthorizedUser(loginUserId);
		if (user == null) {
			// Spring Security expects an exception, not null, for an unknown user. Any null from
			// getAuthorizedUser therefore ends here.
			throw new UsernameNotFoundException("FmkUser " + loginUserId + " has no GrantedAuthority");
		}
		
		return user;
	}
	
	private LocalUserDetails getAuthorizedUser(String loginName) {

		LocalUserDetails user = null;

		// Authorities are built only when the facade returns a user, and a null DTO yields a null
		// result.
		FmkUserDTO userDTO = securityFacade.findUser(loginName);
		if (userDTO != null) {
			List<GrantedAuthority> grantedAuthorities = createGrantedAuthority();
			user = new LocalUserDetails(userDTO, grantedAuthorities);
		}
		return user;
	}
	
	/**
	 * Each call builds a new list with one GrantedAuthorityImpl per configured name, in list
	 * order, so every user gets the same authorities. A null defaultGrantedAuthorities throws
	 * NullPointerException here.
	 */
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
