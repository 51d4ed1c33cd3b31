package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An e-mail the notification service sends.
 */
public class EmailMessageDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The sender's address.
	 */
	private String sender;

	/**
	 * The addresses the e-mail is sent to; at least one.
	 */
	private List<String> recipients;

	private String subject;

	private String content;

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public List<String> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<String> recipients) {
		this.recipients = recipients;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
