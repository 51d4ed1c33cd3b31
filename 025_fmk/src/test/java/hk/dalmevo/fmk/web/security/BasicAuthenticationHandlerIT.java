/*
 * Drives the basic-auth login over HTTP by posting the username and password fields straight to
 * the handler. A right login ends on the welcome page with the user's menu; a refused one comes
 * back with the handler's message. Failed logins are counted on the server, so the order of calls
 * within a test matters.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The basic-auth login: BasicAuthenticationHandler, then PostLoginHandler (SecurityFacade.postLogin)
 * and the welcome page; failed logins are counted by the security service and reset by a right one.
 */
public class BasicAuthenticationHandlerIT {

	/**
	 * The handler's path; a refused login answers on this same path, as the locked case checks.
	 */
	private static final String HANDLER = "/pages/common/BasicAuthenticationHandler";

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	/**
	 * A new Browser for each call carries no cookie from an earlier login, so a success here shows
	 * that the handler itself signed the user in.
	 */
	private static Browser login(String username, String password) throws Exception {
		return new Browser().post(HANDLER, "username", username, "password", password);
	}

	@Test
	public void aRightPasswordGoesThroughPostLoginToTheWelcomePage() throws Exception {
		Browser browser = login("judge01", "Judge#2026");
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
		Assert.assertTrue(browser.body, browser.body.contains(">Hearings</a>"));
		// the redirect entry runs the same post-login for a signed-in user
		Assert.assertEquals("/pages/restricted/home.jsf", browser.get("/pages/restricted/redirectEntry").path);
	}

	@Test
	public void aWrongPasswordCountsAFailedLoginAndARightOneResetsIt() throws Exception {
		// Two failures for judge01 stay under the three that lock lock01 below.
		Assert.assertTrue(login("judge01", "wrong").body.contains("Invalid login name or password"));
		Assert.assertTrue(login("judge01", "wrong").body.contains("Invalid login name or password"));
		Assert.assertEquals("/pages/restricted/home.jsf", login("judge01", "Judge#2026").path);
		// a third failure in a row would lock the user: the right password reset the count
		Assert.assertTrue(login("judge01", "wrong").body.contains("Invalid login name or password"));
		Assert.assertEquals("/pages/restricted/home.jsf", login("judge01", "Judge#2026").path);

		// lock01 takes the lock, leaving judge01 free for the other tests; its third failure
		// already answers with the lock message.
		Assert.assertTrue(login("lock01", "wrong").body.contains("Invalid login name or password"));
		Assert.assertTrue(login("lock01", "wrong").body.contains("Invalid login name or password"));
		Browser third = login("lock01", "wrong");
		Assert.assertTrue(third.body, third.body.contains("Too many invalid logon attempts. Your account has been locked"));
		// Once locked, even the right password is refused and no redirect follows.
		Browser locked = login("lock01", "Lock#2026");
		Assert.assertEquals("/pages/common/BasicAuthenticationHandler", locked.path);
		Assert.assertTrue(locked.body, locked.body.contains("Your account has been locked"));
	}

	@Test
	public void aUserWithoutAccessToTheProjectIsLoggedOut() throws Exception {
		// guest01's password is right, but he has no access to FMK; the last check shows that his
		// session was not kept.
		Browser browser = login("guest01", "Guest#2026");
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("User has no access to project FMK"));
		Assert.assertEquals("/pages/common/login.jsf", browser.get("/pages/restricted/home.jsf").path);
	}

	@Test
	public void blankFieldsAreRefused() throws Exception {
		// Each blank field is refused with its own message.
		Assert.assertTrue(login("", "x").body.contains("Login name cannot be blank"));
		Assert.assertTrue(login("judge01", "").body.contains("Password cannot be blank"));
	}
}
