package hk.dalmevo.fmk.batch.webservice;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.webservice.AbstractWSFmkClientHandler;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;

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
		// Read from the batch application configuration on every call rather than held in this
		// handler.
		return BatchContext.getAppConfig().getProjectCode();
	}

	/**
	 * The central services take the basic-auth credentials as a UsernameToken: the client is the
	 * framework's {@link WSClientHandler} one (the project code through {@link ProjCdAccessor}, which
	 * BatchContext sets to the batch's).
	 */
	@Override
	public <T> T handleMessageByBasicAuthInternal(JudiciaryUser judiciaryUser, Class<T> clazz, String serviceType) {
		return WSClientHandler.handleMessageByBasicAuth(judiciaryUser, clazz, serviceType, null, ProjCdAccessor.class);
	}

}
