/*
 * Mutable holder for an encoding result: five string properties (encoding name, message, hex text,
 * completeness, error message) and a list of incomplete entries, with plain getters, setters and a
 * toString for logging. No field is validated or defaulted, so every value starts as null until it
 * is set.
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
	 * Stored and returned by reference, so changes to the caller's list show through this object.
	 */
	private List<String> incompleteList;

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
		StringBuilder builder = new StringBuilder();
		builder.append("JudiciaryMessage [encoding=");
		builder.append(encoding);
		builder.append(", message=");
		builder.append(message);
		builder.append(", hex=");
		builder.append(hex);
		builder.append(", completeness=");
		builder.append(completeness);
		builder.append(", errorMessage=");
		builder.append(errorMessage);
		builder.append(", incompleteList=");
		builder.append(incompleteList);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
