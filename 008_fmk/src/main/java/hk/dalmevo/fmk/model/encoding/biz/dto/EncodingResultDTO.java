/*
 * Mutable holder that carries the result of an encoding step as six independent values, each
 * filled by its setter and read by its getter, with no checks between fields; toString renders all
 * of them in one line.
 */
package hk.dalmevo.fmk.model.encoding.biz.dto;

import java.util.List;

public class EncodingResultDTO {
	private String encoding;
	private String message;
	private String hex;
	private String completeness;
	private String errorMessage;
	/**
	 * setIncompleteList keeps the caller's list reference as is, so later changes the caller makes
	 * to that list show up here.
	 */
	private List<String> incompleteList;
	
	/**
	 * Leaves every field null, so each getter returns null until its setter runs.
	 */
	public EncodingResultDTO() {
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getHex() {
		return hex;
	}

	public void setHex(String hex) {
		this.hex = hex;
	}

	public String getCompleteness() {
		return completeness;
	}

	public void setCompleteness(String completeness) {
		this.completeness = completeness;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public List<String> getIncompleteList() {
		return incompleteList;
	}

	public void setIncompleteList(List<String> incompleteList) {
		this.incompleteList = incompleteList;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, and the list prints through its own toString.
		return "JudiciaryMessage [encoding=" + encoding + ", message="
				+ message + ", hex=" + hex + ", completeness=" + completeness
				+ ", errorMessage=" + errorMessage
				+ ", incompleteList=" + incompleteList + "]";
	}
}
