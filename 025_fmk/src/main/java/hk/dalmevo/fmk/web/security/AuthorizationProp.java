package hk.dalmevo.fmk.web.security;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Status values of the user's authorisation that a controller updates (session attribute
 * "AuthorizationProp").
 */
public class AuthorizationProp implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> values = new HashMap<String, String>();

	public void setValue(String key, String value) {
		values.put(key, value);
	}
}
