package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The maintenance notices page shows the notices of the project in force today, from the rows the
 * load script puts into the database: none of another project, out of date or to come.
 */
public class FmkMaintenanceNoticeBeanIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void theNoticesOfTheProjectInForceToday() throws Exception {
		Browser browser = new Browser().signIn("clerk02", "Clerk#2026");
		browser.get("/pages/restricted/notice.jsf");
		Assert.assertEquals(200, browser.status);
		Assert.assertEquals("/pages/restricted/notice.jsf", browser.path);
		String page = browser.body;
		Assert.assertTrue(page, page.contains("The system is upgraded on Sunday mornings."));
		Assert.assertTrue(page, page.contains("The registry counter closes at 4 pm."));
		Assert.assertTrue(page, page.indexOf("Sunday mornings") < page.indexOf("closes at 4 pm"));
		Assert.assertFalse(page, page.contains("Expired notice"));
		Assert.assertFalse(page, page.contains("Future notice"));
		Assert.assertFalse(page, page.contains("DEMO project"));
	}
}
