package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListResultDTO;

/**
 * Service methods for IP Notification To Do List
 * 
 *
 */
public final class ToDoService {
		/**
		 * Same configuration code as EmailService and NotifListService, so all to-do calls go to
		 * the one notification server endpoint.
		 */
		private static final String WEBSERVICE_CONFIG_CODE = "IPNOTSRVWS";
		/**
		 * Used both when neither key is given and when both are given.
		 */
		private static final String EX_ENQUIRE_INPUT_INVALID = "Either appKey or viewKey should be input !";
		/**
		 * Only viewKey and status are required; trigBy is optional.
		 */
		private static final String EX_UPDATE_STATUS_INPUT_INVALID = "Both viewKey and status are mandatory input parameter!";
		private static final String EX_CREATE_INPUT_INVALID = "Please input the createToDoListRequestDTO!";
		private static final String EX_UPDATE_INPUT_INVALID = "Please input the updateToDoListRequestDTO!";
		

		/**
		 * Retrieve the To Do List item through the EndPoint interface.
		 * Exactly one of appKey or viewKey must be given.
		 * 
		 * @param user
		 * @param enquireToDoListRequestDTO
		 * @return A Enquire To Do List Result DTO
		 */
		public static EnquireToDoListResultDTO enquireItem(final JudiciaryUser user, EnquireToDoListRequestDTO enquireToDoListRequestDTO)
				throws Exception {

			// return object
			EnquireToDoListResultDTO result;

			// Check the input is valid or not
			String appKey = enquireToDoListRequestDTO.getAppKey();
			// A null request throws a NullPointerException here, before validation runs.
			String viewKey = enquireToDoListRequestDTO.getViewKey();

			// Exactly one of appKey and viewKey must be non-empty, with "" treated as absent. For
			// example, appKey "A1" with viewKey null passes, but "A1" with "V1" is rejected.
			if (CommonUtil.isNullOrEmpty(appKey) && CommonUtil.isNullOrEmpty(viewKey)) {
				throw new RuntimeException(EX_ENQUIRE_INPUT_INVALID);
			}

			// Having both keys is rejected with the same message as having neither.
			if (!CommonUtil.isNullOrEmpty(appKey) && !CommonUtil.isNullOrEmpty(viewKey)) {
				throw new RuntimeException(EX_ENQUIRE_INPUT_INVALID);
			}

			// Set empty string if one of the input is null
			if (CommonUtil.isNull(appKey)) {
				// Only the local variables change; the request passed to enquireToDoItem keeps its
				// original values.
				appKey = "";
			} else if (CommonUtil.isNull(viewKey)) {
				viewKey = "";
			}

			result = new EnquireToDoListResultDTO();

			// Create EndPoint interface
			String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
			// A new proxy is created for each call, bound to the calling user.
			NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

			// Call the method
			result = client.enquireToDoItem(enquireToDoListRequestDTO);

			return result;
		}

		/**
		 * Update the To Do List item status through the EndPoint interface
		 * 
		 * @param user
		 * @param viewKey
		 * @param status
		 * @return A Update To Do List Result DTO
		 */
		public static UpdateToDoListResultDTO updateItemStatus(final JudiciaryUser user, final String viewKey, final String status)
				throws Exception {

			// Convenience overload: it delegates with a null trigBy, which the full overload turns
			// into "".
			return updateItemStatus(user, viewKey, status, null);
		}

		/**
		 * Update the To Do List item status through the EndPoint interface
		 * 
		 * @param user
		 * @param viewKey
		 * @param status
		 * @param trigBy
		 * @return A Update To Do List Result DTO
		 */
		public static UpdateToDoListResultDTO updateItemStatus(final JudiciaryUser user, final String viewKey, final String status,
				String trigBy) throws Exception {

			UpdateToDoListResultDTO result;

			// Check the input is valid or not
			if (CommonUtil.isNullOrEmpty(viewKey) || CommonUtil.isNullOrEmpty(status)) {
				// Thrown before any remote call when viewKey or status is null or empty.
				throw new RuntimeException(EX_UPDATE_STATUS_INPUT_INVALID);
			}

			// Set empty string if trigBy is null
			if (CommonUtil.isNull(trigBy)) {
				// trigBy is sent as a plain RPC string parameter, so null is swapped for "" and
				// the server always receives a value.
				trigBy = "";
			}

			result = new UpdateToDoListResultDTO();

			// Create EndPoint interface
			String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
			// A new proxy is created for each call; no client is cached.
			NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

			// Call the method
			result = client.updateToDoItemStatus(viewKey, status, trigBy);

			// Returns the remote result unchanged. Remote faults surface as Exception.
			return result;
		}

		/**
		 * Create a To Do List item through the interface
		 * 
		 * @param user
		 * @param createToDoListRequestDTO
		 * @return A Create To Do List Result DTO
		 */
		public static CreateToDoListResultDTO createItem(final JudiciaryUser user,
				CreateToDoListRequestDTO createToDoListRequestDTO) throws Exception {

			// return object
			CreateToDoListResultDTO result;

			// Check the input is valid or not
			if (CommonUtil.isNull(createToDoListRequestDTO)) {
				// Only null is rejected; the content of the request is left to the remote service.
				throw new RuntimeException(EX_CREATE_INPUT_INVALID);
			}

			result = new CreateToDoListResultDTO();

			// Create EndPoint interface
			String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
			// Per-call endpoint lookup and proxy creation, as in the other methods.
			NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

			// Call the method
			result = client.createToDoItem(createToDoListRequestDTO);

			return result;
		}

		/**
		 * Update a To Do List item through the interface
		 * 
		 * @param user
		 * @param updateToDoListRequestDTO
		 * @return A Update To Do List Result DTO
		 */
		public static UpdateToDoListResultDTO updateItem(final JudiciaryUser user,
				final UpdateToDoListRequestDTO updateToDoListRequestDTO) throws Exception {

			// return object
			UpdateToDoListResultDTO result;

			// Check the input is valid or not
			if (CommonUtil.isNull(updateToDoListRequestDTO)) {
				// Only null is rejected; the content of the request is left to the remote service.
				throw new RuntimeException(EX_UPDATE_INPUT_INVALID);
			}

			result = new UpdateToDoListResultDTO();

			// Create EndPoint interface
			String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
			// Per-call endpoint lookup and proxy creation, as in the other methods.
			NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

			// Call the method
			result = client.updateToDoItem(updateToDoListRequestDTO);

			return result;
		}
	}
