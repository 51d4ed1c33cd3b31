/*
 * Rejects, at the pre-protocol phase, any SOAP message whose last Security header text differs
 * from the Base64 SHA-512 digest of the Base64-encoded UAMWS certificate, read from the seeded
 * PKCS12 keystore on each message.
 */
package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.w3c.dom.Element;

/**
 * Stand-in support: checks the token the framework's WSClientHandler sends to the user account
 * management service: a Security header whose BinarySecurityToken is the Base64 SHA-512 digest of
 * the Base64 text of the UAMWS certificate.
 */
final class UamTokenCheck extends AbstractSoapInterceptor {

	UamTokenCheck() {
		super(Phase.PRE_PROTOCOL);
	}

	@Override
	public void handleMessage(SoapMessage message) throws Fault {
		String token = null;
		for (Header header : message.getHeaders()) {
			if ("Security".equals(header.getName().getLocalPart()) && header.getObject() instanceof Element) {
				token = ((Element) header.getObject()).getTextContent().trim();
			}
		}
		if (token == null || !token.equals(expected())) {
			throw new Fault(new SecurityException("The UAM token is missing or not valid"));
		}
	}

	private static String expected() {
		try {
			Map<String, String> cert = Seed.rowsFor("certificates", "certificateCode", "UAMWS").get(0);
			KeyStore keystore = KeyStore.getInstance("PKCS12");
			keystore.load(new ByteArrayInputStream(Seed.resource(cert.get("certificateFile"))), cert.get("decryptedPassword").toCharArray());
			String certificate = Base64Util.encodeToString(keystore.getCertificate(cert.get("alias")).getEncoded());
			return Base64Util.encodeToString(MessageDigest.getInstance("SHA-512").digest(certificate.getBytes()));
		} catch (Exception e) {
			throw new Fault(e);
		}
	}
}
