/*
 * Wraps the remote PortalServer operations for callers that hold a JudiciaryUser. Each method
 * first checks its required arguments with CommonUtil.isNullOrEmpty and throws a RuntimeException
 * carrying a fixed message on the first check that fails, so invalid input never reaches the
 * network. It then looks up the endpoint registered under config code PTALWS, asks WSClientHandler
 * for a PortalServer proxy bound to that user and endpoint, and forwards the arguments unchanged,
 * returning the remote result as it comes. The class holds no state between calls apart from the
 * constant messages.
 */
package hk.dalmevo.fmk.ejb.portal;

import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.portal.PortalEventSessionKey;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;

/**
 * Every method but the print queue lookup is static, so only that one needs an instance.
 */
public final class PortalService
{
	/**
	 * The messages say null, but the checks that throw them also reject empty values.
	 */
	private static final String EX_PID_NULL = "The PID cannot be null!";
	private static final String EX_EVENT_CD_NULL = "The event code cannot be null!";
	private static final String EX_SESSION_KEY_NULL = "The session key cannot be null!";
	/**
	 * Thrown when the session object itself, or the collection returned by its getSessions(), is
	 * null or empty.
	 */
	private static final String EX_PORTAL_EVENT_SESSION_NULL = "The portal event session cannot be null or empty!";
	private static final String EX_PAYLOAD_NULL = "The payload cannot be null!";
	
	/**
	 * Used only by the print queue lookup, where printAlias is required.
	 */
	private static final String EX_ALIAS_NULL = "The print alias cannot be null!";
	

	/**
	 * sessionValue is not checked, so a null or empty value is forwarded to the server as given.
	 */
	public static boolean setPortalEventSession(JudiciaryUser user, String pid, String eventCd, String sessionKey, String sessionValue) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			// The checks run in the order pid, eventCd, sessionKey; if both pid and eventCd are
			// empty, the caller sees only the PID message.
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		// Check sessionKey
		if (CommonUtil.isNullOrEmpty(sessionKey))
		{
			throw new RuntimeException(EX_SESSION_KEY_NULL);
		} // end if

		// The same PTALWS literal is repeated in every method, so a change of config code has to
		// be made in each one.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		// The endpoint lookup and proxy request happen on every call, after validation, so a
		// failing check costs no remote work.
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.setPortalEventSession(pid, eventCd, sessionKey, sessionValue);
	}
	
	/**
	 * Validation is identical to setPortalEventSession; only the remote operation invoked differs.
	 */
	public static boolean setPortalEventObjectStrSession(JudiciaryUser user, String pid, String eventCd, String sessionKey, String sessionValue) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		// Check sessionKey
		if (CommonUtil.isNullOrEmpty(sessionKey))
		{
			throw new RuntimeException(EX_SESSION_KEY_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.setPortalEventObjectStrSession(pid, eventCd, sessionKey, sessionValue);
	}

	public static boolean setPortalEventSessions(JudiciaryUser user, String pid, String eventCd, PortalEventSession portalEventSession) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		// Check portalEventSession
		if (CommonUtil.isNullOrEmpty(portalEventSession) || CommonUtil.isNullOrEmpty(portalEventSession.getSessions()))
		{
			// Catches both a missing object and one whose sessions collection is empty; either way
			// nothing is sent.
			throw new RuntimeException(EX_PORTAL_EVENT_SESSION_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.setPortalEventSessions(pid, eventCd, portalEventSession);
	}

	public static PortalEventSession getPortalEventSession(JudiciaryUser user, String pid, String eventCd, String sessionKey) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		// Check sessionKey
		if (CommonUtil.isNullOrEmpty(sessionKey))
		{
			throw new RuntimeException(EX_SESSION_KEY_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.getPortalEventSession(pid, eventCd, sessionKey);
	}
	
	/**
	 * No session key is required here, unlike the single-key read.
	 */
	public static PortalEventSession getPortalEventSessions(JudiciaryUser user, String pid, String eventCd) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.getPortalEventSessions(pid, eventCd);
	}
	
	/**
	 * Reads all sessions of an event for the portal id the user's application data holds (key PID).
	 */
	public static PortalEventSession getInitPortalEventSessions(JudiciaryUser user, String eventCd) throws Exception
	{
		// The pid comes from the user's application data, which must exist; a null or empty PID
		// value there fails the pid check in getPortalEventSessions with the PID message.
		return getPortalEventSessions(user, user.getAppData().getValue("PID"), eventCd);
	}

	public static PortalEventSessionKey getPortalEventSessionKeys(JudiciaryUser user, String pid, String eventCd) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.getPortalEventSessionKeys(pid, eventCd);
	}

	/**
	 * Only pid and eventCd are required, so the request covers every session key under that event
	 * code.
	 */
	public static boolean removeAllPortalEventSessionsByEventCd(JudiciaryUser user, String pid, String eventCd) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.removeAllPortalEventSessionsByEventCd(pid, eventCd);
	}

	/**
	 * Only pid, eventCd and payload are validated; docName and printAlias pass through unchecked.
	 */
	public static boolean setPortalPdfViewerEventSession(JudiciaryUser user, String pid, String eventCd, String docName, String payload, String printAlias) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check eventCd
		if (CommonUtil.isNullOrEmpty(eventCd))
		{
			throw new RuntimeException(EX_EVENT_CD_NULL);
		} // end if

		// Check payload
		if (CommonUtil.isNullOrEmpty(payload))
		{
			throw new RuntimeException(EX_PAYLOAD_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);

		return client.setPortalPdfViewerEventSession(pid, eventCd, docName, payload, printAlias);
	}
	
	/**
	 * Being an instance method, this needs a PortalService object, unlike the static methods
	 * above.
	 */
	public String getPortalWorkstationPrintQueueConfigByAlias(JudiciaryUser user, String pid, String printAlias) throws Exception
	{
		// Check pid
		if (CommonUtil.isNullOrEmpty(pid))
		{
			throw new RuntimeException(EX_PID_NULL);
		} // end if

		// Check printAlias
		if (CommonUtil.isNullOrEmpty(printAlias))
		{
			// printAlias is mandatory here, whereas it is optional in
			// setPortalPdfViewerEventSession.
			throw new RuntimeException(EX_ALIAS_NULL);
		} // end if
		
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALWS");
		PortalServer client = WSClientHandler.handleMessage(user, PortalServer.class, endpoint);
		
		return client.getPortalWorkstationPrintQueueConfigByAlias(pid, printAlias);
	}
}
