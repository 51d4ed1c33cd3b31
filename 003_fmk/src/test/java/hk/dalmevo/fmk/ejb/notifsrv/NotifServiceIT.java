package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateNotifListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRecipDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.CreateToDoListResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EmailMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireNotifListResultItemDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListRequestDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EnquireToDoListResultItemDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.SendEmailResultDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.UpdateToDoListRequestDTO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * EmailService, NotifListService and ToDoService (and the list and to-do servers' own interfaces)
 * against the notification server of the running program's stand-in.
 */
public class NotifServiceIT {

	private static ClassPathXmlApplicationContext context;

	/**
	 * Shared by all tests and filled only in start, so it must not be read before the class setup
	 * has run.
	 */
	private static final JudiciaryUser USER = new JudiciaryUser();

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
		AppResourceUtil.getInstance().setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
		USER.setInternalUserProperty("LOGIN_NAME", "clerk01");
		USER.setAppData(new ApplicationData());
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Test
	public void emailsWithValidAddressesAreKeptInTheOutbox() throws Exception {
		EmailMessageDTO email = new EmailMessageDTO();
		email.setSender("clerk01@court.example");
		email.setRecipients(Arrays.asList("judge01@court.example"));
		email.setSubject("Hearing fixed");
		email.setContent("The hearing is fixed.");
		SendEmailResultDTO sent = EmailService.sendEmail(USER, email);
		Assert.assertEquals("0", sent.getResultCode());
		// The assertion message is the key itself, so a wrong prefix shows the key received.
		Assert.assertTrue(sent.getEmailMessageKey(), sent.getEmailMessageKey().startsWith("EM-"));

		// Reuses the same message with a bare login name as recipient and no subject. The refusal
		// has no key and at least two errors, the address error first and code EM-003 second.
		email.setRecipients(Arrays.asList("judge01"));
		email.setSubject(null);
		SendEmailResultDTO refused = EmailService.sendEmail(USER, email);
		Assert.assertEquals("-1", refused.getResultCode());
		Assert.assertNull(refused.getEmailMessageKey());
		Assert.assertEquals("Address judge01 is not valid", refused.getErrors().get(0).getErrorMessage());
		Assert.assertEquals("EM-003", refused.getErrors().get(1).getErrorCode());
	}

	@Test
	public void notificationsAreCreatedAndEnquiredByApplicationOrViewKey() throws Exception {
		CreateNotifListRequestDTO request = new CreateNotifListRequestDTO();
		// The notification request names this property setProjCode, while the to-do request
		// further down uses setProjCd.
		request.setProjCode("FMK");
		request.setAppKey("NOTIF-IT");
		request.setContent("Judgment handed down");
		request.setInitBy("clerk01");
		request.setToRecipients(Arrays.asList(recipient("judge01")));
		CreateNotifListResultDTO created = NotifListService.createItem(USER, request);
		Assert.assertEquals("0", created.getResultCode());

		EnquireNotifListRequestDTO byViewKey = new EnquireNotifListRequestDTO();
		// The key returned on creation works as the view key of the enquiry.
		byViewKey.setViewKey(created.getNotifListItemKey());
		EnquireNotifListResultItemDTO item = NotifListService.enquireItem(USER, byViewKey).getNotifListItems().get(0);
		Assert.assertEquals("Judgment handed down", item.getContent());
		Assert.assertEquals("judge01", item.getToRecipients().get(0).getRecipUserLoginId());
		Assert.assertNotNull(item.getInitDt());

		// the list server's own interface holds the same items
		NotifListServer server = WSClientHandler.handleMessage(USER, NotifListServer.class,
				"http://127.0.0.1:8080/stubs/services/NotifListServer?wsdl");
		EnquireNotifListRequestDTO byAppKey = new EnquireNotifListRequestDTO();
		byAppKey.setAppKey("NOTIF-IT");
		// The server finds by application key the same item that the service found by view key.
		Assert.assertEquals(created.getNotifListItemKey(), server.enquireItem(byAppKey).getNotifListItems().get(0).getNotifListViewKey());

		// The same request with an unregistered recipient is refused with result code -1.
		request.setToRecipients(Arrays.asList(recipient("nobody")));
		CreateNotifListResultDTO refused = NotifListService.createItem(USER, request);
		Assert.assertEquals("-1", refused.getResultCode());
		Assert.assertEquals("User nobody is not registered", refused.getErrors().get(0).getErrorMessage());
	}

	@Test
	public void toDoItemsAreCreatedUpdatedAndMovedThroughTheirStatuses() throws Exception {
		CreateToDoListRequestDTO request = new CreateToDoListRequestDTO();
		request.setProjCd("FMK");
		request.setAppKey("TODO-IT");
		request.setTaskName("Sign the order");
		request.setInitBy("clerk01");
		CreateToDoListRecipDTO judge = new CreateToDoListRecipDTO();
		judge.setRecipUserLoginId("judge01");
		request.setToRecipients(Arrays.asList(judge));
		CreateToDoListResultDTO created = ToDoService.createItem(USER, request);
		Assert.assertEquals("0", created.getResultCode());
		String viewKey = created.getToDoListItemKey();

		UpdateToDoListRequestDTO update = new UpdateToDoListRequestDTO();
		update.setToDoListViewKey(viewKey);
		update.setTaskDesc("The order of the first hearing");
		// The update sets only the description; the enquiry below shows that the task name is
		// kept.
		Assert.assertEquals("0", ToDoService.updateItem(USER, update).getResultCode());
		// The four-argument form names who completed the item, which is read back as comptlBy.
		Assert.assertEquals("0", ToDoService.updateItemStatus(USER, viewKey, "COMPLETED", "judge01").getResultCode());

		EnquireToDoListRequestDTO enquiry = new EnquireToDoListRequestDTO();
		enquiry.setViewKey(viewKey);
		EnquireToDoListResultItemDTO item = ToDoService.enquireItem(USER, enquiry).getToDoListItems().get(0);
		Assert.assertEquals("Sign the order", item.getTaskName());
		Assert.assertEquals("The order of the first hearing", item.getTaskDesc());
		Assert.assertEquals("COMPLETED", item.getCurrStatus());
		Assert.assertEquals("judge01", item.getComptlBy());
		// The history records NEW at creation followed by the COMPLETED status set above; the
		// description update adds no entry.
		Assert.assertEquals("[NEW, COMPLETED]", statuses(item));

		// the to-do server's own interface: the seeded item, and an update of an unknown one
		ToDoServer server = WSClientHandler.handleMessage(USER, ToDoServer.class, "http://127.0.0.1:8080/stubs/services/ToDoServer?wsdl");
		EnquireToDoListRequestDTO seeded = new EnquireToDoListRequestDTO();
		seeded.setAppKey("HEARING-2026-001");
		// Reads an item already present in the server under a known application key, not one made
		// by this test.
		Assert.assertEquals("Prepare the hearing bundle", server.enquireItem(seeded).getToDoListItems().get(0).getTaskName());
		// An unknown view key is refused with an error list rather than an exception; this call
		// uses the three-argument form, without a completer.
		Assert.assertEquals("To-do item TD-9999 is not found",
				ToDoService.updateItemStatus(USER, "TD-9999", "COMPLETED").getErrors().get(0).getErrorMessage());
	}

	private static CreateNotifListRecipDTO recipient(String loginName) {
		CreateNotifListRecipDTO recipient = new CreateNotifListRecipDTO();
		recipient.setRecipUserLoginId(loginName);
		// Sequence number 1, as each request made here has a single recipient.
		recipient.setSeqNo(1);
		return recipient;
	}

	private static String statuses(EnquireToDoListResultItemDTO item) {
		StringBuilder statuses = new StringBuilder();
		for (int i = 0; i < item.getStatusHistory().size(); i++) {
			// Joins the statuses with ", " inside brackets, giving the same form as List.toString,
			// e.g. [NEW, COMPLETED].
			statuses.append(i == 0 ? "" : ", ").append(item.getStatusHistory().get(i).getStatus());
		}
		return "[" + statuses + "]";
	}
}
