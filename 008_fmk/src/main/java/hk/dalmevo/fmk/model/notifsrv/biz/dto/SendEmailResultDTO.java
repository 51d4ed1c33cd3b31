package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The notification service's answer to an e-mail sent.
 */
public class SendEmailResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;

	private List<ErrorMessageDTO> errors;

	/**
	 * The key of the e-mail kept by the service; null when it was refused.
	 */
	private String emailMessageKey;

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

	public String getEmailMessageKey() {
		return emailMessageKey;
	}

	public void setEmailMessageKey(String emailMessageKey) {
		this.emailMessageKey = emailMessageKey;
	}
}
