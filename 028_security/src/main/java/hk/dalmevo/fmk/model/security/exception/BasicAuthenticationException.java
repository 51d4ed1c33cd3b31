package hk.dalmevo.fmk.model.security.exception;

/**
 * A username/password login the security service refused, with the service's error code (for
 * example 4: the account is locked, 5: the password must be changed).
 */
public class BasicAuthenticationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public BasicAuthenticationException(String message, int errorCode)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
