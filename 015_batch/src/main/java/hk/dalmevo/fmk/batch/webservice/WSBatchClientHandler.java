/*
 * Supplies the inherited SOAP client handler with the project code taken from the batch
 * application configuration.
 */
package hk.dalmevo.fmk.batch.webservice;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.ejb.webservice.AbstractWSFmkClientHandler;

/**
 * WebService SOAP Handler.
 * 
 * 
 */
public class WSBatchClientHandler extends AbstractWSFmkClientHandler {

	/**
	 * Project Code.
	 */
	@Override
	public String getProjectCode() {
		// Looked up on every call, so it reflects the configuration BatchContext holds at that
		// moment.
		return BatchContext.getAppConfig().getProjectCode();
	}

}
