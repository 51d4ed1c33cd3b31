/*
 * Holds one string-to-string map by reference; it stays null until setProjectSession supplies one.
 */
package hk.dalmevo.fmk.common.portal;

import java.util.Map;

public final class PortalPortletSession {
	
	private Map<String, String> projectSession;

	public Map<String, String> getProjectSession() {
		return projectSession;
	}

	public void setProjectSession(Map<String, String> projectSession) {
		this.projectSession = projectSession;
	}
}
