/*
 * Unchecked exception wrapping one BusinessMessage, added to the list created by the superclass
 * constructor.
 */
package hk.dalmevo.fmk.common.exception;

public final class UnhandleException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;

	public UnhandleException(BusinessMessage message) {
		
		this.messages.add(message);
	}
}
