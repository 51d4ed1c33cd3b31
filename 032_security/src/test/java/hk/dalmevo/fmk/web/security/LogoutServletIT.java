package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.Test;

/**
 * Sign out on the sign-on channels: the template's button (LoginMgmtBean.logout) goes to /logout,
 * where LogoutHandler ends the session; on the SAML channel the user's signed LogoutRequest then
 * reaches the identity provider, on the portal and proxy channels the unauthorized page shows the
 * project's logout message. A restricted page then asks for a new sign-in.
 */
public class LogoutServletIT {

	private static Browser signOut(Browser browser) throws Exception {
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		return browser.submit("fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:fmkLogout", "Sign out");
	}

	@Test
	public void samlLogoutReachesTheIdentityProvider() throws Exception {
		RunningProgram.startChannel("SAML");
		Browser browser = new Browser(8082).get("/login").submitForm();
		browser.submitForm("username", "clerk01", "password", "Clerk#2026").submitForm();
		signOut(browser).submitForm();
		Assert.assertEquals("http://127.0.0.1:8080/stubs/idp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("clerk01 signed out"));
		Assert.assertTrue(RunningProgram.log().contains("idp: logout of clerk01 from FMK"));
		Assert.assertEquals("/login", browser.get("/pages/restricted/home.jsf").path);
	}

	@Test
	public void portalLogoutEndsTheSession() throws Exception {
		RunningProgram.startChannel("PORTAL");
		Browser browser = new Browser(8083).get("http://127.0.0.1:8080/stubs/portal?project=FMK");
		signOut(browser.submitForm("username", "clerk02", "password", "Clerk#2026"));
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("You have logged out."));
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.get("/pages/restricted/home.jsf").path);
	}

	@Test
	public void proxyLogoutEndsTheSession() throws Exception {
		RunningProgram.startChannel("PROXY");
		Browser browser = new Browser(8084).get("/login");
		signOut(browser.submitForm("username", "judge01", "password", "Judge#2026"));
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("You have logged out."));
		Assert.assertTrue(browser.get("/pages/restricted/home.jsf").path.startsWith("http://127.0.0.1:8080/stubs/proxy/request?p="));
	}
}
