package hk.dalmevo.fmk.webservice.security;

/*
 * Reads the web service header without checking the certificate token.
 */
public final class WSInboundHeaderInterceptor extends WSSecurityInterceptor {

	@Override
	protected boolean isCertCheck() {
		return false;
	}

}
