package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.portal.PortalPortletSession;
import hk.dalmevo.fmk.common.portal.PortalPreference;
import hk.dalmevo.fmk.model.security.biz.webservice.PortalService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the portal's preference and portlet-session service (the framework's PortalService,
 * certificate token; PTALWS of the portal site): the preferences of the pid's user
 * (seed/preferences.tsv) and the values each pid keeps per project.
 */
public class PortalPreferenceStub implements PortalService {

	private final Map<String, Map<String, String>> sessions = new HashMap<String, Map<String, String>>();

	@Override
	public PortalPreference getPreference(String pid) {
		PortalPreference preference = new PortalPreference();
		Map<String, String> preferences = new LinkedHashMap<String, String>();
		String loginName = SignOn.loginName(pid);
		for (Map<String, String> row : Seed.rows("preferences")) {
			if (row.get("loginName").equals(loginName)) {
				preferences.put(row.get("preferenceKey"), row.get("preferenceValue"));
			}
		}
		preference.setPreferences(preferences);
		SignOn.LOG.info("preferences of pid " + pid + " (" + loginName + "): " + preferences);
		return preference;
	}

	@Override
	public String getSession(String pid, String prjCd, String sKey) {
		return session(pid, prjCd).get(sKey);
	}

	@Override
	public PortalPortletSession getProjectSession(String pid, String prjCd) {
		PortalPortletSession session = new PortalPortletSession();
		session.setProjectSession(new HashMap<String, String>(session(pid, prjCd)));
		return session;
	}

	@Override
	public boolean addProjectSession(String pid, String prjCd, String sKey, String sVal) {
		session(pid, prjCd).put(sKey, sVal);
		return true;
	}

	private Map<String, String> session(String pid, String prjCd) {
		synchronized (sessions) {
			if (!sessions.containsKey(pid + "/" + prjCd)) {
				sessions.put(pid + "/" + prjCd, new LinkedHashMap<String, String>());
			}
			return sessions.get(pid + "/" + prjCd);
		}
	}
}
