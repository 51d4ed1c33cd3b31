/*
 * Integration test that runs an Apache SSHD server with an SFTP subsystem on loopback and checks
 * that SftpClient signs in with the key stored under a certificate code. Setup generates an RSA
 * key pair, registers the private key under code SFTP in AppResourceUtil's AppCertificate, and
 * authorizes the public key on the server. connect then takes only that code, with no key or
 * password.
 */
package hk.dalmevo.fmk.common.net;

import hk.dalmevo.fmk.common.resource.AppCertificate;
import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.config.keys.AuthorizedKeysAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;

/**
 * SftpClient against an SSH server on 127.0.0.1, signing in with the private key of a certificate code.
 */
public class SftpClientTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static SshServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		KeyPair keyPair = KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 2048);
		ByteArrayOutputStream privateKey = new ByteArrayOutputStream();
		// The private key is written encrypted with a passphrase, which is why the certificate
		// below also carries its decrypted password.
		keyPair.writePrivateKey(privateKey, "key-pass".getBytes(StandardCharsets.US_ASCII));
		File authorizedKeys = folder.newFile("authorized_keys");
		try (FileOutputStream out = new FileOutputStream(authorizedKeys)) {
			keyPair.writePublicKey(out, "fmk");
		}

		FmkCertDTO cert = new FmkCertDTO();
		cert.setCertificateCode("SFTP");
		cert.setCertificateFile(privateKey.toByteArray());
		cert.setDecryptedPassword("key-pass");
		AppCertificate certificates = new AppCertificate();
		certificates.put("SFTP", cert);
		// Registering the certificates globally lets connect resolve the code SFTP to this key,
		// while an unregistered code fails.
		AppResourceUtil.getInstance().setAppCertificate(certificates);
		AppResourceUtil.getInstance().setAppConfigData(new AppConfigData());

		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		// Port 0 makes the server bind a free port, and the tests read the bound port back through
		// server.getPort().
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(folder.getRoot(), "host.ser").toPath()));
		server.setPublickeyAuthenticator(new AuthorizedKeysAuthenticator(authorizedKeys.toPath()));
		server.setSubsystemFactories(java.util.Collections.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(folder.newFolder("root").toPath()));
		server.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Test
	public void transfersFilesWithTheCertificateKey() throws Exception {
		File local = folder.newFile("report.txt");
		Files.write(local.toPath(), "hello sftp".getBytes(StandardCharsets.UTF_8));

		SftpClient sftp = new SftpClient();
		// The host key is generated fresh and cannot be in any known-hosts list, so host key
		// checking is turned off here.
		sftp.setStrictHostKeyChecking(false);
		sftp.setTimeout(20000);
		sftp.connect("127.0.0.1:" + server.getPort(), "fmk", "SFTP");
		// isExist is checked before and after the upload, so the test shows that the upload
		// created the file.
		Assert.assertFalse(sftp.isExist("out/report.txt"));
		sftp.upload(local, "out/report.txt");
		Assert.assertTrue(sftp.isExist("out/report.txt"));

		File back = new File(folder.getRoot(), "back.txt");
		sftp.download("out/report.txt", back.getAbsolutePath());
		Assert.assertEquals("hello sftp", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));
		sftp.disconnect();
	}

	@Test
	public void refusesUnknownCertificateCode() throws Exception {
		try {
			new SftpClient().connect("127.0.0.1:" + server.getPort(), "fmk", "NONE");
			Assert.fail();
		} catch (RuntimeException e) {
			// An unregistered code must fail with a RuntimeException whose message reports a
			// missing record in the certificate table.
			Assert.assertTrue(e.getMessage().startsWith("Record is missing in table 'CFMK_CERT'"));
		}
	}
}
