package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultDTO;

/**
 * Service methods for IP Notification List
 * 
 *
 */
public final class NotifListService {
	
	private static final String WEBSERVICE_CONFIG_CODE = "IPNOTSRVWS";
	/**
	 * Used both when neither key is given and when both are given.
	 */
	private static final String EX_ENQUIRE_INPUT_INVALID = "Either appKey or viewKey should be input !";
	private static final String EX_CREATE_INPUT_INVALID = "Please input the createToDoListRequestDTO!";
	

	/**
	 * Retrieve the Notification List item through the EndPoint interface.
	 * Exactly one of appKey or viewKey must be given.
	 * 
	 * @param user
	 * @param request
	 * @return A Enquire Notification List Result DTO
	 */
	public static EnquireNotifListResultDTO enquireItem(final JudiciaryUser user, EnquireNotifListRequestDTO request)
			throws Exception {

		// return object
		EnquireNotifListResultDTO result;

		// Check the input is valid or not
		String appKey = request.getAppKey();
		// This line assumes request is non-null; a null request throws a NullPointerException here
		// rather than the invalid-input message.
		String viewKey = request.getViewKey();

		// Rule: exactly one of appKey and viewKey must be non-empty. An empty string counts as
		// absent.
		if (CommonUtil.isNullOrEmpty(appKey) && CommonUtil.isNullOrEmpty(viewKey)) {
			throw new RuntimeException(EX_ENQUIRE_INPUT_INVALID);
		}

		// Having both keys is rejected with the same message as having neither.
		if (!CommonUtil.isNullOrEmpty(appKey) && !CommonUtil.isNullOrEmpty(viewKey)) {
			throw new RuntimeException(EX_ENQUIRE_INPUT_INVALID);
		}

		// Set empty string if one of the input is null
		if (CommonUtil.isNull(appKey)) {
			// Only the local variables are replaced with ""; the request object sent below keeps
			// its original values.
			appKey = "";
		} else if (CommonUtil.isNull(viewKey)) {
			viewKey = "";
		}

		result = new EnquireNotifListResultDTO();

		// Create EndPoint interface
		String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
		// Each call resolves the configured endpoint and builds a proxy bound to the calling user.
		NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

		// Call the method
		result = client.enquireNotifListItem(request);

		// Returns the remote result as is, with no checks on its content.
		return result;
	}

	/**
	 * Create a notification list item through the interface
	 * 
	 * @param user
	 * @param createNotifListRequestDTO
	 * @return A Create Notification List Result DTO
	 */
	public static CreateNotifListResultDTO createItem(final JudiciaryUser user,
			CreateNotifListRequestDTO createNotifListRequestDTO) throws Exception {

		// return object
		CreateNotifListResultDTO result;

		// Check the input is valid or not
		if (CommonUtil.isNull(createNotifListRequestDTO)) {
			// Only null is checked here; the fields inside the request are left to the remote
			// service.
			throw new RuntimeException(EX_CREATE_INPUT_INVALID);
		}

		result = new CreateNotifListResultDTO();

		// Create EndPoint interface
		String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
		// Same per-call proxy creation as enquireItem.
		NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

		// Call the method
		result = client.createNotifListItem(createNotifListRequestDTO);

		return result;
	}

}
