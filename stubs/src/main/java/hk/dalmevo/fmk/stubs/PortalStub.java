package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.portal.PortalEventSessionKey;
import hk.dalmevo.fmk.ejb.portal.PortalServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the central portal's event sessions (PTALWS, certificate token): the values each
 * portal id (pid) keeps under an event code, set, read, listed and removed; a PDF viewer event
 * keeps its document's name, payload and print alias; a workstation's print queue of an alias
 * comes from seed/print-queues.tsv.
 */
public class PortalStub implements PortalServer {

	private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();

	@Override
	public boolean setPortalEventSession(String pid, String eventCd, String sessionKey, String sessionValue) {
		session(pid, eventCd).put(sessionKey, sessionValue);
		return true;
	}

	@Override
	public boolean setPortalEventObjectStrSession(String pid, String eventCd, String sessionKey, String sessionValue) {
		return setPortalEventSession(pid, eventCd, sessionKey, sessionValue);
	}

	@Override
	public boolean setPortalEventSessions(String pid, String eventCd, PortalEventSession sessionKeyValuePairs) {
		session(pid, eventCd).putAll(sessionKeyValuePairs.getSessions());
		return true;
	}

	@Override
	public PortalEventSession getPortalEventSession(String pid, String eventCd, String sessionKey) {
		PortalEventSession session = new PortalEventSession();
		session.setSessions(new HashMap<String, Object>());
		if (session(pid, eventCd).containsKey(sessionKey)) {
			session.getSessions().put(sessionKey, session(pid, eventCd).get(sessionKey));
		}
		return session;
	}

	@Override
	public PortalEventSession getPortalEventSessions(String pid, String eventCd) {
		PortalEventSession session = new PortalEventSession();
		session.setSessions(new HashMap<String, Object>(session(pid, eventCd)));
		return session;
	}

	@Override
	public boolean removeAllPortalEventSessionsByEventCd(String pid, String eventCd) {
		synchronized (sessions) {
			return sessions.remove(pid + "/" + eventCd) != null;
		}
	}

	@Override
	public PortalEventSessionKey getPortalEventSessionKeys(String pid, String eventCd) {
		PortalEventSessionKey keys = new PortalEventSessionKey();
		keys.setSessionKeys(new ArrayList<String>(session(pid, eventCd).keySet()));
		return keys;
	}

	@Override
	public boolean setPortalPdfViewerEventSession(String pid, String eventCd, String docName, String payload, String printAlias) {
		Map<String, Object> session = session(pid, eventCd);
		session.put("docName", docName);
		session.put("payload", payload);
		session.put("printAlias", printAlias);
		return true;
	}

	@Override
	public String getPortalWorkstationPrintQueueConfigByAlias(String pid, String printAlias) {
		for (Map<String, String> row : Seed.rowsFor("print-queues", "pid", pid)) {
			if (row.get("printAlias").equals(printAlias)) {
				return row.get("printQueue");
			}
		}
		return null;
	}

	/** The values of the portal id under the event code (kept in insertion order). */
	private Map<String, Object> session(String pid, String eventCd) {
		synchronized (sessions) {
			if (!sessions.containsKey(pid + "/" + eventCd)) {
				sessions.put(pid + "/" + eventCd, Collections.synchronizedMap(new LinkedHashMap<String, Object>()));
			}
			return sessions.get(pid + "/" + eventCd);
		}
	}
}
