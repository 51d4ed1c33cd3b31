/*
 * Holds a result code, an error message and an ExternalUserAttribute in one Serializable bean.
 * Each of the three starts null and changes only through its own setter, with no check that they
 * agree with one another.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * The answer of the user access management service for an external user.
 */
public class ExternalUserAttributeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;

	private String errorMessage;

	/**
	 * The setter keeps the caller's object itself, so later changes to that object show through
	 * the getter.
	 */
	private ExternalUserAttribute externalUserAttribute;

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

	public ExternalUserAttribute getExternalUserAttribute() {
		return externalUserAttribute;
	}

	public void setExternalUserAttribute(ExternalUserAttribute externalUserAttribute) {
		this.externalUserAttribute = externalUserAttribute;
	}
}
