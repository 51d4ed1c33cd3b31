/*
 * Implements the management bean interface with a refresh operation that reloads nothing.
 */
package hk.dalmevo.fmk.model.application.mbean.internal;

import hk.dalmevo.fmk.model.application.mbean.ApplicationConfigDataMBean;

/**
 * The Class ApplicationConfigData.
 */
public final class ApplicationConfigData implements ApplicationConfigDataMBean {
	
	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.application.mbean.ApplicationConfigDataMBean#refresh()
	 */
	@Override
	public boolean refresh() {
		// Every call reports success because no state is touched.
		return true;
	}
}
