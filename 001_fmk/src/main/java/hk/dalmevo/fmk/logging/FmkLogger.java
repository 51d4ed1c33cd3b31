/*
 * Log4j 2 wrapper that writes only when both the LOGGER.DEBUG.ENABLED config flag and the Log4j
 * logger's own threshold allow the level. Every level-specific method routes through doLog, which
 * repeats the check on each call, so a config change takes effect without recreating the logger.
 * LogLevel.getLogLevel converts the framework level into the Log4j Level used for both the check
 * and the write.
 */
package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FmkLogger {

	private Logger logger;
	
	/**
	 * Used when the config key is absent, so logging stays off unless it is turned on explicitly.
	 */
	private static final String DEFAULT_ENABLED = "false";
	
	public FmkLogger(String name) {
		logger = LogManager.getLogger(name);
	}

	public <T> FmkLogger(Class<T> clazz) {
		logger = LogManager.getLogger(clazz);
	}

	public boolean isEnabled() {
		return CommonUtil.toBoolean(
				AppResourceUtil
				.getInstance()
				.getAppConfigData()
				.getValue("LOGGER.DEBUG.ENABLED", 
						DEFAULT_ENABLED));
	}
	
	public boolean isEnabled(LogLevel level) {
		// The config flag is read first, and when it is off the Log4j threshold is not consulted.
		if (!isEnabled() || !logger.isEnabled(LogLevel.getLogLevel(level))) {
			return false;
		} else {
			return true;
		}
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

	public void debug(Object message) {
		doLog(LogLevel.DEBUG, message, null);
	}
	
	public void debug(Object message, Throwable t) {
		doLog(LogLevel.DEBUG, message, t);
	}
	
	public void trace(Object message) {
		doLog(LogLevel.TRACE, message, null);
	}
	
	public void trace(Object message, Throwable t) {
		doLog(LogLevel.TRACE, message, t);
	}
	
	public void log(LogLevel level, Object message) {
		doLog(level, message, null);
	}

	public void log(LogLevel level, Object message, Throwable t) {
		doLog(level, message, t);
	}
	
	private void doLog(LogLevel level, Object message, Throwable t) {
		if (isEnabled(level)) {
			// The throwable is passed through to Log4j as given and may be null for the
			// message-only overloads.
			logger.log(LogLevel.getLogLevel(level), message, t);
		}
	}

}
