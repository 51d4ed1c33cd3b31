/*
 * Checked exception exposed as a JAX-WS fault named WebServiceBusinessException and marked to roll
 * back EJB transactions. Besides the message and cause, it carries one free-form string that stays
 * null until set.
 */
package hk.dalmevo.fmk.common.exception;

import javax.xml.ws.WebFault;

@javax.ejb.ApplicationException(rollback = true)
@WebFault(name = "WebServiceBusinessException")
public final class WebServiceBusinessException extends Exception {
    private String businessExceptionString;

    public WebServiceBusinessException() {
        //do nothing
    }

    public WebServiceBusinessException(String message) {
        super(message);
    }


    public WebServiceBusinessException(String message, Throwable cause) {

        super(message, cause);
    }

    public String getBusinessExceptionString() {
        return businessExceptionString;
    }

    public void setBusinessExceptionString(String businessExceptionString) {
        this.businessExceptionString = businessExceptionString;
    }
}
