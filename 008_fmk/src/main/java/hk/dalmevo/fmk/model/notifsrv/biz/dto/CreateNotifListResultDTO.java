/*
 * Holds the reply to a notification list creation: a resultCode, a list of ErrorMessageDTO entries
 * and the notifListItemKey. All three are null until set, and nothing here ties the errors to the
 * code or checks that a key is present.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

public final class CreateNotifListResultDTO {
	private String resultCode;
	private List<ErrorMessageDTO> errors;
	private String notifListItemKey;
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
	public String getNotifListItemKey() {
		return notifListItemKey;
	}
	public void setNotifListItemKey(String notifListItemKey) {
		this.notifListItemKey = notifListItemKey;
	}
	
	

}
