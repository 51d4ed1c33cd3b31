package hk.dalmevo.fmk.common.portal;

import java.io.Serializable;
import java.util.Map;

/**
 * The preferences the portal keeps for one portal id, by name.
 */
public class PortalPreference implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> preferences;

	public Map<String, String> getPreferences() {
		return preferences;
	}

	public void setPreferences(Map<String, String> preferences) {
		this.preferences = preferences;
	}
}
