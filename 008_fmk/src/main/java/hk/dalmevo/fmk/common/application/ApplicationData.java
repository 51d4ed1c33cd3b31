package hk.dalmevo.fmk.common.application;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The data of one call that travels with the user from tier to tier: session, transaction, log
 * key, screen, uid and named keys.
 */
public class ApplicationData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sessionId;

	private String transactionId;

	private String logKey;

	private String screenId;

	private String uid;

	private Map<String, String> keys = new HashMap<String, String>();

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getLogKey() {
		return logKey;
	}

	public void setLogKey(String logKey) {
		this.logKey = logKey;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Map<String, String> getKeys() {
		return keys;
	}

	public void setKeys(Map<String, String> keys) {
		this.keys = keys;
	}

	/**
	 * Put a named key, replacing any earlier value.
	 */
	public void addKey(String key, String value) {
		keys.put(key, value);
	}

	/**
	 * The value of a named key, null when absent.
	 */
	public String getValue(String key) {
		return keys.get(key);
	}
}
