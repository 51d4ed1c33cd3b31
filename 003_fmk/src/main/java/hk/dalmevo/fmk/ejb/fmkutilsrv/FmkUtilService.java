package hk.dalmevo.fmk.ejb.fmkutilsrv;

import hk.dalmevo.fmk.model.encoding.biz.dto.EncodingResultDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Web service interface for the encoding conversion utilities.
 *
 */
@WebService(targetNamespace = "http://webservice.fmkutilsrv.dalmevo.hk/", name = "FmkUtilService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface FmkUtilService {
	/**
	 * Converts a GBK string to UTF8 string
	 * 
	 * @param message
	 *            the string
	 * @return the result
	 */
	@WebMethod
	@WebResult(name = "EncodingResultDTO", targetNamespace = "http://webservice.fmkutilsrv.dalmevo.hk/")
	public EncodingResultDTO convertGBKToUTF8(@WebParam(name = "message") String message);

	/**
	 * Converts a UTF8 string to GBK string
	 * 
	 * @param message
	 *            the string
	 * @return the result
	 */
	@WebMethod
	@WebResult(name = "EncodingResultDTO", targetNamespace = "http://webservice.fmkutilsrv.dalmevo.hk/")
	public EncodingResultDTO convertUTF8ToGBK(@WebParam(name = "message") String message);

	/**
	 * Converts a List of GBK string to UTF8 string
	 * 
	 * @param messages
	 *            a list of string
	 * @return a list of result
	 */
	@WebMethod
	@WebResult(name = "EncodingResultDTOs", targetNamespace = "http://webservice.fmkutilsrv.dalmevo.hk/")
	public List<EncodingResultDTO> convertGBKToUTF8InList(@WebParam(name = "messages") List<String> messages);

	/**
	 * Converts a List of UTF8 string to GBK string
	 * 
	 * @param messages
	 *            a list of string
	 * @return a list of result
	 */
	@WebMethod
	@WebResult(name = "EncodingResultDTOs", targetNamespace = "http://webservice.fmkutilsrv.dalmevo.hk/")
	public List<EncodingResultDTO> convertUTF8ToGBKInList(@WebParam(name = "messages") List<String> messages);
}
