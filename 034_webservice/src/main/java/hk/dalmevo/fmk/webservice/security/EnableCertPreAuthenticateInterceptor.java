/*
 * Guards the certificate-authenticated endpoint in the PRE_PROTOCOL phase. It reads
 * WS.DISABLE.CERT.AUTH from the application configuration, defaulting to "false", and faults the
 * request when the value is true. EnableWSS4JPreAuthenticateInterceptor applies the opposite test
 * to the same key, so for any given setting exactly one of the two endpoints accepts calls.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;

/*
 * Rejects the request when certificate authentication is disabled
 * by the configuration key WS.DISABLE.CERT.AUTH.
 */
public final class EnableCertPreAuthenticateInterceptor extends
		AbstractSoapInterceptor {

	/**
	 * Also read by the WSS4J interceptor, so both resolve an unset key the same way.
	 */
	public final static String DEFAULT_DISABLED = "false";

	public EnableCertPreAuthenticateInterceptor() {
		super(Phase.PRE_PROTOCOL);
	}

	public EnableCertPreAuthenticateInterceptor(String phase) {
		super(Phase.PRE_PROTOCOL);
	}

	@Override
	public void handleMessage(SoapMessage soapMessage) throws Fault {

		boolean isDisableCertAuth = CommonUtil.toBoolean(AppResourceUtil
				.getInstance().getAppConfigData()
				.getValue("WS.DISABLE.CERT.AUTH", DEFAULT_DISABLED));

		if (isDisableCertAuth) {
			throw new Fault(new RuntimeException( "Endpoint for Cert Authen is disabled" ));
		}
	}
}
