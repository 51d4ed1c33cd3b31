/*
 * Holds one user's account record: identity, English and Chinese names, login password, status
 * flags, login and password-change timestamps, and the user's roles and functions, with a link to
 * an ApplicationData object. It does no validation or computation; every member is a plain getter,
 * a setter, or an append. Role and function lists are shared by reference, so callers that read or
 * set them alter this user's state directly.
 */
package hk.dalmevo.fmk.common.security;

import hk.dalmevo.fmk.common.application.ApplicationData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JudiciaryUser {

	/**
	 * A primitive int, so an unset id reads as 0, not null.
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
	 * The Boolean and Integer wrappers here and below can be null, which stays distinct from false
	 * or 0 until a setter is called.
	 */
	private Boolean active;
	private Date lastSuccessLoginDateTime;
	private Date lastSuccessLogoutDateTime;
	private Date lastPasswordChangeDateTime;
	private Boolean lock;
	private Integer failCount;

	/**
	 * Starts as an empty list so addUserRoles works on a new object, but setUserRoles(null) would
	 * make that later add throw NullPointerException.
	 */
	private List<JudiciaryRole> userRoles = new ArrayList<JudiciaryRole>();
	private List<JudiciaryFunction> functions = new ArrayList<JudiciaryFunction>();

	private ApplicationData appData;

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
	 * Returns the held list itself, so a caller's add or remove changes this user's roles.
	 */
	public List<JudiciaryRole> getUserRoles() {
		return userRoles;
	}

	/**
	 * Keeps the caller's list reference rather than copying it, so later edits to that list show
	 * up here.
	 */
	public void setUserRoles(List<JudiciaryRole> userRoles) {
		this.userRoles = userRoles;
	}

	/**
	 * Appends without any check, so the same role can appear twice.
	 */
	public void addUserRoles(JudiciaryRole userRole) {
		userRoles.add(userRole);
	}

	public ApplicationData getAppData() {
		return appData;
	}

	public void setAppData(ApplicationData appData) {
		this.appData = appData;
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

	/**
	 * Like getUserRoles, hands out the live list rather than a copy.
	 */
	public List<JudiciaryFunction> getFunctions() {
		return functions;
	}

	/**
	 * Replaces the initial empty list, and null is accepted as is.
	 */
	public void setFunctions(List<JudiciaryFunction> functions) {
		this.functions = functions;
	}
	
}
