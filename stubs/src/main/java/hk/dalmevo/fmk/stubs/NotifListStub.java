package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.notifsrv.NotifListServer;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultItemDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.ErrorMessageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central notification list service (also served through the notification
 * server, IPNOTSRVWS): notifications to registered users (seed/notif-lists.tsv, then those
 * created), enquired by application or view key.
 */
public class NotifListStub implements NotifListServer {

	private final List<EnquireNotifListResultItemDTO> items = new ArrayList<EnquireNotifListResultItemDTO>();

	public NotifListStub() {
		for (Map<String, String> row : Seed.rows("notif-lists")) {
			EnquireNotifListResultItemDTO item = Seed.toBean(row, EnquireNotifListResultItemDTO.class);
			item.setToRecipients(recipients(row.get("toRecipients")));
			items.add(item);
		}
	}

	@Override
	public synchronized CreateNotifListResultDTO createItem(CreateNotifListRequestDTO request) {
		List<ErrorMessageDTO> errors = new ArrayList<ErrorMessageDTO>();
		if (CommonUtil.isNullOrEmpty(request.getAppKey()) || CommonUtil.isNullOrEmpty(request.getContent())) {
			errors.add(NotifStub.error("NL-001", "The application key and the content are mandatory"));
		}
		if (CommonUtil.isNullOrEmpty(request.getToRecipients())) {
			errors.add(NotifStub.error("NL-002", "A notification needs a recipient"));
		}
		EnquireNotifListResultItemDTO item = new EnquireNotifListResultItemDTO();
		Seed.copy(request, item);
		item.setToRecipients(recipients(request.getToRecipients(), errors));
		item.setCcRecipients(recipients(request.getCcRecipients(), errors));
		CreateNotifListResultDTO result = new CreateNotifListResultDTO();
		result.setErrors(errors);
		if (!errors.isEmpty()) {
			result.setResultCode(NotifStub.ERROR);
			return result;
		}
		item.setNotifListViewKey(String.format("NL-%04d", items.size() + 1));
		item.setInitDt(NotifStub.now());
		items.add(item);
		result.setResultCode(NotifStub.SUCCESS);
		result.setNotifListItemKey(item.getNotifListViewKey());
		return result;
	}

	@Override
	public synchronized EnquireNotifListResultDTO enquireItem(EnquireNotifListRequestDTO request) {
		EnquireNotifListResultDTO result = new EnquireNotifListResultDTO();
		result.setNotifListItems(new ArrayList<EnquireNotifListResultItemDTO>());
		for (EnquireNotifListResultItemDTO item : items) {
			if (item.getNotifListViewKey().equals(request.getViewKey()) || item.getAppKey().equals(request.getAppKey())) {
				result.getNotifListItems().add(item);
			}
		}
		result.setResultCode(NotifStub.SUCCESS);
		return result;
	}

	/** The recipients as enquired, each a registered user. */
	private static List<EnquireNotifListRecipDTO> recipients(List<CreateNotifListRecipDTO> requested, List<ErrorMessageDTO> errors) {
		List<EnquireNotifListRecipDTO> recipients = new ArrayList<EnquireNotifListRecipDTO>();
		for (CreateNotifListRecipDTO to : requested == null ? new ArrayList<CreateNotifListRecipDTO>() : requested) {
			if (Seed.rowsFor("users", "loginName", to.getRecipUserLoginId()).isEmpty()) {
				errors.add(NotifStub.error("NL-003", "User " + to.getRecipUserLoginId() + " is not registered"));
			}
			EnquireNotifListRecipDTO recipient = new EnquireNotifListRecipDTO();
			Seed.copy(to, recipient);
			recipients.add(recipient);
		}
		return recipients;
	}

	private static List<EnquireNotifListRecipDTO> recipients(String loginNames) {
		List<EnquireNotifListRecipDTO> recipients = new ArrayList<EnquireNotifListRecipDTO>();
		for (String loginName : loginNames.split(",")) {
			EnquireNotifListRecipDTO recipient = new EnquireNotifListRecipDTO();
			recipient.setRecipUserLoginId(loginName);
			recipient.setSeqNo(recipients.size() + 1);
			recipients.add(recipient);
		}
		return recipients;
	}
}
