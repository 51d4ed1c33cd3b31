/*
 * Unchecked exception with only the implicit constructor; its messages list starts empty.
 */
package hk.dalmevo.fmk.common.exception;

public final class UnauthenicationException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;
}
