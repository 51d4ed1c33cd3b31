/*
 * Unchecked exception carrying only a text message, built through JudiciaryRuntimeException's
 * message constructor.
 */
package hk.dalmevo.fmk.common.exception;

public final class ApplicationException extends JudiciaryRuntimeException{

	public ApplicationException(String message) {
		super(message);
	}
}
