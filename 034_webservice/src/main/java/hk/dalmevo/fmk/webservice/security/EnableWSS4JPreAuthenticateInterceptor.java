/*
 * Guards the WSS4J endpoint in the PRE_PROTOCOL phase and faults every request unless
 * WS.DISABLE.CERT.AUTH is true. It reuses the default of EnableCertPreAuthenticateInterceptor, so
 * with the key unset the certificate endpoint is open and this one rejects calls. Setting the key
 * to "true" flips both: this endpoint opens and the certificate one closes.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;

/*
 * Rejects the request unless certificate authentication is disabled
 * by the configuration key WS.DISABLE.CERT.AUTH.
 */
public final class EnableWSS4JPreAuthenticateInterceptor extends
		AbstractSoapInterceptor {

	public EnableWSS4JPreAuthenticateInterceptor() {
		super(Phase.PRE_PROTOCOL);
	}
	
	public EnableWSS4JPreAuthenticateInterceptor(String phase) {
		super(Phase.PRE_PROTOCOL);
	}

	@Override
	public void handleMessage(SoapMessage soapMessage) throws Fault {
		
		boolean isDisableCertAuth = CommonUtil.toBoolean(AppResourceUtil
				.getInstance().getAppConfigData()
				.getValue("WS.DISABLE.CERT.AUTH", EnableCertPreAuthenticateInterceptor.DEFAULT_DISABLED));

		if (!isDisableCertAuth) {
			throw new Fault(new RuntimeException( "Endpoint for WSS4J is disabled" ));
		}
		
	}
	
}
