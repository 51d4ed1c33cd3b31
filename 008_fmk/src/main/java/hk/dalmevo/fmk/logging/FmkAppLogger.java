package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * This FmkAppLogger writes the messages directly into the file configured by LOGGER.DEBUG.FILE.PATH.
 * <p>
 * The log file is renamed with a date suffix when it was last modified on another day.
 *
 *
 **/
@Deprecated
public final class FmkAppLogger {

	/**
	 * The leading dot makes the rolled file name read as the configured path plus ".2024-..."
	 * style suffix, e.g. "app.log" becomes "app.log.yyyy-MM-dd" of the old file's last modified
	 * day.
	 */
	private SimpleDateFormat appendDateFormat = new SimpleDateFormat(".yyyy-MM-dd");
	/**
	 * SimpleDateFormat is not thread-safe, so concurrent calls on one instance can garble
	 * timestamps.
	 */
	private SimpleDateFormat loggerDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private String name;

	/**
	 * Construct the FmkAppLogger with a user specific name.
	 * @param name user specific name
	 */
	public FmkAppLogger(String name) {
		this.name = name;
	}

	/**
	 * Construct the FmkAppLogger with class name.
	 * @param clazz class type which include package name
	 * @param <T> any class type
	 */
	public <T> FmkAppLogger(Class<T> clazz) {
		this.name = clazz.getName();
	}

	/**
	 * Check if the file logging is enabled.
	 * @return true if LOGGER.DEBUG.ENABLED is set
	 */
	public boolean isEnabled() {
		return CommonUtil.toBoolean( AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.DEBUG.ENABLED"));
	}

	public String getAppFilePath() {
		return AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.DEBUG.FILE.PATH");
	}

	/**
	 * Check the log level enabled.
	 * @param level the log level to be checked
	 * @return true if the logger is enabled; the <code>level</code> itself is not checked.
	 */
	public boolean isEnabled(LogLevel level) {
		// Only the global switch is consulted, so every level is written once logging is enabled.
		if (!isEnabled()) {
			return false;
		}
		
		return true;
	}

	public boolean isInfoEnabled() {
		return isEnabled(LogLevel.INFO);
	}

	/**
	 * Log a message with FATAL log level.
	 * @param message the message object to log.
	 */
	public void fatal(Object message) {
		doLog(LogLevel.FATAL, message, null);
	}

	/**
	 * Log a message with FATAL log level; the throwable is not written.
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void fatal(Object message, Throwable t) {
		doLog(LogLevel.FATAL, message, t);
	}

	/**
	 * Log a message with ERROR log level.
	 * @param message the message object to log.
	 */
	public void error(Object message) {
		doLog(LogLevel.ERROR, message, null);
	}

	/**
	 * Log a message with ERROR log level; the throwable is not written.
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void error(Object message, Throwable t) {
		doLog(LogLevel.ERROR, message, t);
	}

	/**
	 * Log a message with INFO log level.
	 * @param message the message object to log.
	 */
	public void info(Object message) {
		doLog(LogLevel.INFO, message, null);
	}

	/**
	 * Log a message with INFO log level; the throwable is not written.
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void info(Object message, Throwable t) {
		doLog(LogLevel.INFO, message, t);
	}

	/**
	 * Log a message with specified log level.
	 * @param level log level with the message
	 * @param message the message object to log.
	 */
	public void log(LogLevel level, Object message) {
		doLog(level, message, null);
	}

	/**
	 * Log a message with specified log level; the throwable is not written.
	 * @param level log level with the message
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void log(LogLevel level, Object message, Throwable t) {
		doLog(level, message, t);
	}

	/**
	 * Using the application level data to log the the message.
	 * @param level log level with the message
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	private void doLog(LogLevel level, Object message, Throwable t) {
		// Config is read on every call, so toggling LOGGER.DEBUG.ENABLED takes effect without
		// restart.
		if (!isEnabled(level)) {
			return;
		}
		Date currentDate = new Date();
		File f = null;
		String defaultFileName = getAppFilePath();
		f = new File(defaultFileName);
		// Rollover compares today with the file's last modified day; a file untouched since
		// yesterday is renamed before today's first line.
		if (f.exists() && !f.isDirectory()) {
			// Roll over the file when it was last modified on another day
			if (DateUtil.dayDiff(currentDate, new Date(f.lastModified())) != 0) {
				// The suffix uses the file's own modified date, not today, so each archive carries
				// the day its lines were written.
				boolean success = f.renameTo(new File(defaultFileName
						+ appendDateFormat.format(f.lastModified())));
				// If the rename fails the message is dropped rather than appended to a stale day's
				// file.
				if (!success) {
					System.err.println("Error rename file: [ Path: " + f.getPath() + " ] ");
					return;
				}				
				try {
					// The File object still points at the original path, so this recreates an
					// empty log under the configured name.
					f.createNewFile();
				} catch (IOException e) {
					System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
					e.printStackTrace();
					return;
				}
			}
		} else if (!f.exists()) {
			try {
				boolean success = false;
				File d = f.getParentFile();
				// A path with no parent directory part is created in the working directory.
				if (d == null || d.exists()) {
					success = f.createNewFile();
				} else {
					// Missing parent directories are created first; createNewFile would otherwise
					// throw.
					success = f.getParentFile().mkdirs();
					if (!success) {
						System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
						return;
					} else {
						success = f.createNewFile();
					}					
				}
				
				if (!success) {
					System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
					return;
				}
			} catch (IOException e) {
				System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
				e.printStackTrace();
				return;
			}
		}
		// Rechecked because either branch above may have left no regular file at the path.
		if (f.exists() && !f.isDirectory()) {
			FileWriter fw = null;
			try {

				if (f.canWrite()) {
					// Opened in append mode and closed per message, so no handle is held between
					// calls.
					fw = new FileWriter(defaultFileName, true);
					fw.write(loggerDateTime.format(currentDate)
							+ String.format("%s %s", " [ " + name + " ] ", message));
					fw.write(System.getProperty("line.separator"));
				} else {
					System.err.println("Error writing into file : [ Path: " + f.getPath() + " ] ");
				}
			} catch (IOException e) {
				System.err.println("Error writing into file : [ Path: " + f.getPath() + " ] ");
				e.printStackTrace();
			} finally {
				try {
					if (fw != null) {
						fw.close();
					}
				} catch (IOException e) {
					// Do nothing for close the writer
				}
			}
		} else if (f.isDirectory()) {
			System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
		} else {
			System.err.println("Error creating file: [ Path: " + f.getPath() + " ] ");
		}
	}
}
