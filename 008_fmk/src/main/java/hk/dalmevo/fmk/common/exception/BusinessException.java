/*
 * Unchecked exception carrying one or more BusinessMessage entries and an optional message box id.
 * The EJB annotation marks it as an application exception that rolls back the transaction.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.List;

@javax.ejb.ApplicationException(rollback = true)
public final class BusinessException extends JudiciaryRuntimeException {

	private String messageBoxId;

	public BusinessException(BusinessMessage message) {
		this.messages.add(message);
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, so later changes to that list
	 * show in the exception.
	 */
	public BusinessException(List<BusinessMessage> messages) {
		this.messages = messages;
	}

	public BusinessException(BusinessMessage message, String messageBoxId) {
		this.messages.add(message);
		this.messageBoxId = messageBoxId;
	}

	public BusinessException(List<BusinessMessage> messages, String messageBoxId) {
		this.messages = messages;
		this.messageBoxId = messageBoxId;
	}

	public String getMessageBoxId() {
		return messageBoxId;
	}

	public void setMessageBoxId(String messageBoxId) {
		this.messageBoxId = messageBoxId;
	}
}
