/*
 * Checked exception with no fields of its own; its four constructors only forward an optional
 * message and cause to Exception, so the type itself signals the condition.
 */
package hk.dalmevo.fmk.model.cfs.exception;

public class VirusInfectionException extends Exception {

    private static final long serialVersionUID = 1L;
    
    public VirusInfectionException() {
        super();
    }

    public VirusInfectionException(String message) {
        super(message);
    }

    public VirusInfectionException(Throwable cause) {
        super(cause);
    }

    public VirusInfectionException(String message, Throwable cause) {
        super(message, cause);
    }

}
