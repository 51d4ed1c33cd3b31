/*
 * Walks a browser through the SAML channel on port 8082 with the posts a real browser would make.
 * The program's login page posts a signed AuthnRequest to the identity provider, and the
 * provider's sign-in page posts a SAMLResponse back. The tests cover a good sign-in, bad
 * credentials, a response with its signature removed, and a user UAM does not know. field() pulls
 * hidden form values out of the page HTML.
 */
package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SAML channel (the program of site SAML on 8082): /login posts an AuthnRequest signed with
 * the SAML certificate to the identity provider, whose SAMLResponse logs the user in with his UAM
 * attributes, through post-login to the welcome page; a failed sign-in at the provider ends on
 * the unauthorized page with SamlLoginHandler's message, a user UAM does not know with UAM's.
 */
public class SamlLoginHandlerIT {

	private static final int PORT = 8082;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.startChannel("SAML");
	}

	@Test
	public void theProvidersResponseLogsTheUserInWithHisUamAttributes() throws Exception {
		// An unauthenticated request for a restricted page is redirected to /login.
		Browser browser = new Browser(PORT).get("/pages/restricted/home.jsf");
		Assert.assertEquals("/login", browser.path);
		// The SAMLRequest hidden field is base64 XML; once decoded, it must be an AuthnRequest
		// that carries a signature value and a consumer URL back on port 8082.
		String request = new String(Base64.getDecoder().decode(field(browser.body, "SAMLRequest")), StandardCharsets.UTF_8);
		Assert.assertTrue(request, request.contains("<saml2p:AuthnRequest") && request.contains("<ds:SignatureValue>")
				&& request.contains("AssertionConsumerServiceURL=\"http://127.0.0.1:8082/fmk-ejb/login\""));

		// Without arguments, submitForm posts the page's form as it is, which carries the request
		// to the provider.
		browser.submitForm();
		Assert.assertEquals("http://127.0.0.1:8080/stubs/idp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Identity provider sign-in"));
		// The first submit signs in at the provider, and the second posts the provider's
		// auto-submitting form with the SAMLResponse back to the program.
		browser.submitForm("username", "judge01", "password", "Judge#2026").submitForm();
		Assert.assertEquals("/pages/restricted/home.jsf", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
		Assert.assertTrue(browser.body, browser.body.contains(">Hearings</a>"));
		// The program's log must show that the provider saw a signed request and that the user's
		// attributes were loaded after login.
		String log = RunningProgram.log();
		Assert.assertTrue(log.contains("idp: signed AuthnRequest"));
		Assert.assertTrue(log.contains("UserAttributeAfterLogin(judge01)"));
	}

	@Test
	public void aFailedSignInAtTheProviderEndsOnTheUnauthorizedPage() throws Exception {
		Browser browser = new Browser(PORT).get("/login").submitForm();
		// The provider still posts back a response for unknown credentials, and the program
		// rejects it.
		browser.submitForm("username", "nobody", "password", "x").submitForm();
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Login Failure.[Reason: SamlUser is null]"));
		// A failed sign-in leaves no session, so restricted pages go to /login again.
		Assert.assertEquals("/login", browser.get("/pages/restricted/home.jsf").path);
	}

	@Test
	public void aResponseTheProviderDidNotSignEndsOnTheUnauthorizedPage() throws Exception {
		Browser browser = new Browser(PORT).get("/login").submitForm();
		// Stops before the second submit so the SAMLResponse can be altered before it is posted.
		browser.submitForm("username", "judge01", "password", "Judge#2026");
		String response = new String(Base64.getDecoder().decode(field(browser.body, "SAMLResponse")), StandardCharsets.UTF_8);
		// (?s) lets . cross line breaks, and the greedy match removes everything from the first
		// Signature element to the last closing tag; the next assertion proves a signature was
		// there.
		String unsigned = response.replaceAll("(?s)<ds:Signature .*</ds:Signature>", "");
		Assert.assertNotEquals(response, unsigned);
		// Posts the unsigned response straight to /login, as the provider's form would.
		browser.post("/login", "SAMLResponse", Base64.getEncoder().encodeToString(unsigned.getBytes(StandardCharsets.UTF_8)));
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("Login Failure.[Reason: SamlUser is null]"));
	}

	@Test
	public void aUserUamDoesNotKnowEndsOnTheUnauthorizedPageWithUamsMessage() throws Exception {
		Browser browser = new Browser(PORT).get("/login").submitForm();
		browser.submitForm("username", "guest01", "password", "Guest#2026").submitForm();
		Assert.assertEquals("/pages/common/unauthorized.jsp", browser.path);
		Assert.assertTrue(browser.body, browser.body.contains("User guest01 is not registered in UAM"));
	}

	private static String field(String page, String name) {
		// The value attribute must follow the name attribute directly, in double quotes; a missing
		// field fails the test with the page as the message.
		Matcher matcher = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(page);
		Assert.assertTrue(page, matcher.find());
		return matcher.group(1);
	}
}
