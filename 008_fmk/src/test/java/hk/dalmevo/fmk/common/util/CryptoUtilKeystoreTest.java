/*
 * Tests CryptoUtil's command-line entry point and its RSA methods. Setup runs the JDK's keytool
 * once to make a JKS keystore in a temporary folder, holding an RSA key pair under alias
 * framework, and both RSA round trips read that keystore.
 */
package hk.dalmevo.fmk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line that makes ENC(...) values, and RSA with a keystore made by keytool.
 */
public class CryptoUtilKeystoreTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static String keystore;

	@BeforeClass
	public static void makeKeystore() throws Exception {
		keystore = new File(folder.getRoot(), "fmk.jks").getPath();
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "framework",
				"-dname", "CN=fmk", "-validity", "2", "-storetype", "JKS", "-keystore", keystore,
				"-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		// A non-zero exit means keytool failed, and every RSA test would fail with it.
		Assert.assertEquals(0, p.waitFor());
	}

	@Test
	public void mainPrintsValueThatDecryptsBack() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture what main prints and is restored in finally, so later
		// output is not lost even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			CryptoUtil.main(new String[] { "s3cret!" });
		} finally {
			System.setOut(out);
		}
		String value = printed.toString().trim();
		Assert.assertTrue(value.matches("[0-9a-f]+"));
		Assert.assertEquals("s3cret!", CryptoUtil.decrypt(value));
		// Input that is not hex decrypts to null rather than throwing.
		Assert.assertNull(CryptoUtil.decrypt("not hex"));
	}

	@Test
	public void rsaBothWaysWithKeystore() throws Exception {
		// Private-key encryption pairs with public-key decryption, and the stream overload of
		// public-key encryption pairs with path-based private-key decryption.
		String token = CryptoUtil.encryptWithPrivateKey(keystore, "changeit", "framework", "P1,20260101120000000,");
		Assert.assertEquals("P1,20260101120000000,", CryptoUtil.decryptWithPublicKey(keystore, "changeit", "framework", token));

		String secret;
		try (FileInputStream in = new FileInputStream(keystore)) {
			secret = CryptoUtil.encryptWithPublicKey(in, "changeit", "framework", "hello");
		}
		Assert.assertEquals("hello", CryptoUtil.decryptWithPrivateKey(keystore, "changeit", "framework", secret));
	}
}
