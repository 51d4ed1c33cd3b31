package hk.dalmevo.fmk.common.exception;

import javax.xml.ws.WebFault;

/**
 * A checked fault raised when a call to a web service fails.
 */
@WebFault(name = "WebServiceException")
public class WebServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public WebServiceException() {
        //do nothing
    }

    public WebServiceException(String message) {
        super(message);
    }

    public WebServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
