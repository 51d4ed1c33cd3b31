package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

public final class EnquireToDoListResultDTO {
	private String resultCode;
	private List<ErrorMessageDTO> errors;
	/**
	 * Null until setToDoListItems is called, and the getter returns the same list object that was
	 * set.
	 */
	private List<EnquireToDoListResultItemDTO> toDoListItems;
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
	public List<EnquireToDoListResultItemDTO> getToDoListItems() {
		return toDoListItems;
	}
	public void setToDoListItems(List<EnquireToDoListResultItemDTO> toDoListItems) {
		this.toDoListItems = toDoListItems;
	}
	
	

}
