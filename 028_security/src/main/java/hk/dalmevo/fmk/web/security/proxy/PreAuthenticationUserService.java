/*
 * Supplies the authorities granted to every pre-authenticated proxy user. A configurable list of
 * role-name strings is turned into SimpleGrantedAuthority objects on each request from the
 * provider, and no per-user lookup takes place.
 */
package hk.dalmevo.fmk.web.security.proxy;

import java.util.ArrayList;
import java.util.List;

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
    

    @Override
    public User loadUserByUsername(String userName) throws UsernameNotFoundException {
        return null;
    }

   public List<GrantedAuthority> loadGrantedAuthority() {
       return this.createGrantedAuthority();
    }

    /**
     * Replaces a missing list with an empty one, so createGrantedAuthority then yields no
     * authorities instead of failing on a null list.
     */
    public void afterPropertiesSet() throws Exception {
        if(defaultGrantedAuthorities == null)
            defaultGrantedAuthorities = new ArrayList<String>();
    }

    /**
     * Keeps the configured order; for example, ["ROLE_USER", "ROLE_ADMIN"] gives two authorities
     * in that order. The returned list is new on every call, so callers can change it without
     * touching the configured strings.
     */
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

}
