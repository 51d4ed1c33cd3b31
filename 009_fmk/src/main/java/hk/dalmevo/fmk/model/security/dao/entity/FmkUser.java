/*
 * Holds one user account as a plain state object: the login name, English and Chinese name parts,
 * display name, password, active and lock flags, failure count, login/logout/password-change
 * times, role links, audit data and a timestamp version. Setters store what they are given without
 * checks, and getters return the stored values. setRoleUser is the one exception: it adds to the
 * role list instead of replacing it. Two instances count as the same user only when their userId
 * values match, which drives equals, hashCode and so any hashed collection of users.
 */
package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FmkUser extends AbstractFmkEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * This is the only field used by equals and hashCode. As a primitive int it starts at 0, so
	 * instances whose id was never set all compare equal to one another.
	 */
	private int userId;
	private String loginName;
	private String englishGivenName;
	private String chineseGivenName;
	private String middleName;
	private String englishSurname;
	private String chineseSurname;
	private String displayName;
	private String loginPassword;
	/**
	 * Wrapper types here (active, lock, failCount) can be null, so unboxing them in a condition or
	 * in arithmetic throws NullPointerException until they are set.
	 */
	private Boolean active;
	private Date lastSuccessLoginDateTime;
	private Date lastSuccessLogoutDateTime;
	private Date lastPasswordChangeDateTime;
	/**
	 * Starts as an empty list so that setRoleUser can append right after construction.
	 */
	private List<FmkRoleUser> roles = new ArrayList<FmkRoleUser>();
	private FmkAuditEntity auditEntity;
	private Timestamp version;
	private Boolean lock;
	private Integer failCount;

	public FmkUser() {
	}

	public int getUserId() {
		return this.userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getEnglishGivenName() {
		return this.englishGivenName;
	}

	public void setEnglishGivenName(String englishGivenName) {
		this.englishGivenName = englishGivenName;
	}

	public String getChineseGivenName() {
		return this.chineseGivenName;
	}

	public void setChineseGivenName(String chineseGivenName) {
		this.chineseGivenName = chineseGivenName;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getEnglishSurname() {
		return this.englishSurname;
	}

	public void setEnglishSurname(String englishSurname) {
		this.englishSurname = englishSurname;
	}

	public String getChineseSurname() {
		return this.chineseSurname;
	}

	public void setChineseSurname(String chineseSurname) {
		this.chineseSurname = chineseSurname;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getLoginPassword() {
		return this.loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public Boolean getActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Date getLastSuccessLoginDateTime() {
		return this.lastSuccessLoginDateTime;
	}

	public void setLastSuccessLoginDateTime(Date lastSuccessLoginDateTime) {
		this.lastSuccessLoginDateTime = lastSuccessLoginDateTime;
	}

	public Date getLastSuccessLogoutDateTime() {
		return this.lastSuccessLogoutDateTime;
	}

	public void setLastSuccessLogoutDateTime(Date lastSuccessLogoutDateTime) {
		this.lastSuccessLogoutDateTime = lastSuccessLogoutDateTime;
	}

	public Date getLastPasswordChangeDateTime() {
		return this.lastPasswordChangeDateTime;
	}

	public void setLastPasswordChangeDateTime(Date lastPasswordChangeDateTime) {
		this.lastPasswordChangeDateTime = lastPasswordChangeDateTime;
	}

	/**
	 * @return the roles
	 */
	public List<FmkRoleUser> getRoles() {
		// Returns the stored list itself, so changes a caller makes to it change this user's
		// roles.
		return roles;
	}

	/**
	 * @param roles the roles to set
	 */
	public void setRoles(List<FmkRoleUser> roles) {
		// Keeps the given reference. Passing null makes a later setRoleUser call throw
		// NullPointerException.
		this.roles = roles;
	}

	/**
	 * Appends one link to the current list rather than replacing it, so calling it twice with the
	 * same link adds it twice.
	 */
	public void setRoleUser(FmkRoleUser roleUser) {
		this.roles.add(roleUser);
	}

	public FmkAuditEntity getAuditEntity() {
		return this.auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	public Timestamp getVersion() {
		return version;
	}

	public void setVersion(Timestamp version) {
		this.version = version;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With only userId mixed in, the result is 31 + userId. For example, userId 5 gives 36.
		result = prime * result + userId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof means a subclass instance never equals a
		// plain FmkUser with the same id.
		if (getClass() != obj.getClass())
			return false;
		FmkUser other = (FmkUser) obj;
		if (userId != other.userId)
			return false;
		return true;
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

	@Override
	public String toString() {
		// Prints every field except the password, which is replaced by a fixed marker. Roles and
		// auditEntity add their own toString output.
		return "FmkUser [userId=" + userId + ", loginName=" + loginName + ", englishGivenName=" + englishGivenName
				+ ", chineseGivenName=" + chineseGivenName + ", middleName=" + middleName + ", englishSurname="
				+ englishSurname + ", chineseSurname=" + chineseSurname + ", displayName=" + displayName
				+ ", loginPassword=[PROTECTED], active=" + active + ", lastSuccessLoginDateTime="
				+ lastSuccessLoginDateTime + ", lastSuccessLogoutDateTime=" + lastSuccessLogoutDateTime
				+ ", lastPasswordChangeDateTime=" + lastPasswordChangeDateTime + ", roles=" + roles + ", auditEntity="
				+ auditEntity + ", version=" + version + ", lock=" + lock + ", failCount=" + failCount + "]";
	}

}
