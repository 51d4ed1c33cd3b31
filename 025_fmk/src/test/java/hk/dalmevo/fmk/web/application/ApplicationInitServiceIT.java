package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.Test;

/**
 * The JSF application's start (ApplicationInitService): the parameters through
 * ApplicationFacade.initAppParameter and the menu from /config/applicationMenu.xml.
 */
public class ApplicationInitServiceIT {

	@Test
	public void startLoadsTheParametersAndTheMenu() throws Exception {
		String log = RunningProgram.start();
		// initAppParameter, unlike the web-service start, also loads the access rules and holidays
		Assert.assertTrue(log.contains("findRuleByProjectCode(FMK)"));
		Assert.assertTrue(log.contains("findHoliday()"));
		// a menu that JAXB cannot read is only printed
		Assert.assertFalse(log, log.contains("javax.xml.bind"));
		// the project's configuration reaches the pages: the window title
		Browser browser = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertTrue(browser.body, browser.body.contains("<title>FMK framework</title>"));
	}
}
