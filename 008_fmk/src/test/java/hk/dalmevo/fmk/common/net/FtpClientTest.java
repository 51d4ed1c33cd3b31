/*
 * Integration test that starts an in-process Apache FtpServer on the loopback address with one
 * writable user. It then drives FtpClient through connect, directory creation, upload, listing,
 * download, delete and disconnect, and checks that a wrong password is refused. The server and its
 * port are static, started once and stopped once, so both tests share one home folder.
 */
package hk.dalmevo.fmk.common.net;

import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FtpClient against an FTP server on 127.0.0.1.
 */
public class FtpClientTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static FtpServer server;

	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// Gives AppResourceUtil an empty AppConfigData before any FtpClient is created.
		AppResourceUtil.getInstance().setAppConfigData(new AppConfigData());
		// Binding port 0 lets the OS pick a free port, and the socket is closed at once so that
		// the FTP listener can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress("127.0.0.1");
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		serverFactory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("fmk");
		user.setPassword("ftp-pass");
		// The home folder is a fresh temporary folder, so a path such as /in resolves inside it
		// and nothing outlives the test run.
		user.setHomeDirectory(folder.newFolder("home").getPath());
		// WritePermission lets the user create directories, upload and delete; the mkdir, upload
		// and delete steps below need it.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);
		serverFactory.setUserManager(users);
		server = serverFactory.createServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void transfersFilesBothWays() throws Exception {
		FtpClient ftp = new FtpClient();
		ftp.connect("127.0.0.1", port, "fmk", "ftp-pass");
		Assert.assertTrue(ftp.isConnected());
		ftp.newDirectory("/in");
		// /in already exists, so newDirectories has to create the remaining nested levels below
		// it, which isDirectory then confirms.
		ftp.newDirectories("/in/2026/05");
		Assert.assertTrue(ftp.isDirectory("/in/2026/05"));

		ftp.uploadFile(new ByteArrayInputStream("hello ftp".getBytes(StandardCharsets.UTF_8)), "/in/2026/05/a.txt",
				FtpClient.TransferMode.BINARY);
		// The listing must hold only the uploaded file, named without its directory and typed
		// FILE.
		List<FtpClient.FileItem> items = ftp.list("/in/2026/05");
		Assert.assertEquals(1, items.size());
		Assert.assertEquals("a.txt", items.get(0).getName());
		Assert.assertEquals(FtpClient.FileItemType.FILE, items.get(0).getType());

		File local = new File(folder.getRoot(), "a.txt");
		ftp.downloadFile("/in/2026/05/a.txt", local, FtpClient.TransferMode.BINARY);
		Assert.assertEquals("hello ftp", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

		ftp.deleteFile("/in/2026/05/a.txt");
		Assert.assertTrue(ftp.list("/in/2026/05").isEmpty());
		try {
			// Once the file is deleted, a download of the same path must fail with an IOException
			// whose message is Permission denied, here in ASCII mode.
			ftp.downloadFile("/in/2026/05/a.txt", new File(folder.getRoot(), "b.txt"), FtpClient.TransferMode.ASCII);
			Assert.fail();
		} catch (IOException e) {
			Assert.assertEquals("Permission denied", e.getMessage());
		}
		ftp.disconnect();
		Assert.assertFalse(ftp.isConnected());
	}

	@Test
	public void refusesBadPassword() throws Exception {
		FtpClient ftp = new FtpClient();
		try {
			ftp.connect("127.0.0.1", port, "fmk", "wrong");
			Assert.fail();
		} catch (IOException e) {
			Assert.assertEquals("Fail to connect to remote host. Bad username or password", e.getMessage());
		}
	}
}
