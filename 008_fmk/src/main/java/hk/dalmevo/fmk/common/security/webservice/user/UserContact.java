/*
 * Holds a user's fax, mobile and telephone numbers as Strings, which keeps leading zeros and
 * symbols such as + intact. Nothing validates them.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * One contact of a user.
 */
public class UserContact implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each of the three numbers may be null on its own, and none of them is required.
	 */
	private String faxNumber;

	private String mobileNumber;

	private String telephoneNumber;

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
}
