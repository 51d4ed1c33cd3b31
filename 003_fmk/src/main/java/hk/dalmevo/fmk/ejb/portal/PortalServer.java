/*
 * Declares the SOAP contract, RPC style, for a remote portal service whose operations set, read,
 * list and remove session values addressed by a pid and an event code, plus a PDF viewer entry and
 * a print queue lookup by print alias. Callers obtain a proxy of this interface and invoke these
 * operations directly. The @WebParam and @WebResult names, not the Java parameter names, define
 * the part names on the wire, so those strings must stay in step with the remote service.
 */
package hk.dalmevo.fmk.ejb.portal;

import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.portal.PortalEventSessionKey;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The namespace and service name must match the remote service's own declaration for calls through
 * the proxy to reach its operations.
 */
@WebService(targetNamespace = "http://webservice.portal.dalmevo.hk/", name = "PortalService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PortalServer
{
	public @WebResult(name = "SetPortalEventSession") @WebMethod boolean setPortalEventSession(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd, @WebParam(name = "sessionKey") String sessionKey, @WebParam(name = "sessionValue") String sessionValue);

	/**
	 * Same parameters as setPortalEventSession, but a separate remote operation, so the caller's
	 * choice of method selects the server behaviour.
	 */
	public @WebResult(name = "SetPortalEventObjectStrSession") @WebMethod boolean setPortalEventObjectStrSession(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd, @WebParam(name = "sessionKey") String sessionKey, @WebParam(name = "sessionValue") String sessionValue);

	/**
	 * The Java parameter is named sessionKeyValuePairs but travels as the part named
	 * portalEventSession.
	 */
	public @WebResult(name = "SetPortalEventSessions") @WebMethod boolean setPortalEventSessions(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd, @WebParam(name = "portalEventSession") PortalEventSession sessionKeyValuePairs);

	/**
	 * Shares the result part name PortalEventSession with getPortalEventSessions; this call
	 * narrows by sessionKey, while the other takes no key.
	 */
	public @WebResult(name = "PortalEventSession") @WebMethod PortalEventSession getPortalEventSession(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd, @WebParam(name = "sessionKey") String sessionKey);
	
	public @WebResult(name = "PortalEventSession") @WebMethod PortalEventSession getPortalEventSessions(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd);

	public @WebResult(name = "RemoveAllPortalEventSessionsByEventCd") @WebMethod boolean removeAllPortalEventSessionsByEventCd(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd);
	
	public @WebResult(name = "PortalEventSessionKey") @WebMethod PortalEventSessionKey getPortalEventSessionKeys(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd);

	/**
	 * Five string parts; PortalService requires only pid, eventCd and payload, so docName and
	 * printAlias may arrive null or empty.
	 */
	public @WebResult(name = "SetPortalPdfViewerEventSession") @WebMethod boolean setPortalPdfViewerEventSession(@WebParam(name = "pid") String pid, @WebParam(name = "eventCd") String eventCd, @WebParam(name = "docName") String docName, @WebParam(name = "payload") String payload, @WebParam(name = "printAlias") String printAlias);
	
	/**
	 * Returns a plain string whose result part is named PrintQueue.
	 */
	public @WebResult(name = "PrintQueue") @WebMethod String getPortalWorkstationPrintQueueConfigByAlias(@WebParam(name = "pid") String pid, @WebParam(name = "printAlias") String printAlias);

}
