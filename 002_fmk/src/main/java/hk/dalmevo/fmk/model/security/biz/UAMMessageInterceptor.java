package hk.dalmevo.fmk.model.security.biz;

import hk.dalmevo.fmk.ejb.webservice.MessageChangeInterceptor;

/**
 * The Class UAMMessageInterceptor.
 */
public final class UAMMessageInterceptor extends MessageChangeInterceptor {
	
    /**
     * Change outbound message.
     * 
     * @param currentEnvelope the current envelope
     * 
     * @return the string
     */
    protected String changeOutboundMessage(String currentEnvelope) {
		// The ns1 prefix is added only to requests whose envelope names these operations; other
		// outbound messages pass through untouched.
		if (currentEnvelope.indexOf("SecondAuthentication") != -1) {
			// replaceAll changes every occurrence, opening and closing tags alike.
			currentEnvelope = currentEnvelope.replaceAll("UserID", "ns1:UserID");
			currentEnvelope = currentEnvelope.replaceAll("Password", "ns1:Password");
		}
		
		// This check is independent of the one above, so one envelope can match both.
		if (currentEnvelope.indexOf("UserAttributeAfterLogin") != -1) {
			currentEnvelope = currentEnvelope.replaceAll("UserID", "ns1:UserID");
		}
		
		return currentEnvelope;
	}

	/**
	 * Change inbound message.
	 * 
	 * @param currentEnvelope the current envelope
	 * 
	 * @return the string
	 */
	protected String changeInboundMessage(String currentEnvelope) {
		
        // Inbound messages are returned unchanged.
        return currentEnvelope;
	}
}
