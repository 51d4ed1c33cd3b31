/*
 * Integration checks of the framework's start and of FmkApplicationBO, run against the running
 * program with one Spring context built from config/fmk-context.xml and shared by all tests. Each
 * test sets the project code on the AppResourceUtil singleton, then calls initWebserviceParameter,
 * which fills that singleton with the project's messages, config values, endpoints, certificates
 * and audit trail settings. The assertions then read those back, along with the menus built for
 * given users. The project code is shared state, so the test that tries an unknown code puts FMK
 * back before it ends.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The program's start, and the parameters the framework's BOs load through WSClientHandler from
 * the central services (here their stand-in in the running program).
 */
public class FmkApplicationBOIT {

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		// Started once for the class here; the first test calls start again and reads the log it
		// returns, so start may be called more than once.
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Test
	public void bothApplicationsStartAndTheListenerLoadsTheProject() throws Exception {
		String log = RunningProgram.start();
		// The log is the failure message, so a failed load prints the whole log.
		Assert.assertFalse(log, log.contains("Exception while loading the app"));
		Assert.assertTrue(log.contains("\"Context Root\": \"/fmk-ejb\""));
		// the stand-in saw the start's calls, made for the project of web.xml
		Assert.assertTrue(log.contains("findMessageByProjectCode(FMK)"));
		Assert.assertTrue(log.contains("findCfgByProjectCode(FMK)"));
	}

	@Test
	public void loadsTheParametersOfTheProjectAndSite() throws Exception {
		AppResourceUtil resources = AppResourceUtil.getInstance();
		// Set before initWebserviceParameter because the loaded messages are those of this code:
		// FMK-0001 is found and DEMO-0001 is not.
		resources.setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();

		Assert.assertEquals("Record not found.", resources.getAppBusinessMesssage().getMessage("FMK-0001").getMainMsgEnglish());
		Assert.assertNull(resources.getAppBusinessMesssage().getMessage("DEMO-0001"));
		Assert.assertEquals("fmkPU", resources.getAppConfigData().getValue("JPA.PERSISTENCE.NAME"));
		// app.properties names the site HQ: its own keys and endpoints come with the project's
		Assert.assertEquals("Headquarters", resources.getAppConfigData().getValue("SITE.NAME"));
		Assert.assertTrue(resources.getAppWebserviceCfg().getValue("SECWS").getEndpoint().endsWith("/SecurityService?wsdl"));

		FmkCertDTO framework = resources.getAppCertificate().getValue("FRAMEWORK");
		// Round trip through the FRAMEWORK certificate: encrypting with its private key and
		// decrypting with the public key of the same alias must give back the plain text
		// unchanged.
		String token = CryptoUtil.encryptWithPrivateKey(framework.getCertificateInputStream(), framework.getDecryptedPassword(),
				framework.getAlias(), "FMK,20260101000000000,");
		Assert.assertEquals("FMK,20260101000000000,", CryptoUtil.decryptWithPublicKey(framework.getCertificateInputStream(),
				framework.getDecryptedPassword(), framework.getAlias(), token));

		Assert.assertEquals("[noticedescription]", resources.getAppAuditTrailSpecial().getAuditTrailSpecials().get("fmkmaintenancenotice").toString());
		Assert.assertEquals("projectCode", resources.getAppAuditTrailSearch().getAuditTrailSearches().get("fmkmaintenancenotice")
				.get("searchkey1").getAttributeName());
		Assert.assertEquals("[FmkActyTrail]", resources.getAppAuditTrailCfg().getValue("fmkDS").toString());
	}

	@Test
	public void menuOfTheFunctionsTheUsersGroupsHold() throws Exception {
		AppResourceUtil.getInstance().setProjectCode("FMK");
		FmkApplicationBO bo = context.getBean("fmkApplicationBO", FmkApplicationBO.class);
		bo.initWebserviceParameter();
		Assert.assertEquals("General[Home, Maintenance notices]", menu(bo, "clerk01"));
		Assert.assertEquals("General[Home] Court[Hearings]", menu(bo, "judge01"));
		// an empty menu comes back as null (see getApplicationMenu)
		Assert.assertNull(bo.getApplicationMenu(new JudiciaryUser()));
	}

	private static String menu(FmkApplicationBO bo, String loginName) {
		JudiciaryUser user = new JudiciaryUser();
		user.setInternalUserProperty("LOGIN_NAME", loginName);
		StringBuilder menu = new StringBuilder();
		// The user must have at least one menu group, since getApplicationMenu returns null for an
		// empty menu and this loop needs a list.
		for (MenuItemDTO group : bo.getApplicationMenu(user)) {
			List<String> items = new ArrayList<String>();
			for (MenuItemDTO item : group.getChildren()) {
				items.add(item.getEngName());
			}
			// Groups are separated by one space, and each group name is followed by its child
			// names in List.toString form, e.g. "General[Home] Court[Hearings]".
			menu.append(menu.length() == 0 ? "" : " ").append(group.getEngName()).append(items);
		}
		return menu.toString();
	}

	@Test
	public void anotherProjectGetsItsOwnAndAnUnknownOneIsRefused() throws Exception {
		AppResourceUtil resources = AppResourceUtil.getInstance();
		resources.setProjectCode("DEMO");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
		Assert.assertNotNull(resources.getAppBusinessMesssage().getMessage("DEMO-0001"));
		Assert.assertNull(resources.getAppBusinessMesssage().getMessage("FMK-0001"));
		Assert.assertEquals("Demo", resources.getAppConfigData().getValue("SITE.NAME"));

		resources.setProjectCode("NOPE");
		try {
			context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
			// Assert.fail throws AssertionError, an Error rather than a RuntimeException, so the
			// catch below does not swallow it.
			Assert.fail();
		} catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().contains("Project code NOPE is not registered"));
		} finally {
			// Puts the singleton back on FMK even when the check fails, so later tests do not load
			// against the refused code.
			resources.setProjectCode("FMK");
		}
	}
}
