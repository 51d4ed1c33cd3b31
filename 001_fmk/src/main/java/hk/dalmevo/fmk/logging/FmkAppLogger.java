/*
 * Appends one timestamped, name-tagged line per call to a single file whose path and on/off switch
 * are read from application config on each call. Every public logging method funnels into doLog.
 * doLog creates the file and any missing parent directories, and rotates the file when it was last
 * modified on a different day. It then appends in append mode. Failures print to System.err and
 * drop the message instead of throwing.
 */
package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class FmkAppLogger {

	/**
	 * Suffix for rotated files: a file at path P is renamed to P, then a dot, then its
	 * last-modified day.
	 */
	private SimpleDateFormat appendDateFormat;
	private SimpleDateFormat loggerDateTime;
	private String name;

	public FmkAppLogger(String name) {
		this.appendDateFormat = new SimpleDateFormat(".yyyy-MM-dd");
		this.loggerDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		this.name = name;
	}

	public <T> FmkAppLogger(Class<T> clazz) {
		this.appendDateFormat = new SimpleDateFormat(".yyyy-MM-dd");
		this.loggerDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		this.name = clazz.getName();
	}

	/**
	 * Uses the shared AppResourceUtil instance, so toggling the config value changes behaviour for
	 * all loggers.
	 */
	public boolean isEnabled() {
		return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue(
				"LOGGER.DEBUG.ENABLED"));
	}
	
	public String getAppFilePath() {
		return AppResourceUtil.getInstance().getAppConfigData().getValue(
				"LOGGER.DEBUG.FILE.PATH");
	}

	/**
	 * Answers only with the global switch; the level passed in does not change the result.
	 */
	public boolean isEnabled(LogLevel level) {
		if (!isEnabled()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isInfoEnabled() {
		return isEnabled(LogLevel.INFO);
	}

	public void fatal(Object message) {
		doLog(LogLevel.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		doLog(LogLevel.FATAL, message, t);
	}

	public void error(Object message) {
		doLog(LogLevel.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		doLog(LogLevel.ERROR, message, t);
	}

	public void info(Object message) {
		doLog(LogLevel.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		doLog(LogLevel.INFO, message, t);
	}

	public void log(LogLevel level, Object message) {
		doLog(level, message, null);
	}

	public void log(LogLevel level, Object message, Throwable t) {
		doLog(level, message, t);
	}

	private void doLog(LogLevel level, Object message, Throwable t) {
		if (isEnabled(level)) {
			Date currentDate = new Date();
			String defaultFileName = getAppFilePath();
			File f = new File(defaultFileName);
			boolean success;
			// Handles two cases here: a missing file is created, and a directory at the path
			// aborts the write.
			if (!f.exists() || f.isDirectory()) {
				if (!f.exists()) {
					try {
						success = false;
						// The absolute form is used because getParent() is null for a bare file
						// name.
						File d = f.getAbsoluteFile().getParentFile();
						if (d.exists()) {
							success = f.createNewFile();
						} else {
							// Reached only when the absolute parent is missing, which means the
							// path has a directory part, so getParentFile() is non-null.
							if (f.getParentFile().mkdirs()) {
								success = f.createNewFile();
							} else {
								System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
								return ;
							}
						}
						if (!success) {
							System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
							return ;
						}
					} catch (IOException e) {
						System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
						e.printStackTrace();
						return ;
					}
				} else {
					System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
					return ;
				}
			} else {
				// On a day change the old file is renamed away. An empty file is then created at
				// the original path, since f still names that path.
				if (DateUtil.dayDiff(currentDate, new Date(f.lastModified())) != 0) {
					success = f.renameTo(new File(defaultFileName
							+ appendDateFormat.format(f.lastModified())));
					if (!success) {
						System.err.println("Error rename file: [ Path: " + f.getPath() + " ] ");
						return ;
					}
					try {
						f.createNewFile();
					} catch (IOException e) {
						System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
						e.printStackTrace();
						return ;
					}
				}
			}
			// Rechecks the path because the rotation branch may have left no file there.
			if (!f.exists() || f.isDirectory()) {
				System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
			} else {
				FileWriter fw = null;
				try {
					if (f.canWrite()) {
						// The file is opened and closed once per message, so no handle is held
						// between calls.
						fw = new FileWriter(defaultFileName, true);
						// Produces, for example, "yyyy-MM-dd HH:mm:ss.SSS [ Foo ]  hello", with
						// two spaces before the message. A null message prints as "null".
						fw.write(loggerDateTime.format(currentDate)
								.concat(String.format("%s %s", " [ " + name + " ] ", message)));
						// Get the platform specific line separator
						fw.write(System.getProperty("line.separator"));
					} else {
						System.err.println("Error writing into file : [ Path: " + f.getPath() + " ] ");
					}
				} catch (IOException e) {
					System.err.println("Error writing into file : [ Path: " + f.getPath() + " ] ");
					e.printStackTrace();
				} finally {
					// An exception from close is ignored, so a logging call never throws from
					// here.
					try {
						if (fw != null) {
							fw.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}
	}

}
