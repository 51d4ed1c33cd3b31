package hk.dalmevo.fmk.web.security.proxy;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The proxy channel (the program of site PROXY on 8084): /login sends the browser to the proxy with
 * the encrypted p; the user signs in there and comes back to /login?puid=..., whose user the proxy
 * user service names, and is logged in.
 */
public class ProxyLoginHandlerIT {

	private static final int PORT = 8084;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.startChannel("PROXY");
	}

	@Test
	public void theProxySendsTheUserBackWithHisPuid() throws Exception {
		Browser browser = new Browser(PORT).get("/pages/restricted/home.jsf");
		Assert.assertTrue(browser.path, browser.path.startsWith("http://127.0.0.1:8080/stubs/proxy/request?p="));
		browser.submitForm("username", "clerk01", "password", "wrong");
		Assert.assertTrue(browser.body, browser.body.contains("Wrong user name or password"));
		browser.submitForm("username", "clerk01", "password", "Clerk#2026");
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, clerk01"));
		Assert.assertTrue(RunningProgram.log().contains("proxy: clerk01 signed in"));
	}

	@Test
	public void anUnknownPuidEndsOnTheUnauthorizedPage() throws Exception {
		Browser browser = new Browser(PORT).get("/login?puid=unknown");
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Judiciary user cannot be retrieved from proxy server"));
	}
}
