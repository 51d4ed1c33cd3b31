/*
 * Declares an RPC-style SOAP contract whose four operations carry text between the GBK and UTF-8
 * directions named by each method, either one message at a time or as a list, returning
 * EncodingResultDTO values.
 */
package hk.dalmevo.fmk.ejb.encoding;

import hk.dalmevo.fmk.model.encoding.biz.dto.EncodingResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The explicit name fixes the published port type, so renaming the interface does not change what
 * clients see.
 */
@WebService(targetNamespace = "http://webservice.charconv.dalmevo.hk/", name = "EncodingService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface EncodingService {


	/**
	 * Result names, parameter names and namespaces are part of the wire contract, and changing any
	 * of them breaks generated clients.
	 */
	@WebResult(name = "EncodingResultDTO", targetNamespace = "http://webservice.charconv.dalmevo.hk/")
	@WebMethod
	public EncodingResultDTO convertGBKToUTF8(
		@WebParam(name = "message") java.lang.String message
	);

	@WebResult(name = "EncodingResultDTO", targetNamespace = "http://webservice.charconv.dalmevo.hk/")
	@WebMethod
	public EncodingResultDTO convertUTF8ToGBK(
		@WebParam(name = "message") java.lang.String message
	);

	@WebResult(name = "EncodingResultDTOs", targetNamespace = "http://webservice.charconv.dalmevo.hk/")
	@WebMethod
	public java.util.List<EncodingResultDTO> convertGBKToUTF8InList(
		@WebParam(name = "messages") java.util.List<java.lang.String> messages
	);

	@WebResult(name = "EncodingResultDTOs", targetNamespace = "http://webservice.charconv.dalmevo.hk/")
	@WebMethod
	public java.util.List<EncodingResultDTO> convertUTF8ToGBKInList(
		@WebParam(name = "messages") java.util.List<java.lang.String> messages
	);
}
