package hk.dalmevo.fmk.common.portal;

import java.io.Serializable;
import java.util.List;

/**
 * The session keys the portal keeps for one portal id and event.
 */
public class PortalEventSessionKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> sessionKeys;

	public List<String> getSessionKeys() {
		return sessionKeys;
	}

	public void setSessionKeys(List<String> sessionKeys) {
		this.sessionKeys = sessionKeys;
	}
}
