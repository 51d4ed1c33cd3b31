package hk.dalmevo.fmk.web.security.portal;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal channel (the program of site PORTAL on 8083): the portal opens /login?pid=...&amp;logkey=...
 * for the user who signed in to it; the portal user service names the pid's user, who is logged
 * in, his portal preferences stored, and goes on to the welcome page. A missing or unknown pid
 * ends on the unauthorized page with PortalLoginHandler's message.
 */
public class PortalLoginHandlerIT {

	private static final int PORT = 8083;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.startChannel("PORTAL");
	}

	@Test
	public void thePidsUserIsLoggedInWithHisPreferences() throws Exception {
		Browser browser = new Browser(PORT).get("http://127.0.0.1:8080/stubs/portal?project=FMK");
		browser.submitForm("username", "judge01", "password", "Judge#2026");
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
		Assert.assertTrue(RunningProgram.log().contains("(judge01): {language=en, theme=dark}"));
	}

	@Test
	public void aMissingOrUnknownPidEndsOnTheUnauthorizedPage() throws Exception {
		Browser browser = new Browser(PORT).get("/login?pid=unknown&logkey=K1");
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Judiciary user cannot be retrieved from portal server"));
		browser = new Browser(PORT).get("/login");
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Login Failure.[Reason: pid is null]"));
	}

	@Test
	public void aWrongPasswordAtThePortalOpensNothing() throws Exception {
		Browser browser = new Browser(PORT).get("http://127.0.0.1:8080/stubs/portal?project=FMK");
		browser.submitForm("username", "judge01", "password", "wrong");
		Assert.assertTrue(browser.body, browser.body.contains("Wrong user name or password"));
	}
}
