/*
 * Runs early in the CXF inbound chain and, for each message, appends interceptors that verify a
 * WS-Security UsernameToken against PasswordHandler, convert the message to a SAAJ model, and then
 * run ValidateUserTokenInterceptor after protocol processing.
 */
package hk.dalmevo.fmk.webservice.security;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.binding.soap.saaj.SAAJInInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.wss4j.dom.handler.WSHandlerConstants;

public class WSSecurityInterceptor extends
		AbstractPhaseInterceptor {

	public WSSecurityInterceptor() {
		super(Phase.PRE_PROTOCOL);
	}

	public WSSecurityInterceptor(String phase) {
		super(Phase.PRE_PROTOCOL);
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		Map props = new HashMap();
		props.put(WSHandlerConstants.ACTION, WSHandlerConstants.USERNAME_TOKEN);	
		props.put(WSHandlerConstants.PW_CALLBACK_REF, new PasswordHandler());
		WSS4JInInterceptor wss4jInHandler = new WSS4JInInterceptor(props);        
		// These interceptors go into this message's own chain, where CXF orders them by their
		// phases, so each request gets fresh instances and configuration.
		ValidateUserTokenInterceptor userTokenInterceptor = new ValidateUserTokenInterceptor(Phase.POST_PROTOCOL);

		message.getInterceptorChain().add(wss4jInHandler);
		message.getInterceptorChain().add(new SAAJInInterceptor());
	    message.getInterceptorChain().add(userTokenInterceptor);
	}

}
