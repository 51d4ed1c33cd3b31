/*
 * Deprecated mutable transfer object for one user account, holding name parts, login details,
 * status flags, timestamps and a list of FmkRoleDTO entries. The list starts empty, and
 * addUserGroups appends to whatever list is held at the time. After setUserGroups, additions
 * therefore go into the caller's own list. equals and hashCode are not overridden in this class.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Marked deprecated, so code that uses this class compiles with a deprecation warning.
 */
@Deprecated
public final class FmkUserDTO extends AbstractDTO
{
	private static final long serialVersionUID = 1L;
	private int userId;
	private String loginName;
	private String englishGivenName;
	private String chineseGivenName;
	private String middleName;
	private String englishSurname;
	private String chineseSurname;
	private String displayName;
	/**
	 * Stored and returned exactly as set; this class applies no transformation to it.
	 */
	private String loginPassword;
	/**
	 * Boolean objects rather than primitives, so active and lock can be null, meaning unset.
	 * Unboxing a null into a boolean throws NullPointerException.
	 */
	private Boolean active;
	/**
	 * Date is mutable, and the accessors keep and hand out the same reference. Changing a returned
	 * Date therefore changes this object's state.
	 */
	private Date lastSuccessLoginDateTime;
	private Date lastSuccessLogoutDateTime;
	private Date lastPasswordChangeDateTime;
	
	private Boolean lock;
	/**
	 * The getter is named getUserRoles, while the setter and adder use UserGroups. Bean
	 * introspection therefore sees a read-only userRoles and a write-only userGroups property.
	 */
	private List<FmkRoleDTO> userGroups;

	public FmkUserDTO()
	{
		// Starting with an empty ArrayList lets addUserGroups work right after construction.
		this.userGroups = new ArrayList<FmkRoleDTO>();
	}

	public int getUserId()
	{
		return this.userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getEnglishGivenName()
	{
		return this.englishGivenName;
	}

	public void setEnglishGivenName(String englishGivenName)
	{
		this.englishGivenName = englishGivenName;
	}

	public String getChineseGivenName()
	{
		return this.chineseGivenName;
	}

	public void setChineseGivenName(String chineseGivenName)
	{
		this.chineseGivenName = chineseGivenName;
	}

	public String getMiddleName()
	{
		return this.middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getEnglishSurname()
	{
		return this.englishSurname;
	}

	public void setEnglishSurname(String englishSurname)
	{
		this.englishSurname = englishSurname;
	}

	public String getChineseSurname()
	{
		return this.chineseSurname;
	}

	public void setChineseSurname(String chineseSurname)
	{
		this.chineseSurname = chineseSurname;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getLoginPassword()
	{
		return this.loginPassword;
	}

	public void setLoginPassword(String loginPassword)
	{
		this.loginPassword = loginPassword;
	}

	public Boolean getActive()
	{
		return active;
	}

	public void setActive(Boolean active)
	{
		this.active = active;
	}

	public Date getLastSuccessLoginDateTime()
	{
		return lastSuccessLoginDateTime;
	}

	public void setLastSuccessLoginDateTime(Date lastSuccessLoginDateTime)
	{
		this.lastSuccessLoginDateTime = lastSuccessLoginDateTime;
	}

	public Date getLastSuccessLogoutDateTime()
	{
		return lastSuccessLogoutDateTime;
	}

	public void setLastSuccessLogoutDateTime(Date lastSuccessLogoutDateTime)
	{
		this.lastSuccessLogoutDateTime = lastSuccessLogoutDateTime;
	}

	public Date getLastPasswordChangeDateTime()
	{
		return lastPasswordChangeDateTime;
	}

	public void setLastPasswordChangeDateTime(Date lastPasswordChangeDateTime)
	{
		this.lastPasswordChangeDateTime = lastPasswordChangeDateTime;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller affect this object.
	 */
	public List<FmkRoleDTO> getUserRoles()
	{
		return this.userGroups;
	}

	/**
	 * Stores the caller's list by reference. Passing null makes later addUserGroups calls throw
	 * NullPointerException, and an unmodifiable list makes them throw
	 * UnsupportedOperationException.
	 */
	public void setUserGroups(List<FmkRoleDTO> userGroups)
	{
		this.userGroups = userGroups;
	}

    public void addUserGroups(FmkRoleDTO userRoleDTO) {
        this.userGroups.add(userRoleDTO);
    }

	public Boolean getLock() {
		return lock;
	}

	public void setLock(Boolean lock) {
		this.lock = lock;
	}

	
}
