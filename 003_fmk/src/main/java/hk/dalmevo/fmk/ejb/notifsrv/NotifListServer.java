/*
 * Declares an RPC-style SOAP contract for a notification list with two operations, createItem and
 * enquireItem, each taking one DTO under the part name request and returning its own result DTO.
 */
package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With no name attribute, the port type defaults to the interface's simple name, so renaming the
 * interface changes the contract.
 */
@WebService(targetNamespace = "http://notiflist.webservice.ipnotifws.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface NotifListServer {


	@WebResult(name = "CreateNotifListResultDTO", targetNamespace = "http://notiflist.webservice.ipnotifws.dalmevo.hk/")
	@WebMethod
	public CreateNotifListResultDTO createItem(
		@WebParam(name = "request") CreateNotifListRequestDTO request
	);

	@WebResult(name = "EnquireNotifListResultDTO", targetNamespace = "http://notiflist.webservice.ipnotifws.dalmevo.hk/")
	@WebMethod
	public EnquireNotifListResultDTO enquireItem(
		@WebParam(name = "request") EnquireNotifListRequestDTO request
	);
}
