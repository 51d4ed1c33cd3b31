/*
 * Holds a web-layer user: identity and names, login password, active and lock flags, failure
 * count, login, logout and password-change timestamps, and a list of roles.
 */
package hk.dalmevo.fmk.web.security;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable bean. JudiciaryUserAssembler builds it from a user DTO and turns it into a
 * JudiciaryUser, both through DataTypeUtil.copyProperties.
 */
public class JudiciaryWebUser {
	/**
	 * This is a primitive, so an id that was never set reads as 0 rather than null.
	 */
	private int userId;
	private String username; 
	private String englishGivenName;
	private String chineseGivenName;
	private String middleName;
	private String englishSurname;
	private String chineseSurname;
	private String displayName;
	private String loginPassword;
	/**
	 * This field, lock and failCount are wrapper types that start as null, so callers must tell an
	 * unset value apart from false or zero.
	 */
	private Boolean active;
	private Date thisSuccessLoginDateTime;
	private Date lastSuccessLoginDateTime;
	private Date lastSuccessLogoutDateTime;
	private Date lastPasswordChangeDateTime;
	
	private Boolean lock;
	private Integer failCount;
	
	/**
	 * The list starts as an empty ArrayList, so addUserRoles works without a prior setUserRoles
	 * call.
	 */
	private List<JudiciaryWebRole> userRoles = new ArrayList<JudiciaryWebRole>();
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEnglishGivenName() {
		return englishGivenName;
	}
	public void setEnglishGivenName(String englishGivenName) {
		this.englishGivenName = englishGivenName;
	}
	public String getChineseGivenName() {
		return chineseGivenName;
	}
	public void setChineseGivenName(String chineseGivenName) {
		this.chineseGivenName = chineseGivenName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getEnglishSurname() {
		return englishSurname;
	}
	public void setEnglishSurname(String englishSurname) {
		this.englishSurname = englishSurname;
	}
	public String getChineseSurname() {
		return chineseSurname;
	}
	public void setChineseSurname(String chineseSurname) {
		this.chineseSurname = chineseSurname;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getLoginPassword() {
		return loginPassword;
	}
	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}
	public Boolean getActive() {
		return active;
	}
	public void setActive(Boolean active) {
		this.active = active;
	}
	public Date getThisSuccessLoginDateTime() {
		return thisSuccessLoginDateTime;
	}
	public void setThisSuccessLoginDateTime(Date thisSuccessLoginDateTime) {
		this.thisSuccessLoginDateTime = thisSuccessLoginDateTime;
	}
	public Date getLastSuccessLoginDateTime() {
		return lastSuccessLoginDateTime;
	}
	public void setLastSuccessLoginDateTime(Date lastSuccessLoginDateTime) {
		this.lastSuccessLoginDateTime = lastSuccessLoginDateTime;
	}
	public Date getLastSuccessLogoutDateTime() {
		return lastSuccessLogoutDateTime;
	}
	public void setLastSuccessLogoutDateTime(Date lastSuccessLogoutDateTime) {
		this.lastSuccessLogoutDateTime = lastSuccessLogoutDateTime;
	}
	public Date getLastPasswordChangeDateTime() {
		return lastPasswordChangeDateTime;
	}
	public void setLastPasswordChangeDateTime(Date lastPasswordChangeDateTime) {
		this.lastPasswordChangeDateTime = lastPasswordChangeDateTime;
	}
	/**
	 * Returns the live list rather than a copy, so a caller's changes to it are seen by this user.
	 */
	public List<JudiciaryWebRole> getUserRoles() {
		return userRoles;
	}
	/**
	 * Stores the given list itself. Later addUserRoles calls then modify the caller's list, and a
	 * null argument makes them throw NullPointerException.
	 */
	public void setUserRoles(List<JudiciaryWebRole> userRoles) {
		this.userRoles = userRoles;
	}
	/**
	 * Appends to whatever list is currently held, with no check for duplicates or null.
	 */
	public void addUserRoles(JudiciaryWebRole userRole) {
		this.userRoles.add(userRole);
	}
	
	public Boolean getLock() {
		return lock;
	}
	public void setLock(Boolean lock) {
		this.lock = lock;
	}
	public Integer getFailCount() {
		return failCount;
	}
	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}
	
	
}
