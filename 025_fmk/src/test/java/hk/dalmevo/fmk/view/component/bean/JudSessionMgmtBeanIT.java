package hk.dalmevo.fmk.view.component.bean;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The template's session poll (JudSessionMgmtBean.timeoutHandler): a session with no action since
 * its last recorded activity is ended and sent to the timeout page; one with a recent action is
 * kept and the poll is set to the time it has left.
 */
public class JudSessionMgmtBeanIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	private static String poll(Browser browser) throws Exception {
		return browser.ajax("fmkTemplateForm:fmkSessionPoll", "fmkTemplateForm:fmkSessionPoll", "fmkTemplateForm:fmkSessionPoll",
				"fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:fmkSessionPoll", "fmkTemplateForm:fmkSessionPoll");
	}

	@Test
	public void theIdleSessionGoesToTheTimeoutPage() throws Exception {
		Browser browser = new Browser().signIn("judge01", "Judge#2026");
		// the poll runs when the session's time (its timeout less 15 seconds) is up
		Assert.assertTrue(browser.body, browser.body.contains("id:\"fmkTemplateForm:fmkSessionPoll\",frequency:1785"));
		String answer = poll(browser);
		Assert.assertTrue(answer, answer.contains("<redirect url=\"/fmk-ejb/pages/common/timeout.jsf\""));
		browser.get("/pages/common/timeout.jsf");
		Assert.assertTrue(browser.body, browser.body.contains("Your session has timed out."));
		// the session has ended
		browser.get("/pages/restricted/home.jsf");
		Assert.assertEquals("/pages/common/login.jsf", browser.path);
	}

	@Test
	public void aSessionWithARecentActionIsKept() throws Exception {
		Browser browser = new Browser().signIn("judge01", "Judge#2026");
		browser.get("/pages/restricted/example.jsf");
		browser.ajax("exampleForm:inform", "exampleForm:inform", "@none", "exampleForm", "exampleForm", "exampleForm:inform",
				"exampleForm:inform");
		String answer = poll(browser);
		Assert.assertFalse(answer, answer.contains("<redirect"));
		Assert.assertTrue(answer, answer.contains("<update id=\"fmkTemplateForm:fmkSessionPoll\">"));
		browser.get("/pages/restricted/home.jsf");
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
	}
}
