package hk.dalmevo.fmk.logging;

import org.apache.logging.log4j.Level;

/**
 * The levels FmkLogger logs at, each matching the log4j2 level of the same name.
 */
public enum LogLevel {
	FATAL, ERROR, WARN, INFO, DEBUG, TRACE;

	/**
	 * Get the log4j2 level of a log level.
	 * @param level the log level
	 * @return the log4j2 level of the same name
	 */
	public static Level getLogLevel(LogLevel level) {
		return Level.getLevel(level.name());
	}
}
