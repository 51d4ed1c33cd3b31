package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Portal events on the program of the portal site (8083): the example's close request to the notices' tab
 * (ServerWindow) is stored on the portal under the event code of applicationController.sendWindowRequest and
 * handed to the portal's PortalHelper; the portal passes the event on to the receiving window (the template's
 * handlePortalEventJS), whose PortalEventController reads the stored attributes back through PortalFacade and,
 * a server's close request, closes the tab's window.
 */
public class PortalEventControllerIT {

	private static final int PORT = 8083;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.startChannel("PORTAL");
	}

	@Test
	public void aWindowRequestIsStoredOnThePortalAndReadByTheReceivingWindow() throws Exception {
		Browser browser = new Browser(PORT).get("http://127.0.0.1:8080/stubs/portal?project=FMK");
		browser.submitForm("username", "judge01", "password", "Judge#2026");
		browser.get("/pages/restricted/example.jsf");
		String answer = browser.ajax("exampleForm:closeNotices", "exampleForm:closeNotices", "@none", "exampleForm", "exampleForm",
				"exampleForm:closeNotices", "exampleForm:closeNotices");
		Matcher event = Pattern.compile("PortalHelper.eventDataPassingAdv\\(\"([^\"]+)\", \"TAB\", \"FMK\", \"\", \"FMK_NOTICE\", \"\", \"1027\", \"768\", \"\"\\)")
				.matcher(answer);
		Assert.assertTrue(answer, event.find());

		answer = browser.ajax("fmkTemplateForm:fmkPortalEvent", "fmkTemplateForm:fmkPortalEvent", "@none", "fmkTemplateForm",
				"fmkTemplateForm", "fmkTemplateForm:fmkPortalEvent", "fmkTemplateForm:fmkPortalEvent", "EVENT_NAME",
				"PORTLET_EVENT_DATA_PASSING_MSG", "EVENT_CODE", event.group(1), "PORTLET_EDP_MSG_RECEIVER_PRESENT_TYPE", "TAB");
		Assert.assertTrue(answer, answer.contains("PortalHelper.closeWindow(\"FMK\",\"FMK_NOTICE\",\"FMK_FMK_NOTICE\");"));
		String log = RunningProgram.log();
		Assert.assertTrue(Pattern.compile("setPortalEventObjectStrSession\\([^,]+, " + event.group(1) + ", fmkAttribute, ").matcher(log).find());
		Assert.assertTrue(Pattern.compile("getPortalEventSession\\([^,]+, " + event.group(1) + ", fmkAttribute\\)").matcher(log).find());
	}
}
