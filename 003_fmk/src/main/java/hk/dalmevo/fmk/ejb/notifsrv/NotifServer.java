package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EmailMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.SendEmailResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Client-side view of the remote notification server, in RPC style. The namespace, operation names
 * and WebParam/WebResult names must match the server's WSDL exactly. The to-do operations use
 * result names (enquireItem, createItem, updateItem, updateItemStatus) that differ from their
 * method names, so these must not be "tidied" to match the methods.
 */
@WebService(targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface NotifServer {

	/**
	 * Send Email based on IPNotificationServer Interface
	 * 
	 * @param request
	 * @return The send email result
	 */
	@WebMethod
	@WebResult(name = "SendEmailResultDTO", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public SendEmailResultDTO sendEmail(@WebParam(name = "emailMessageDTO") final EmailMessageDTO request);
	
	/**
	 * Create a notification list object based on IPNotificationServer Interface
	 * 
	 * @param request
	 * @return The notification list creation result
	 */
	@WebMethod
	@WebResult(name = "CreateNotifListResultDTO", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public CreateNotifListResultDTO createNotifListItem(@WebParam(name = "request") final CreateNotifListRequestDTO request);

	/**
	 * Retrieve an notification list object
	 * 
	 * @param request
	 * @return IP enquiry notification list result detail
	 */
	@WebMethod
	@WebResult(name = "EnquireNotifListResultDTO", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public EnquireNotifListResultDTO enquireNotifListItem(@WebParam(name = "request") final EnquireNotifListRequestDTO request);

	/**
	 * Retrieve an IP to_do_list item
	 * 
	 * @param enquireToDoListRequestDTO
	 * @return IP enquiry to_do_list result detail
	 */
	@WebMethod
	@WebResult(name = "enquireItem", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public EnquireToDoListResultDTO enquireToDoItem(
			@WebParam(name = "enquireToDoListRequestDTO") final EnquireToDoListRequestDTO enquireToDoListRequestDTO);

	/**
	 * Create an IP to_do_list item
	 * 
	 * @param createToDoListRequestDTO
	 * @return createToDoListResultDTO
	 */
	@WebMethod
	@WebResult(name = "createItem", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public CreateToDoListResultDTO createToDoItem(
			@WebParam(name = "createToDoListRequestDTO") final CreateToDoListRequestDTO createToDoListRequestDTO);

	/**
	 * Update an IP to_do_list item
	 * 
	 * @param updateToDoListRequestDTO
	 * @return updateToDoListResultDTO
	 */
	@WebMethod
	@WebResult(name = "updateItem", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public UpdateToDoListResultDTO updateToDoItem(
			@WebParam(name = "updateToDoListRequestDTO") final UpdateToDoListRequestDTO updateToDoListRequestDTO);

	/**
	 * Update an IP to_do_list item status
	 * 
	 * @param viewKey
	 * @param status
	 * @param trigBy
	 * @return updateToDoListResultDTO
	 */
	@WebMethod
	@WebResult(name = "updateItemStatus", targetNamespace = "http://notifsrv.webservice.ipnotifsrvws.dalmevo.hk/")
	public UpdateToDoListResultDTO updateToDoItemStatus(@WebParam(name = "viewKey") final String viewKey,
			@WebParam(name = "status") final String status, @WebParam(name = "trigBy") final String trigBy);
}
