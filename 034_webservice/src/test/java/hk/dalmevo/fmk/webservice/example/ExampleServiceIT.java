/*
 * Calls the Example SOAP service of the running program on port 8080 (site HQ) and 8081 (site UT)
 * with the envelopes from examples/, with their placeholders filled in per call. One variant
 * carries an encrypted certificate token in the wsheader, and the other a WS-Security
 * UsernameToken. The tests check replies and faults for good and bad headers and a server error.
 * They also check that log entries appear in RunningProgram.log only for the site that turns
 * logging on, using one pair of calls made lazily by callBothSites and told apart by random log
 * keys.
 */
package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example service of the running program called as the README's curl commands call it, with
 * the envelopes of examples/, and the logs its calls write to the central logs' stand-in.
 */
public class ExampleServiceIT {

	private static File root;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.startSiteUT();
		// fmk.root defaults to the parent directory; it is made canonical so examples/ and the
		// keystore resolve from it.
		root = new File(System.getProperty("fmk.root", "..")).getCanonicalFile();
	}

	private static String post(int port, String path, String envelope) throws Exception {
		// The path follows /fmk-ejb/services, for example "/Example" for the certificate variant
		// or "/ut/Example" for UsernameToken.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/fmk-ejb/services" + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		connection.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection's getInputStream throws on an error status, and SOAP faults come back
		// with one, so the error stream is read to return the fault body.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		// Copies the body one byte at a time until read returns -1, then decodes it as UTF-8.
		for (int b = in.read(); b >= 0; b = in.read()) {
			answer.write(b);
		}
		return answer.toString("UTF-8");
	}

	private static String example(String name) throws Exception {
		return new String(Files.readAllBytes(new File(root, "examples/" + name).toPath()), StandardCharsets.UTF_8);
	}

	/** The certificate envelope with a token "FMK,time" plus the suffix, encrypted with the FRAMEWORK key. */
	private static String certEnvelope(String operation, String tokenSuffix) throws Exception {
		return certEnvelope(operation, "FMK", new Date(), tokenSuffix);
	}

	private static String certEnvelope(String operation, String projectCode, Date time, String tokenSuffix) throws Exception {
		// The timestamp has millisecond precision in the default time zone; with suffix "," the
		// token is "FMK," plus 17 digits plus ",". The tests show that an empty suffix is refused.
		String token = projectCode + "," + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(time) + tokenSuffix;
		try (FileInputStream keystore = new FileInputStream(new File(root, "stubs/src/main/resources/keystore/fmk.p12"))) {
			// Encrypts the token with the private key under alias "framework" from the PKCS12
			// keystore.
			token = CryptoUtil.encryptWithPrivateKey(keystore, "changeit", "framework", token);
		}
		// Fills the TOKEN placeholder and puts the operation element where <ex:OPERATION/> stood.
		return example("example-cert.xml").replace("TOKEN", token).replace("<ex:OPERATION/>", operation);
	}

	/** The UsernameToken envelope: digest = base64(sha1(nonce + created + password)). */
	private static String utEnvelope(String user, String password) throws Exception {
		SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		byte[] nonce = new byte[16];
		new SecureRandom().nextBytes(nonce);
		String created = utc.format(new Date());
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(nonce);
		sha1.update(created.getBytes(StandardCharsets.UTF_8));
		// Calling digest(password) finishes the hash over nonce, then created, then password;
		// changing the order changes the digest the server checks.
		String digest = Base64.getEncoder().encodeToString(sha1.digest(password.getBytes(StandardCharsets.UTF_8)));
		// EXPIRES is set 300000 ms, five minutes, after now.
		return example("example-ut.xml").replace("CREATED", created).replace("EXPIRES", utc.format(new Date(System.currentTimeMillis() + 300000)))
				.replace("USER", user).replace("DIGEST", digest).replace("NONCE", Base64.getEncoder().encodeToString(nonce));
	}

	@Test
	public void certificateTokenReachesTheService() throws Exception {
		Assert.assertTrue(post(8080, "/Example", certEnvelope("<ex:whoAmI/>", ",")).contains("<caller>judge01,FMK,INTU</caller>"));
		Assert.assertTrue(post(8080, "/Example", certEnvelope("<ex:findMessage><messageCode>FMK-0001</messageCode></ex:findMessage>", ","))
				.contains("<message>Record not found.</message>"));
	}

	@Test
	public void callsWithoutAValidHeaderGetTheCodesFaults() throws Exception {
		Assert.assertTrue(post(8080, "/Example", certEnvelope("<ex:whoAmI/>", ""))
				.contains("Web service cannot be direct access, it must be called through ESB."));
		// A base64 value that was not made with the keystore's key, in place of a real token.
		Assert.assertTrue(post(8080, "/Example", example("example-cert.xml").replace("TOKEN", "bm90IGEgdG9rZW4=").replace("<ex:OPERATION/>", "<ex:whoAmI/>"))
				.contains("Invalid certificate is set in CFMK_CERT"));
		// a token of another project, or one made an hour ago, proves nothing for this call
		Assert.assertTrue(post(8080, "/Example", certEnvelope("<ex:whoAmI/>", "DEMO", new Date(), ",")).contains("Invalid security token"));
		Assert.assertTrue(post(8080, "/Example", certEnvelope("<ex:whoAmI/>", "FMK", new Date(System.currentTimeMillis() - 3600000L), ","))
				.contains("Invalid security token"));
		// Removes the whole wsheader element, so the call arrives with no security header.
		String noHeader = example("example-cert.xml").replaceAll("(?s)<fmk:wsheader.*</fmk:wsheader>", "").replace("<ex:OPERATION/>", "<ex:whoAmI/>");
		Assert.assertTrue(post(8080, "/Example", noHeader).contains("The security soap header is missing"));
		// site UT disables the certificate variant, site HQ the UsernameToken one
		Assert.assertTrue(post(8081, "/Example", certEnvelope("<ex:whoAmI/>", ",")).contains("Endpoint for Cert Authen is disabled"));
		Assert.assertTrue(post(8080, "/ut/Example", utEnvelope("fmkws", "fmkws-pass")).contains("Endpoint for WSS4J is disabled"));
	}

	@Test
	public void serverErrorIsASoapServerFaultWithTheRootCause() throws Exception {
		String fault = post(8080, "/Example", certEnvelope("<ex:findMessage><messageCode>NONE</messageCode></ex:findMessage>", ","));
		Assert.assertTrue(fault, fault.contains("<faultcode>soap:Server</faultcode>"));
		Assert.assertTrue(fault, fault.contains("Message NONE is not defined for project FMK"));
	}

	@Test
	public void usernameTokenWithTheConfiguredCredentials() throws Exception {
		Assert.assertTrue(post(8081, "/ut/Example", utEnvelope("fmkws", "fmkws-pass")).contains("<caller>judge01,FMK,INTU</caller>"));
		String refused = post(8081, "/ut/Example", utEnvelope("fmkws", "wrong"));
		// Any fault without a caller counts as a refusal, whatever its message.
		Assert.assertTrue(refused, refused.contains("<faultcode>") && !refused.contains("<caller>"));
	}

	/** Log keys of one call of site HQ, whose project configuration turns the logs on, and one of site UT, which turns them off. */
	private static String onKey;

	private static String offKey;

	private static synchronized void callBothSites() throws Exception {
		// A null onKey means the calls have not been made yet; synchronized makes one pair of
		// calls serve all three log tests, whatever order they run in.
		if (onKey == null) {
			offKey = "off-" + UUID.randomUUID();
			onKey = "on-" + UUID.randomUUID();
			String findMessage = "<ex:findMessage><messageCode>FMK-0001</messageCode></ex:findMessage>";
			// The UT example's <ex:whoAmI/> is swapped for findMessage so both sites make the same
			// facade call.
			Assert.assertTrue(post(8081, "/ut/Example", withLogKey(utEnvelope("fmkws", "fmkws-pass").replace("<ex:whoAmI/>", findMessage), offKey))
					.contains("<message>Record not found.</message>"));
			Assert.assertTrue(post(8080, "/Example", withLogKey(certEnvelope(findMessage, ","), onKey)).contains("<message>Record not found.</message>"));
		}
	}

	/** The envelope with the log key in its wsheader. */
	private static String withLogKey(String envelope, String logKey) {
		// The wsheader carries an XML-escaped bean description, and the logKey property is
		// inserted just before its userType property; an envelope without that text is returned
		// unchanged, carrying no key.
		return envelope.replace("&lt;void property=\"userType\"&gt;",
				"&lt;void property=\"logKey\"&gt;&lt;string&gt;" + logKey + "&lt;/string&gt;&lt;/void&gt;&lt;void property=\"userType\"&gt;");
	}

	/** The line the central log's stand-in writes of the entry of site HQ's call, and none of site UT's. */
	private static void assertLoggedWhereSwitchedOn(String entry) throws Exception {
		callBothSites();
		// Log entries can appear after the call returns, so the log is polled every 500 ms for up
		// to 30 s.
		long end = System.currentTimeMillis() + 30000;
		while (!RunningProgram.log().contains(entry + onKey) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		Assert.assertTrue(entry + onKey, RunningProgram.log().contains(entry + onKey));
		// The off-site entry can be shown absent only by waiting, so two more seconds pass before
		// checking that it never appeared.
		Thread.sleep(2000);
		Assert.assertFalse(entry + offKey, RunningProgram.log().contains(entry + offKey));
	}

	@Test
	public void instantLogOfACallWithALogKey() throws Exception {
		// The expected line is this prefix followed by the key, such as "kept instant log on-"
		// plus a UUID.
		assertLoggedWhereSwitchedOn("kept instant log ");
	}

	@Test
	public void activityLogOfTheCall() throws Exception {
		assertLoggedWhereSwitchedOn("kept activity log ");
	}

	@Test
	public void eventLogOfTheFacadeCallThroughTheQueue() throws Exception {
		assertLoggedWhereSwitchedOn("kept event log ");
	}
}
