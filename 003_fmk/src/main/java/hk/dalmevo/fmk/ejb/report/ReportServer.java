/*
 * Declares the SOAP contract, RPC style, of a remote report server with two operations that both
 * return a ReportResultDTO. One builds a document from three XML strings carrying request
 * parameters, data and query metadata; the other fetches a result by report ID.
 */
package hk.dalmevo.fmk.ejb.report;

import hk.dalmevo.fmk.model.report.biz.dto.ReportResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The report server WebService interface.
 */
@WebService(targetNamespace = "http://server.webservice.rpt.dalmevo.hk/", name = "ReportServer")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface ReportServer
{
	/**
	 * All three inputs travel as plain strings; callers serialise their objects to XML before
	 * calling.
	 */
	public @WebResult(name = "ReportResultDTO", targetNamespace = "http://server.webservice.rpt.dalmevo.hk/", partName = "ReportResultDTO") @WebMethod ReportResultDTO generateDocument(@WebParam(name = "requestParameter") String requestParameterString, @WebParam(name = "data") String dataString, @WebParam(name = "metaData") String queryMetaDataString);

	/**
	 * Takes only the report ID, so the caller must keep the ID returned by an earlier result.
	 */
	public @WebResult(name = "ReportResultDTO", targetNamespace = "http://server.webservice.rpt.dalmevo.hk/", partName = "ReportResultDTO") @WebMethod ReportResultDTO retrieveDocument(@WebParam(name = "reportId") String reportID);

}
