/*
 * Serializable internal user account reduced to a login name and a given name, both plain strings
 * with no validation.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import java.io.Serializable;

/**
 * An internal user account.
 */
public class FmkIntlUserAcDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No format or case rule is applied here.
	 */
	private String loginName;

	private String givenName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
}
