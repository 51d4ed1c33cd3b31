/*
 * Drives the form login through Browser against the program that RunningProgram starts once for
 * the class. The tests check that a wrong password leaves the user on the login page with the
 * error, that signing in sets a session cookie, and that a signed-in user sees his group's menu
 * until logout.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JSF form login (LoginMgmtBean and the authentication manager) against the stand-in's users.
 */
public class LoginMgmtBeanIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void aWrongPasswordShowsTheCodesMessage() throws Exception {
		Browser browser = new Browser().signIn("judge01", "wrong");
		// A failed sign-in stays on the login page.
		Assert.assertEquals("/pages/common/login.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Your login attempt was not successful, try again."));
		Assert.assertTrue(browser.body, browser.body.contains("Caused by Bad credentials"));
		// A fresh Browser has no session, so the restricted page sends it to login.
		Assert.assertEquals("/pages/common/login.jsf", new Browser().get("/pages/restricted/home.jsf").path);
	}

	@Test
	public void signingInGivesTheSessionANewId() throws Exception {
		Browser browser = new Browser().get("/pages/common/login.jsf");
		// The login page already sets a cookie before sign-in; the check after the submit requires
		// that sign-in sends a JSESSIONID again.
		Assert.assertNotNull(browser.headers.get("Set-Cookie"));
		browser.submit("loginForm", "loginForm", "loginForm:userName", "judge01", "loginForm:password", "Judge#2026", "loginForm:btnLoginId", "Sign in");
		Assert.assertTrue(browser.body, browser.body.contains("id=\"signedIn\""));
		Assert.assertTrue(String.valueOf(browser.headers), String.valueOf(browser.headers.get("Set-Cookie")).contains("JSESSIONID="));
	}

	@Test
	public void aUserGetsHisFunctionsAndMenuAndLogoutEndsTheSession() throws Exception {
		Browser browser = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
		// the menu of the functions of the judges' group
		Assert.assertTrue(browser.body, browser.body.contains(">Home</a>"));
		Assert.assertTrue(browser.body, browser.body.contains(">Hearings</a>"));
		// A function outside the judges' group must not appear in the menu.
		Assert.assertFalse(browser.body, browser.body.contains("Maintenance notices"));

		browser.submit("fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:fmkLogout", "Sign out");
		// Logout lands on login.jsp, not .jsf, and the same browser is then sent back to login for
		// restricted pages.
		Assert.assertEquals("/pages/common/login.jsp", browser.path);
		Assert.assertEquals("/pages/common/login.jsf", browser.get("/pages/restricted/home.jsf").path);
	}
}
