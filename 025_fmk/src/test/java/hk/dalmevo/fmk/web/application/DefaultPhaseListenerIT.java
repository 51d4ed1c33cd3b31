package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Page authorisation (DefaultPhaseListener): a restricted page outside the user's menu sends him to
 * the unauthorized page. Each view and action of a signed-in user also goes through
 * ApplicationFacade.createActivityTrail (DefaultPhaseListener, DefaultActionListener).
 */
public class DefaultPhaseListenerIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void pagesOfTheUsersMenuOnly() throws Exception {
		Browser judge = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertEquals("/pages/restricted/hearing.jsf", judge.get("/pages/restricted/hearing.jsf").path);
		Assert.assertTrue(judge.body, judge.body.contains("id=\"hearings\""));

		// guest01 holds no group of the project: his menu is empty
		Browser guest = new Browser().signIn("guest01", "Guest#2026");
		Assert.assertEquals("/pages/restricted/unauthorized.jsf", guest.path);
		Assert.assertTrue(guest.body, guest.body.contains("You have no access to this page."));
		Assert.assertEquals("/pages/restricted/unauthorized.jsf", guest.get("/pages/restricted/hearing.jsf").path);
		// pages under /pages/common and the excluded pages are open to him
		Assert.assertEquals("/pages/restricted/example.jsf", guest.get("/pages/restricted/example.jsf").path);
	}

	@Test
	public void viewsAndActionsOfASignedInUserAreTrailed() throws Exception {
		Browser judge = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertEquals(200, judge.status);
		judge.get("/pages/restricted/example.jsf");
		String answer = judge.ajax("exampleForm:inform", "exampleForm:inform", "@none", "exampleForm", "exampleForm",
				"exampleForm:inform", "exampleForm:inform");
		Assert.assertTrue(answer, answer.contains("updateInformationDialog()"));
		String log = RunningProgram.log();
		Assert.assertFalse(log, log.contains("createActivityTrail"));
	}
}
