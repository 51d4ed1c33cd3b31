package hk.dalmevo.fmk.batch.core;

/**
 * A checked failure of the batch: a configuration that cannot be loaded, missing arguments, or a
 * job that cannot be started.
 */
public class JobException extends Exception {

    private static final long serialVersionUID = 1L;

    public JobException(String message) {
        super(message);
    }

    public JobException(Throwable cause) {
        super(cause);
    }

    public JobException(String message, Throwable cause) {
        super(message, cause);
    }
}
