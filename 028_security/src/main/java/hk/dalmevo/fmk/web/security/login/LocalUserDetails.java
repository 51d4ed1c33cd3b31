package hk.dalmevo.fmk.web.security.login;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The user the authentication manager hands back for a username/password login: the
 * JudiciaryUser of the security service, the password as the service stores it, and the
 * default granted authorities.
 */
public class LocalUserDetails implements UserDetails
{
    private static final long serialVersionUID = 1L;

    private JudiciaryUser user;

    private String password;

    private List<GrantedAuthority> authorities;

    public LocalUserDetails(JudiciaryUser user, String password, List<GrantedAuthority> authorities)
    {
        this.user = user;
        this.password = password;
        this.authorities = authorities;
    }

    public JudiciaryUser getUser()
    {
        return user;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities()
    {
        return authorities;
    }

    @Override
    public String getPassword()
    {
        return password;
    }

    /**
     * @return the user's login name
     */
    @Override
    public String getUsername()
    {
        return user.getUsername();
    }

    @Override
    public boolean isAccountNonExpired()
    {
        return true;
    }

    @Override
    public boolean isAccountNonLocked()
    {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired()
    {
        return true;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
