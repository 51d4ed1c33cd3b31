package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.notifsrv.ToDoServer;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultItemDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.ErrorMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.ToDoStatusHistDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListResultDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central to-do list service (also served through the notification server,
 * IPNOTSRVWS): to-do items (seed/todo.tsv, then those created) for registered users, enquired by
 * application or view key, updated, and moved through their statuses with a history.
 */
public class ToDoStub implements ToDoServer {

	/** The item status that marks it done. */
	static final String COMPLETED = "COMPLETED";

	private final List<EnquireToDoListResultItemDTO> items = new ArrayList<EnquireToDoListResultItemDTO>();

	public ToDoStub() {
		for (Map<String, String> row : Seed.rows("todo")) {
			EnquireToDoListResultItemDTO item = Seed.toBean(row, EnquireToDoListResultItemDTO.class);
			item.setToRecipients(new ArrayList<EnquireToDoListRecipDTO>());
			for (String loginName : row.get("toRecipients").split(",")) {
				EnquireToDoListRecipDTO recipient = new EnquireToDoListRecipDTO();
				recipient.setRecipUserLoginId(loginName);
				recipient.setSeqNo(item.getToRecipients().size() + 1);
				item.getToRecipients().add(recipient);
			}
			item.setStatusHistory(new ArrayList<ToDoStatusHistDTO>());
			items.add(item);
		}
	}

	@Override
	public synchronized EnquireToDoListResultDTO enquireItem(EnquireToDoListRequestDTO request) {
		EnquireToDoListResultDTO result = new EnquireToDoListResultDTO();
		result.setToDoListItems(new ArrayList<EnquireToDoListResultItemDTO>());
		for (EnquireToDoListResultItemDTO item : items) {
			if (item.getTdltViewKey().equals(request.getViewKey()) || item.getAppKey().equals(request.getAppKey())) {
				result.getToDoListItems().add(item);
			}
		}
		result.setResultCode(NotifStub.SUCCESS);
		return result;
	}

	@Override
	public synchronized CreateToDoListResultDTO createItem(CreateToDoListRequestDTO request) {
		List<ErrorMessageDTO> errors = new ArrayList<ErrorMessageDTO>();
		if (CommonUtil.isNullOrEmpty(request.getAppKey()) || CommonUtil.isNullOrEmpty(request.getTaskName())) {
			errors.add(NotifStub.error("TD-001", "The application key and the task name are mandatory"));
		}
		if (CommonUtil.isNullOrEmpty(request.getToRecipients())) {
			errors.add(NotifStub.error("TD-002", "A to-do item needs a recipient"));
		}
		EnquireToDoListResultItemDTO item = new EnquireToDoListResultItemDTO();
		Seed.copy(request, item);
		item.setToRecipients(new ArrayList<EnquireToDoListRecipDTO>());
		for (CreateToDoListRecipDTO to : request.getToRecipients() == null ? new ArrayList<CreateToDoListRecipDTO>() : request.getToRecipients()) {
			if (Seed.rowsFor("users", "loginName", to.getRecipUserLoginId()).isEmpty()) {
				errors.add(NotifStub.error("TD-003", "User " + to.getRecipUserLoginId() + " is not registered"));
			}
			EnquireToDoListRecipDTO recipient = new EnquireToDoListRecipDTO();
			Seed.copy(to, recipient);
			item.getToRecipients().add(recipient);
		}
		CreateToDoListResultDTO result = new CreateToDoListResultDTO();
		result.setErrors(errors);
		if (!errors.isEmpty()) {
			result.setResultCode(NotifStub.ERROR);
			return result;
		}
		item.setTdltViewKey(String.format("TD-%04d", items.size() + 1));
		item.setInitDt(NotifStub.now());
		item.setStatusHistory(new ArrayList<ToDoStatusHistDTO>());
		items.add(item);
		status(item, "NEW", request.getInitBy());
		result.setResultCode(NotifStub.SUCCESS);
		result.setToDoListItemKey(item.getTdltViewKey());
		return result;
	}

	@Override
	public synchronized UpdateToDoListResultDTO updateItem(UpdateToDoListRequestDTO request) {
		EnquireToDoListResultItemDTO item = item(request.getToDoListViewKey());
		if (item == null) {
			return notFound(request.getToDoListViewKey());
		}
		EnquireToDoListResultItemDTO changes = new EnquireToDoListResultItemDTO();
		Seed.copy(request, changes);
		changes.setTargetComptlDate(request.getTargetComplDate());
		changes.setPtalTab(request.getPortalTab());
		Seed.copy(changes, item);
		UpdateToDoListResultDTO result = new UpdateToDoListResultDTO();
		result.setResultCode(NotifStub.SUCCESS);
		return result;
	}

	@Override
	public synchronized UpdateToDoListResultDTO updateItemStatus(String viewKey, String status, String trigBy) {
		EnquireToDoListResultItemDTO item = item(viewKey);
		if (item == null) {
			return notFound(viewKey);
		}
		status(item, status, trigBy);
		UpdateToDoListResultDTO result = new UpdateToDoListResultDTO();
		result.setResultCode(NotifStub.SUCCESS);
		return result;
	}

	private EnquireToDoListResultItemDTO item(String viewKey) {
		for (EnquireToDoListResultItemDTO item : items) {
			if (item.getTdltViewKey().equals(viewKey)) {
				return item;
			}
		}
		return null;
	}

	private static UpdateToDoListResultDTO notFound(String viewKey) {
		UpdateToDoListResultDTO result = new UpdateToDoListResultDTO();
		result.setResultCode(NotifStub.ERROR);
		result.setErrors(new ArrayList<ErrorMessageDTO>());
		result.getErrors().add(NotifStub.error("TD-004", "To-do item " + viewKey + " is not found"));
		return result;
	}

	/** The item's new status, who set it and when, with the history of its statuses. */
	private static void status(EnquireToDoListResultItemDTO item, String status, String trigBy) {
		ToDoStatusHistDTO history = new ToDoStatusHistDTO();
		history.setStatus(status);
		history.setTrigBy(trigBy);
		history.setTrigDt(NotifStub.now());
		item.getStatusHistory().add(history);
		item.setCurrStatus(status);
		item.setLastProcBy(trigBy);
		item.setLastProcDt(history.getTrigDt());
		if (COMPLETED.equals(status)) {
			item.setComptlBy(trigBy);
			item.setComptlDt(history.getTrigDt());
		}
	}
}
