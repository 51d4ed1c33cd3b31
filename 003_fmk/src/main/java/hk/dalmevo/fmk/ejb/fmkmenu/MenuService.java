/*
 * Declares a SOAP service contract in RPC style with one operation, which exchanges a single menu
 * request message object for a single menu response message object.
 */
package hk.dalmevo.fmk.ejb.fmkmenu;

import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuRequestMsgDTO;
import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuResponseMsgDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://menu.webservice.fmkmnu.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface MenuService {
	public static final String WEBSERVICE_CONFIG_CODE = "MNUWS";

	/**
	 * No operationName is given, so the wire operation is named after the Java method, and
	 * renaming the method changes the contract that clients call.
	 */
	@WebMethod
	@WebResult(name = "GetMenuResponseMsgDTO", targetNamespace = "http://menu.webservice.fmkmnu.dalmevo.hk/")
	public GetMenuResponseMsgDTO getMenuItemsByProjectCodeList(@WebParam(name = "requestDTO") GetMenuRequestMsgDTO requestDTO);

}
