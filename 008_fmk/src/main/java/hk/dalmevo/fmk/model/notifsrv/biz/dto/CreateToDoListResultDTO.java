package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

/**
 * Result of creating a to-do item. It holds a result code, any error messages, and the new item's
 * key.
 */
public final class CreateToDoListResultDTO {
	private String resultCode;
	private List<ErrorMessageDTO> errors;
	private String toDoListItemKey;
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public List<ErrorMessageDTO> getErrors() {
		return errors;
	}
	public void setErrors(List<ErrorMessageDTO> errors) {
		this.errors = errors;
	}
	public String getToDoListItemKey() {
		return toDoListItemKey;
	}
	public void setToDoListItemKey(String toDoListItemKey) {
		this.toDoListItemKey = toDoListItemKey;
	}

}
