package hk.dalmevo.fmk.common.portal;

import java.io.Serializable;
import java.util.Map;

/**
 * The session attributes the portal keeps for one portal id and event, by key.
 */
public class PortalEventSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> sessions;

	public Map<String, Object> getSessions() {
		return sessions;
	}

	public void setSessions(Map<String, Object> sessions) {
		this.sessions = sessions;
	}
}
