/*
 * Declares an RPC-style SOAP contract for a to-do list: enquireItem, createItem and updateItem
 * each take one request DTO, while updateItemStatus takes three plain strings and shares
 * UpdateToDoListResultDTO with updateItem.
 */
package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * No name attribute is given, so the port type takes the interface's simple name.
 */
@WebService(targetNamespace = "http://todolist.webservice.iptodows.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface ToDoServer {


	/**
	 * Each result part here is named after its operation, not after its DTO type as in the other
	 * service interfaces, and clients bind to these names.
	 */
	@WebResult(name = "enquireItem", targetNamespace = "http://todolist.webservice.iptodows.dalmevo.hk/")
	@WebMethod
	public EnquireToDoListResultDTO enquireItem(
		@WebParam(name = "enquireToDoListRequestDTO") EnquireToDoListRequestDTO enquireToDoListRequestDTO
	);

	@WebResult(name = "createItem", targetNamespace = "http://todolist.webservice.iptodows.dalmevo.hk/")
	@WebMethod
	public CreateToDoListResultDTO createItem(
		@WebParam(name = "createToDoListRequestDTO") CreateToDoListRequestDTO createToDoListRequestDTO
	);

	@WebResult(name = "updateItem", targetNamespace = "http://todolist.webservice.iptodows.dalmevo.hk/")
	@WebMethod
	public UpdateToDoListResultDTO updateItem(
		@WebParam(name = "updateToDoListRequestDTO") UpdateToDoListRequestDTO updateToDoListRequestDTO
	);

	/**
	 * The item is addressed by viewKey, and status and trigBy arrive as free strings whose allowed
	 * values this contract does not restrict.
	 */
	@WebResult(name = "updateItemStatus", targetNamespace = "http://todolist.webservice.iptodows.dalmevo.hk/")
	@WebMethod
	public UpdateToDoListResultDTO updateItemStatus(
		@WebParam(name = "viewKey") java.lang.String viewKey,
		@WebParam(name = "status") java.lang.String status,
		@WebParam(name = "trigBy") java.lang.String trigBy
	);
	

}
