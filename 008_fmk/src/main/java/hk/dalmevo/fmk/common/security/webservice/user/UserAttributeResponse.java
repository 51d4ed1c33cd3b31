/*
 * Pairs a result code and an error message with a UserAttribute in one Serializable bean, in the
 * same shape as ExternalUserAttributeResponse.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * The answer of the user access management service for an internal user.
 */
public class UserAttributeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;

	private String errorMessage;

	/**
	 * This field is null until setUserAttribute runs, so the getter can return null even when
	 * resultCode is set.
	 */
	private UserAttribute userAttribute;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public UserAttribute getUserAttribute() {
		return userAttribute;
	}

	public void setUserAttribute(UserAttribute userAttribute) {
		this.userAttribute = userAttribute;
	}
}
