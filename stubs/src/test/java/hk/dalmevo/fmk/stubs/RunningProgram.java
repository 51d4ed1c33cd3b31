package hk.dalmevo.fmk.stubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test support: the program as the README starts it, once per test run and stopped by its own
 * process at the end: Payara Micro on 127.0.0.1:8080 with the JMS resource adapter, stubs.war and
 * fmk-ejb.war ({@link #start()}), and, for the UsernameToken variant of the web services, the
 * resource adapter and fmk-ejb.war of site UT on 127.0.0.1:8081 ({@link #startSiteUT()}), which
 * uses the stand-in of the first; and one program per sign-on channel ({@link #startChannel(String)}):
 * SAML on 8082, PORTAL on 8083, PROXY on 8084, each of its site (config/saml, config/portal,
 * config/proxy) and started with the channel's Spring profile, beside the first.
 */
public final class RunningProgram {

	private static final RunningProgram MAIN = new RunningProgram(8080, "config", "target/activemq-rar.rar", "stubs/target/stubs.war",
			"fmk-ejb/target/fmk-ejb.war");

	private static final RunningProgram SITE_UT = new RunningProgram(8081, "config/ut", "target/activemq-rar.rar", "fmk-ejb/target/fmk-ejb.war");

	private static final RunningProgram[] CHANNELS = { channel(8082, "SAML"), channel(8083, "PORTAL"), channel(8084, "PROXY") };

	private final int port;

	private final String config;

	private final List<String> wars;

	private String profile;

	private Process process;

	private File log;

	private File rootDir;

	private RunningProgram(int port, String config, String... wars) {
		this.port = port;
		this.config = config;
		this.wars = Arrays.asList(wars);
	}

	/** Starts the program unless it runs already; returns its log. */
	public static String start() throws Exception {
		return MAIN.startOnce();
	}

	/** Starts the program of site UT (after the first, whose stand-in it calls); returns its log. */
	public static String startSiteUT() throws Exception {
		start();
		return SITE_UT.startOnce();
	}

	/** Starts the program of a sign-on channel (SAML, PORTAL or PROXY) after the first; returns its log. */
	public static String startChannel(String channel) throws Exception {
		start();
		for (RunningProgram program : CHANNELS) {
			if (program.profile.equals(channel)) {
				return program.startOnce();
			}
		}
		throw new IllegalArgumentException(channel);
	}

	private static RunningProgram channel(int port, String profile) {
		RunningProgram program = new RunningProgram(port, "config/" + profile.toLowerCase(), "target/activemq-rar.rar", "fmk-ejb/target/fmk-ejb.war");
		program.profile = profile;
		return program;
	}

	/** The instance root of the program (--rootdir), which holds its database fmk. */
	public static File rootDir() {
		return MAIN.rootDir;
	}

	/** The log of the program so far. */
	public static String log() throws Exception {
		return MAIN.read();
	}

	private synchronized String startOnce() throws Exception {
		if (process == null) {
			File root = new File(System.getProperty("fmk.root", "..")).getCanonicalFile();
			log = new File(root, "stubs/target/payara-" + port + ".log");
			rootDir = Files.createTempDirectory("payara").toFile();
			List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dapp.prop.path=" + new File(root, config).getPath(), "-Dspring.profiles.active=" + (profile == null ? "LOGIN" : profile), "-jar",
					new File(root, "target/payara-micro.jar").getPath(), "--nocluster", "--port", String.valueOf(port),
					"--rootdir", rootDir.getPath(),
					"--prebootcommandfile", new File(root, "config/preboot.txt").getPath(),
					"--postdeploycommandfile", new File(root, "config/postdeploy.txt").getPath()));
			for (String war : wars) {
				command.add("--deploy");
				command.add(new File(root, war).getPath());
			}
			process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
			final Process started = process;
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					started.destroy();
				}
			});
			long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
			while (!read().contains("ready in")) {
				if (!process.isAlive() || System.currentTimeMillis() > end) {
					throw new IllegalStateException("Payara Micro did not start; see " + log);
				}
				Thread.sleep(1000);
			}
		}
		return read();
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}
}
