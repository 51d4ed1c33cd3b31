package hk.dalmevo.fmk.batch.logging;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.logging.FmkLogger;

/**
 * Default logging for batch.
 * 
 * 
 */
public class FmkBatchLogger extends FmkLogger {

	/**
	 * Takes the logger name as given, with no batch-specific handling.
	 */
	public FmkBatchLogger(String name) {
		super(name);
	}

	public <T> FmkBatchLogger(Class<T> clazz) {
		super(clazz);
	}

	/**
	 * This method provides caller to determine if logger is enabled.
	 * 
	 * @return true if the application logger is enabled in the batch
	 *         configuration
	 */
	@Override
	public boolean isEnabled() {
		// Read on each call from the batch configuration, so a changed flag takes effect without a
		// new logger.
		return BatchContext.getAppConfig().isFmkAppLoggerEnabled();
	}

}
