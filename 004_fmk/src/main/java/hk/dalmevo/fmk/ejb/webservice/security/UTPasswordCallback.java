package hk.dalmevo.fmk.ejb.webservice.security;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;

/**
 * Gives WSS4J the password of the user a UsernameToken is made for.
 */
public class UTPasswordCallback implements CallbackHandler {

	private Map<String, String> passwords = new HashMap<String, String>();

	/**
	 * Set the password of a user id.
	 *
	 * @param alias the user id
	 * @param password the password
	 */
	public void setAliasPassword(String alias, String password) {
		passwords.put(alias, password);
	}

	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (!(callback instanceof WSPasswordCallback)) {
				throw new UnsupportedCallbackException(callback);
			}
			WSPasswordCallback passwordCallback = (WSPasswordCallback) callback;
			passwordCallback.setPassword(passwords.get(passwordCallback.getIdentifier()));
		}
	}
}
