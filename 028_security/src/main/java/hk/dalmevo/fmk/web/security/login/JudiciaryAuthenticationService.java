/*
 * Loads a Spring Security user for a login id through a security facade found by JNDI.
 * loadUserByUsername delegates to getAuthorizedUser, which asks the facade for basic-auth data and
 * unmarshals the user from its XML form. The password from that response and authorities built
 * from defaultGrantedAuthorities are wrapped in a LocalUserDetails. A missing response or user
 * ends in UsernameNotFoundException.
 */
package hk.dalmevo.fmk.web.security.login;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.security.exception.BasicAuthenticationException;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * JudiciaryAuthenticationService provides business method to search, retrieve user's grantedAuthority information
 */
public class JudiciaryAuthenticationService implements UserDetailsService
{
    /**
     * Authority names given to every loaded user; must be set before the first lookup, since
     * createGrantedAuthority iterates over it directly.
     */
    private List<String> defaultGrantedAuthorities;

    /**
     * Looks the facade up again on each call and returns null if the lookup throws, after printing
     * the stack trace.
     */
    private SecurityFacade getSecurityFacade(){
    	try {
    		Context context = new InitialContext();
    		return (SecurityFacade)context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
    	}catch(Exception ex){
    		ex.printStackTrace();
    		return null;
    	}
    }

    @Override
    public UserDetails loadUserByUsername(String loginUserId) throws UsernameNotFoundException
    {
        LocalUserDetails user = getAuthorizedUser(loginUserId);

        if (CommonUtil.isNull(user))
            throw new UsernameNotFoundException("FmkUser " + loginUserId + " has no GrantedAuthority");

        return user;
    }

    /**
     * @param  loginName - input loginName
     * @return JudiciaryUser determine if user has authorization or not.
     * if this method return null, an UsernameNotFoundException will be thrown
     */
    private LocalUserDetails getAuthorizedUser(String loginName) {
    	String passwd = "";
    	JudiciaryUser user = null;
        BasicAuthResponseMsgDTO basicAuth = getSecurityFacade().basicAuth(loginName);
        if ( basicAuth != null ){
        	// -1 marks success here; any other code carries the facade's message and code into a
        	// BasicAuthenticationException rather than a UsernameNotFoundException.
        	if ( basicAuth.getErrCode()!= -1 ) {
        		throw new BasicAuthenticationException(basicAuth.getErrmsg(),basicAuth.getErrCode());
        	}
        	passwd = basicAuth.getPassword();
        	user = (JudiciaryUser)CommonUtil.toXMLObject(basicAuth.getJudiciaryUser());
        }
        if (!CommonUtil.isNull(user)) {
        	List<GrantedAuthority> grantedAuthorities = createGrantedAuthority();
        	LocalUserDetails localUserDetails = new LocalUserDetails(user, passwd,grantedAuthorities);
            return localUserDetails;
        }
        return null;

    }
    
    /**
     * Builds a new list on each call with one SimpleGrantedAuthority per configured name, so
     * ["ROLE_USER"] gives one authority and an empty list gives none.
     */
    protected List<GrantedAuthority> createGrantedAuthority() {
    	List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>();
        for (String defaultAuthority : defaultGrantedAuthorities) {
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

}
