/*
 * Tests how AppPropertiesUtil loads app.properties from the app.prop.path system property, given
 * as a folder or as the file itself. It also covers the getters, decryption of the basic-auth
 * credentials and the load errors. Each test writes its own file into a per-test temporary folder
 * and builds a fresh instance through load, and the property is cleared afterwards so no test sees
 * another's path.
 */
package hk.dalmevo.fmk.common.resource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * app.properties found through -Dapp.prop.path, given as a folder or as the file.
 */
public class AppPropertiesUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void clearPath() {
		System.clearProperty("app.prop.path");
	}

	/** A fresh load, as the first getInstance() of a JVM does. */
	private static AppPropertiesUtil load(String path) throws Exception {
		System.setProperty("app.prop.path", path);
		// The private constructor is called by reflection, so each call reads the file again
		// instead of reusing the shared instance.
		Constructor<AppPropertiesUtil> constructor = AppPropertiesUtil.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		try {
			return constructor.newInstance();
		} catch (InvocationTargetException e) {
			// Unwraps the constructor's own exception so the tests can catch the RuntimeException
			// and check its message.
			throw (Exception) e.getCause();
		}
	}

	private File write(String text) throws Exception {
		File file = new File(folder.getRoot(), "app.properties");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	@Test
	public void loadsFromFolderOrFile() throws Exception {
		File file = write("site.info=SV\nbasic.auth.ws.proj.cfg.ws.url=http://127.0.0.1:8080/cfg\n");
		AppPropertiesUtil fromFolder = load(folder.getRoot().getPath());
		Assert.assertEquals("http://127.0.0.1:8080/cfg", fromFolder.getBasicAuthWsProjCfgWsUrl());
		// Loading also makes site.info available through AppResourceUtil.
		Assert.assertEquals("SV", AppResourceUtil.getInstance().getSiteInfo());

		AppPropertiesUtil fromFile = load(file.getPath());
		Assert.assertEquals("SV", fromFile.getProperty("site.info", null));
		try {
			// A key missing from the file fails only when its getter is called, unlike site.info,
			// whose absence fails the load itself.
			fromFile.getBasicAuthWsAuditCfgWsUrl();
			Assert.fail();
		} catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage().startsWith("Property 'basic.auth.ws.audit.cfg.ws.url' not exist"));
		}
	}

	@Test
	public void decryptsTheBasicAuthCredentials() throws Exception {
		// The user id is produced by CryptoUtil.encrypt, so it must decrypt back, while the
		// password value is expected not to decrypt.
		write("site.info=SV\nbasic.auth.ws.encrypted.user.id=" + hk.dalmevo.fmk.common.util.CryptoUtil.encrypt("wsuser")
				+ "\nbasic.auth.ws.encrypted.pwd=0011\n");
		AppPropertiesUtil util = load(folder.getRoot().getPath());
		Assert.assertEquals("wsuser", util.getBasicAuthWsDecryptedUserId());
		try {
			util.getBasicAuthWsDecryptedPwd();
			Assert.fail();
		} catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage().contains("cannot be decrypted"));
		}
	}

	@Test
	public void failsWithItsOwnMessage() throws Exception {
		try {
			load(new File(folder.getRoot(), "missing").getPath());
			Assert.fail();
		} catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage().startsWith("Cannot search property file specified from System property -Dapp.prop.path="));
		}
		write("other=1\n");
		try {
			load(folder.getRoot().getPath());
			Assert.fail();
		} catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage().startsWith("Property 'site.info' not exist"));
		}
	}
}
