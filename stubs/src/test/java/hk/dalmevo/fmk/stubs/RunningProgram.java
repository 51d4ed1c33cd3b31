package hk.dalmevo.fmk.stubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Test support: the program as the README starts it, once per test run: Payara Micro on
 * 127.0.0.1:8080 with stubs.war and fmk-ejb.war, stopped by its own process at the end.
 */
public final class RunningProgram {

	private static Process process;

	private static File log;

	private RunningProgram() {
	}

	/** Starts the program unless it runs already; returns its log. */
	public static synchronized String start() throws Exception {
		if (process == null) {
			File root = new File(System.getProperty("fmk.root", "..")).getCanonicalFile();
			File rootDir = Files.createTempDirectory("payara").toFile();
			log = new File(root, "stubs/target/payara.log");
			process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dapp.prop.path=" + new File(root, "config").getPath(), "-jar",
					new File(root, "target/payara-micro.jar").getPath(), "--nocluster", "--port", "8080",
					"--rootdir", rootDir.getPath(), "--prebootcommandfile", new File(root, "config/preboot.txt").getPath(),
					"--deploy", new File(root, "stubs/target/stubs.war").getPath(),
					"--deploy", new File(root, "fmk-ejb/target/fmk-ejb.war").getPath())
					.redirectErrorStream(true).redirectOutput(log).start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					process.destroy();
				}
			});
			long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
			while (!log().contains("ready in")) {
				if (!process.isAlive() || System.currentTimeMillis() > end) {
					throw new IllegalStateException("Payara Micro did not start; see " + log);
				}
				Thread.sleep(1000);
			}
		}
		return log();
	}

	/** The program's log so far. */
	public static String log() throws Exception {
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}
}
