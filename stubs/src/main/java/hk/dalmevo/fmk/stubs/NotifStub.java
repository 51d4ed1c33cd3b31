package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.notifsrv.NotifServer;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EmailMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.ErrorMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.SendEmailResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListResultDTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Stand-in for the central notification server (IPNOTSRVWS, certificate token): e-mails kept in
 * an outbox once their addresses and subject pass, and the notification list and to-do list of
 * the stand-ins beside it. Result code "0" is success, "-1" a refusal with its errors.
 */
public class NotifStub implements NotifServer {

	static final String SUCCESS = "0";

	static final String ERROR = "-1";

	private final List<EmailMessageDTO> outbox = new ArrayList<EmailMessageDTO>();

	private final NotifListStub notifList;

	private final ToDoStub toDo;

	public NotifStub(NotifListStub notifList, ToDoStub toDo) {
		this.notifList = notifList;
		this.toDo = toDo;
	}

	@Override
	public synchronized SendEmailResultDTO sendEmail(EmailMessageDTO request) {
		List<ErrorMessageDTO> errors = new ArrayList<ErrorMessageDTO>();
		if (CommonUtil.isNullOrEmpty(request.getRecipients())) {
			errors.add(error("EM-001", "An e-mail needs a recipient"));
		}
		for (String address : request.getRecipients() == null ? new ArrayList<String>() : request.getRecipients()) {
			if (address == null || !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				errors.add(error("EM-002", "Address " + address + " is not valid"));
			}
		}
		if (CommonUtil.isNullOrEmpty(request.getSubject())) {
			errors.add(error("EM-003", "An e-mail needs a subject"));
		}
		SendEmailResultDTO result = new SendEmailResultDTO();
		result.setErrors(errors);
		result.setResultCode(errors.isEmpty() ? SUCCESS : ERROR);
		if (errors.isEmpty()) {
			outbox.add(request);
			result.setEmailMessageKey(String.format("EM-%04d", outbox.size()));
		}
		return result;
	}

	@Override
	public CreateNotifListResultDTO createNotifListItem(CreateNotifListRequestDTO request) {
		return notifList.createItem(request);
	}

	@Override
	public EnquireNotifListResultDTO enquireNotifListItem(EnquireNotifListRequestDTO request) {
		return notifList.enquireItem(request);
	}

	@Override
	public EnquireToDoListResultDTO enquireToDoItem(EnquireToDoListRequestDTO enquireToDoListRequestDTO) {
		return toDo.enquireItem(enquireToDoListRequestDTO);
	}

	@Override
	public CreateToDoListResultDTO createToDoItem(CreateToDoListRequestDTO createToDoListRequestDTO) {
		return toDo.createItem(createToDoListRequestDTO);
	}

	@Override
	public UpdateToDoListResultDTO updateToDoItem(UpdateToDoListRequestDTO updateToDoListRequestDTO) {
		return toDo.updateItem(updateToDoListRequestDTO);
	}

	@Override
	public UpdateToDoListResultDTO updateToDoItemStatus(String viewKey, String status, String trigBy) {
		return toDo.updateItemStatus(viewKey, status, trigBy);
	}

	static ErrorMessageDTO error(String code, String message) {
		ErrorMessageDTO error = new ErrorMessageDTO();
		error.setErrorCode(code);
		error.setErrorMessage(message);
		return error;
	}

	static XMLGregorianCalendar now() {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
