package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.webservice.WebserviceHeader;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.phase.PhaseInterceptorChain;
import org.apache.wss4j.dom.handler.WSHandlerConstants;
import org.w3c.dom.Element;

/**
 * Stand-in support: checks the wsheader the framework's WSClientHandler and AbstractWSFmkClientHandler
 * send. The header must name a project the stand-in knows, and its token must be
 * "projectCode,yyyyMMddHHmmssSSS": in plain text next to a UsernameToken or to the header's user id
 * and password (as CryptoUtil encrypts them) of a user of seed/wsusers.tsv, or encrypted with the
 * FRAMEWORK certificate's private key. The header is kept on the message for the service to read
 * ({@link #current()}).
 */
final class HeaderCheck extends AbstractSoapInterceptor {

	private static final String HEADER = "fmk.wsheader";

	private final boolean encryptedToken;

	HeaderCheck(boolean encryptedToken) {
		super(Phase.PRE_PROTOCOL);
		this.encryptedToken = encryptedToken;
	}

	@Override
	public void handleMessage(SoapMessage message) throws Fault {
		WebserviceHeader header = null;
		for (Header soapHeader : message.getHeaders()) {
			if ("wsheader".equals(soapHeader.getName().getLocalPart()) && soapHeader.getObject() instanceof Element) {
				header = (WebserviceHeader) CommonUtil.toXMLObject(((Element) soapHeader.getObject()).getTextContent());
			}
		}
		if (header == null) {
			throw new Fault(new SecurityException("The wsheader is missing"));
		}
		if (Seed.rowsFor("projects", "projectCode", header.getProjectCode()).isEmpty()
				|| CommonUtil.isNullOrEmpty(header.getProjectCode())) {
			throw new Fault(new SecurityException("Project code " + header.getProjectCode() + " is not registered"));
		}
		if (!encryptedToken && message.get(WSHandlerConstants.RECV_RESULTS) == null && !knownUser(header)) {
			throw new Fault(new SecurityException("Neither a UsernameToken nor the wsheader's user and password are valid"));
		}
		String token = header.getToken();
		if (encryptedToken) {
			try {
				Map<String, String> cert = Seed.rowsFor("certificates", "certificateCode", "FRAMEWORK").get(0);
				token = CryptoUtil.decryptWithPublicKey(new ByteArrayInputStream(Seed.resource(cert.get("certificateFile"))),
						cert.get("decryptedPassword"), cert.get("alias"), token);
			} catch (Exception e) {
				throw new Fault(new SecurityException("The token cannot be decrypted"));
			}
		}
		if (token == null || !token.matches(java.util.regex.Pattern.quote(header.getProjectCode()) + ",\\d{17},?")) {
			throw new Fault(new SecurityException("The token is not valid"));
		}
		message.put(HEADER, header);
	}

	/** Whether the header's user id and password, decrypted, are those of a user of seed/wsusers.tsv. */
	private static boolean knownUser(WebserviceHeader header) {
		String password = CryptoUtil.decrypt(header.getPassword());
		for (Map<String, String> user : Seed.rowsFor("wsusers", "userId", CryptoUtil.decrypt(header.getUserId()))) {
			if (user.get("password").equals(password)) {
				return true;
			}
		}
		return false;
	}

	/** The checked header of the call being served. */
	static WebserviceHeader current() {
		return (WebserviceHeader) PhaseInterceptorChain.getCurrentMessage().getExchange().getInMessage().get(HEADER);
	}
}
