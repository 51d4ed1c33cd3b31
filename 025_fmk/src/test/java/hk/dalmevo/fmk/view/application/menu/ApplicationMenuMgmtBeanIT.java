package hk.dalmevo.fmk.view.application.menu;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user's menu (ApplicationMenuMgmtBean) and the navigation to a function's screen by its id.
 */
public class ApplicationMenuMgmtBeanIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	/** The client id of the menu link with this label. */
	private static String link(Browser browser, String label) {
		Matcher matcher = Pattern.compile("<a [^>]*id=\"([^\"]*fmkMenuItem)\"[^>]*>" + label + "</a>").matcher(browser.body);
		Assert.assertTrue(browser.body, matcher.find());
		return matcher.group(1);
	}

	@Test
	public void theMenuNavigatesToTheScreenOfTheFunction() throws Exception {
		Browser judge = new Browser().signIn("judge01", "Judge#2026");
		String hearings = link(judge, "Hearings");
		judge.submit("fmkTemplateForm", "fmkTemplateForm", hearings, hearings);
		// the function's default screen (FMKHEARING), with the screen token
		Assert.assertTrue(judge.path, judge.path.startsWith("/pages/restricted/hearing.jsf?p="));
		Assert.assertTrue(judge.body, judge.body.contains("id=\"hearings\""));
		// the header of the chosen item
		Assert.assertTrue(judge.body, judge.body.contains("<div id=\"fmkMenuHeaderLabel\">Court</div>"));

		String home = link(judge, "Home");
		judge.submit("fmkTemplateForm", "fmkTemplateForm", home, home);
		Assert.assertTrue(judge.path, judge.path.startsWith("/pages/restricted/home.jsf?p="));
		Assert.assertTrue(judge.body, judge.body.contains("<div id=\"fmkMenuHeaderLabel\">General</div>"));
	}

	@Test
	public void aClerkSeesTheMenuOfHisGroup() throws Exception {
		Browser clerk = new Browser().signIn("clerk02", "Clerk#2026");
		Assert.assertTrue(clerk.body, clerk.body.contains(">Maintenance notices</a>"));
		Assert.assertFalse(clerk.body, clerk.body.contains(">Hearings</a>"));
	}
}
