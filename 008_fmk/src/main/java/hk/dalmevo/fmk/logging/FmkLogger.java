package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *
 * This FmkLogger ultimately use the logging framework log4j2.
 * <p>
 * FmkLogger class provide more friendly APIs.
 *
 *
 **/
public class FmkLogger {

	/**
	 * Obtained once per instance; level filtering is delegated to the log4j2 configuration.
	 */
	private Logger logger;
	/**
	 * Missing LOGGER.DEBUG.ENABLED means disabled, so nothing is logged until it is set.
	 */
	private static final String DEFAULT_ENABLED = "false";

	/**
	 * Construct the FmkLogger with a user specific name.
	 * @param name user specific name
	 */
	public FmkLogger(String name) {
		logger = LogManager.getLogger(name);
	}

	/**
	 * Construct the FmkLogger with class name.
	 * @param clazz class type which include package name
	 * @param <T> any class type
	 */
	public <T> FmkLogger(Class<T> clazz) {
		logger = LogManager.getLogger(clazz);
	}

	/**
	 * Check if the Logger is enabled.
	 * @return true if LOGGER.DEBUG.ENABLED is set
	 */
	public boolean isEnabled() {
		return CommonUtil.toBoolean( AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.DEBUG.ENABLED", DEFAULT_ENABLED));
	}

	/**
	 * Check the log level enabled.
	 * @param level the log level to be checked
	 * @return true if the logger is enabled for the specified <code>level</code>.
	 */
	public boolean isEnabled(LogLevel level) {
		// Both the application switch and the log4j2 level must allow the level; either one alone
		// suppresses output.
		return isEnabled() && logger.isEnabled(LogLevel.getLogLevel(level));
	}

	public boolean isFatalEnabled() {
		return isEnabled(LogLevel.FATAL);
	}

	public boolean isErrorEnabled() {
		return isEnabled(LogLevel.ERROR);
	}

	public boolean isWarnEnabled() {
		return isEnabled(LogLevel.WARN);
	}

	public boolean isInfoEnabled() {
		return isEnabled(LogLevel.INFO);
	}

	public boolean isDebugEnabled() {
		return isEnabled(LogLevel.DEBUG);
	}

	public boolean isTraceEnabled() {
		return isEnabled(LogLevel.TRACE);
	}

	/**
	 * Log a message with FATAL log level.
	 * @param message the message object to log.
	 */
	public void fatal(Object message) {
		doLog(LogLevel.FATAL, message, null);
	}

	/**
	 * Log a message with FATAL log level and show the java detail exception through the application logger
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
	 * Log a message with ERROR log level and show the java detail exception through the application logger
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
	 * Log a message with INFO log level and show the java detail exception through the application logger
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void info(Object message, Throwable t) {
		doLog(LogLevel.INFO, message, t);
	}

	/**
	 * Log a message with DEBUG log level.
	 * @param message the message object to log.
	 */
	public void debug(Object message) {
		doLog(LogLevel.DEBUG, message, null);
	}

	/**
	 * Log a message with DEBUG log level and show the java detail exception through the application logger
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void debug(Object message, Throwable t) {
		doLog(LogLevel.DEBUG, message, t);
	}

	/**
	 * Log a message with TRACE log level.
	 * @param message the message object to log.
	 */
	public void trace(Object message) {
		doLog(LogLevel.TRACE, message, null);
	}

	/**
	 * Log a message with TRACE log level and show the java detail exception through the application logger
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void trace(Object message, Throwable t) {
		doLog(LogLevel.TRACE, message, t);
	}

	/**
	 * Log a message with WARN log level.
	 * @param message the message object to log.
	 */
	public void warn(Object message) {
		doLog(LogLevel.WARN, message, null);
	}

	/**
	 * Log a message with WARN log level and show the java detail exception through the application logger
	 * @param message the message object to log.
	 * @param t a Throwable
	 */
	public void warn(Object message, Throwable t) {
		doLog(LogLevel.WARN, message, t);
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
	 * Log a message with specified log level and show the java detail exception through the application logger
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
		if (isEnabled(level)) {
			// A null throwable is passed through for the one-argument methods, which log4j2
			// accepts as no exception.
			logger.log(LogLevel.getLogLevel(level), message, t);
		}
	}
}
