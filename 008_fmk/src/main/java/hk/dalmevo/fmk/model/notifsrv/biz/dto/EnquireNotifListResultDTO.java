/*
 * Holds the reply to a notification list enquiry: a resultCode, ErrorMessageDTO entries and zero
 * or more EnquireNotifListResultItemDTO items. Each list stays null until set, so an empty result
 * shows up as an empty list only if a setter was given one.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

public final class EnquireNotifListResultDTO {
	private String resultCode;
	private List<ErrorMessageDTO> errors;
	private List<EnquireNotifListResultItemDTO> notifListItems;
	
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
	public List<EnquireNotifListResultItemDTO> getNotifListItems() {
		return notifListItems;
	}
	public void setNotifListItems(List<EnquireNotifListResultItemDTO> notifListItems) {
		this.notifListItems = notifListItems;
	}
	

}
