/*
 * Integration check of PortalService against the portal event sessions of the running program,
 * after FMK's parameters are loaded into a shared Spring context. One test stores values for
 * portal id P100 and event CASE. It reads them back by key, by key list and through the user's own
 * portal id, then removes them all.
 */
package hk.dalmevo.fmk.ejb.portal;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * PortalService against the portal's event sessions in the running program's stand-in.
 */
public class PortalServiceIT {

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
		AppResourceUtil.getInstance().setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Test
	public void eventSessionsOfAPortalIdAreKeptReadAndRemoved() throws Exception {
		JudiciaryUser user = new JudiciaryUser();
		user.setInternalUserProperty("LOGIN_NAME", "judge01");
		ApplicationData data = new ApplicationData();
		// Gives the user P100 as portal id, the same id passed explicitly below.
		data.addKey("PID", "P100");
		user.setAppData(data);

		Assert.assertTrue(PortalService.setPortalEventSession(user, "P100", "CASE", "caseNo", "HCA 1/2026"));
		Assert.assertTrue(PortalService.setPortalPdfViewerEventSession(user, "P100", "CASE", "order.pdf", "JVBERi0=", "RECEIPT"));
		Assert.assertEquals("HCA 1/2026", PortalService.getPortalEventSession(user, "P100", "CASE", "caseNo").getSessions().get("caseNo"));
		// The PDF viewer call stores three keys, docName, payload and printAlias, next to caseNo
		// from the first call.
		Assert.assertEquals("[caseNo, docName, payload, printAlias]", PortalService.getPortalEventSessionKeys(user, "P100", "CASE").getSessionKeys().toString());
		// Takes no portal id, yet returns the value stored under P100, the id held as PID in the
		// user's data.
		Assert.assertEquals("order.pdf", PortalService.getInitPortalEventSessions(user, "CASE").getSessions().get("docName"));
		// Unlike the other calls, this one is an instance method; it turns the alias RECEIPT
		// stored above into a print queue path.
		Assert.assertEquals("//printsrv/receipt01", new PortalService().getPortalWorkstationPrintQueueConfigByAlias(user, "P100", "RECEIPT"));

		Assert.assertTrue(PortalService.removeAllPortalEventSessionsByEventCd(user, "P100", "CASE"));
		Assert.assertTrue(PortalService.getPortalEventSessions(user, "P100", "CASE").getSessions().isEmpty());
		// A portal id that never stored sessions gives an empty map rather than null.
		Assert.assertTrue(PortalService.getPortalEventSessions(user, "P200", "CASE").getSessions().isEmpty());
	}
}
