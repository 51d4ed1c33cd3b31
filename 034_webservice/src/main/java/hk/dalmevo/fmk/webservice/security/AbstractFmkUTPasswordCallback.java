package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;

public abstract class AbstractFmkUTPasswordCallback implements CallbackHandler {
	
	private static final FmkLogger LOG = new FmkLogger(
			AbstractFmkUTPasswordCallback.class);
	
	protected static Map<String, String> passwords = new HashMap<String, String>();
	
	public abstract Map<String, String> getUsernamePasswordMap() throws IOException;
	
	@Override
	public void handle(Callback[] callbacks) throws IOException,
			UnsupportedCallbackException {
		String methodName = "handle() [Service Provider]";
		
		//1. Load the username and password mappings once:
		if (CommonUtil.isNullOrEmpty(passwords) ) {
			passwords = getUsernamePasswordMap();
		}

		// 2. Retrieve the correct password for the username from the
		// loaded mappings; only the first callback is handled.
		for (int i = 0; i < callbacks.length; i++) {
			WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
			String username = pc.getIdentifier();
			
			String storedPwd = passwords.get(username);
			
			// if the password not found - throw IOException
			if (CommonUtil.isNullOrEmpty( storedPwd )) {
				throw new IOException( "Wrong username" );
			}

			// set the password on the callback. This will be compared to
			// the password which was sent from the client.
			pc.setPassword(storedPwd);
			return;
		}
	}

	public void setAliasPassword(String alias, String password) {
		passwords.put(alias, password);
	}
}
