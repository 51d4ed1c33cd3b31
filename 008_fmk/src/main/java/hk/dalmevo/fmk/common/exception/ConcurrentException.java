/*
 * Unchecked exception marked to roll back the transaction. The default form carries one
 * BusinessMessage with code COM_CONCURRENT, and the other constructor carries the caller's message
 * instead.
 */
package hk.dalmevo.fmk.common.exception;

import hk.dalmevo.fmk.common.constant.MessageConstant;

@javax.ejb.ApplicationException(rollback = true)
public final class ConcurrentException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;

	public ConcurrentException() {
		this.messages.add(new BusinessMessage(MessageConstant.COM_CONCURRENT));
	}

	public ConcurrentException(BusinessMessage message) {
		this.messages.add(message);
	}
}
