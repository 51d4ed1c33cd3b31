/*
 * Serializable result of a to-do list update: a result code plus a list of ErrorMessageDTO entries
 * for any errors reported.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The notification service's answer to a to-do item update.
 */
public class UpdateToDoListResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;

	/**
	 * Null until set; nothing here makes an empty list the default.
	 */
	private List<ErrorMessageDTO> errors;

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
}
