/*
 * Plain serializable bean holding four strings for an external user named by a SAML login: user
 * name, uid, organisation code and account type, each null until its setter runs, with no checks
 * on any value.
 */
package hk.dalmevo.fmk.common.security.user;

import java.io.Serializable;

/**
 * The external user a SAML login response names.
 */
public class ExternalSamlUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;

	private String uid;

	private String organisationCode;

	private String accountType;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrganisationCode() {
		return organisationCode;
	}

	public void setOrganisationCode(String organisationCode) {
		this.organisationCode = organisationCode;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
}
