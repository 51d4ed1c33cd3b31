/*
 * Intercepts incoming SOAP requests in the pre-protocol phase, reads the caller's wsheader out of
 * the serialized SOAP header and unmarshals it into a WebserviceHeader. Unless a subclass turns
 * the check off, it requires the framework certificate and, when direct access is not allowed by
 * configuration, decrypts the header's token and matches its project code and time. It then
 * requires project code, login name and organisation name, and copies these with uid, user type
 * and any log key into the HTTP session. Rejected input is raised as a RuntimeException.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.webservice.WebserviceHeader;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;

import java.io.StringWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.binding.soap.saaj.SAAJInInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http.AbstractHTTPDestination;

/*
 * Reads the web service header from the SOAP header, optionally checks the
 * certificate token and stores the caller's details in the HTTP session.
 */
public class WSSecurityInterceptor extends AbstractSoapInterceptor {

	/** How far the token's time may be from now. */
	private static final long TOKEN_VALIDITY_MILLIS = 5 * 60 * 1000L;

	public WSSecurityInterceptor() {
		super(Phase.PRE_PROTOCOL);
	}

	public WSSecurityInterceptor(String paramString) {
		super(Phase.PRE_PROTOCOL);
	}

	// For sub-class to override
	protected boolean isCertCheck() {
		return true;
	}

	/**
	 * Reads WS.DIRECT.ACCESS from the app configuration, defaulting to "false"; when true, only
	 * the certificate's presence is checked and the token is not decrypted.
	 */
	protected boolean isAllowDirectAccess() {
		return CommonUtil.toBoolean(AppResourceUtil.getInstance()
				.getAppConfigData()
				.getValue("WS.DIRECT.ACCESS", "false"));
	}

	@Override
	public void handleMessage(SoapMessage smsg) throws Fault {

		String encoding = (String) smsg.get(Message.ENCODING);

		// The encoding is set to UTF-8 before the SAAJ message is built, replacing any other
		// encoding.
		if (encoding == null || !encoding.equals("UTF-8")) {
			smsg.put(Message.ENCODING, "UTF-8");
		}

		SOAPMessage sm = getSOAPMessage(smsg);

		String header = getSOAPHeader(sm);

		if (CommonUtil.isNullOrEmpty(header)) {
			throw new RuntimeException("Invalid SOAP Message format");
		}

		// This is an exact text match, so the prefix and namespace declaration must appear exactly
		// as written; otherwise an unprefixed wsheader element is tried.
		String wsheader = StringUtils
				.substringBetween(
						header,
						"<fmk:wsheader xmlns:fmk=\"http://webservice.fmk.dalmevo.hk/\">",
						"</fmk:wsheader>");

		if (CommonUtil.isNullOrEmpty(wsheader)) {
			wsheader = StringUtils
					.substringBetween(
							header,
							"<wsheader>",
							"</wsheader>");

			if (CommonUtil.isNullOrEmpty(wsheader)) {
				throw new RuntimeException("The security soap header is missing ");
			}
		}

		// The header's text is unescaped first, so escaped XML inside the element becomes markup
		// before it is unmarshalled.
		WebserviceHeader webserviceHeader = (WebserviceHeader) CommonUtil
				.toXMLObject(StringEscapeUtils.unescapeXml(wsheader));

		if (isCertCheck()) {

			// =======================================================================
			// 1. Checking the certificate whether it is valid or not
			// =======================================================================
			// Framework Cert
			// ------------------
			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate()
					.getValue("FRAMEWORK");

			if (CommonUtil.isNull(cert)) {
				throw new RuntimeException(
						"The certificate is missing ");
			}

			if (!this.isAllowDirectAccess()) {

				String decryptedToken;
				try {
					decryptedToken = CryptoUtil.decryptWithPublicKey(
							cert.getCertificateInputStream(),
							cert.getDecryptedPassword(), cert.getAlias(),
							webserviceHeader.getToken());
				} catch (Exception e) {
					throw new RuntimeException(
							"Invalid certificate is set in CFMK_CERT: "
									+ "Exception: " + e.getMessage());
				}

				// A decrypted token has the form projectCode,yyyyMMddHHmmssSSS, and must end with
				// the comma.
				if (decryptedToken.endsWith(",") == false) {
					throw new RuntimeException(
							"Web service cannot be direct access, it must be called through ESB.");
				}

				try {
					List<String> tokenValues = CommonUtil.split(decryptedToken,
							",");

					String tokenProjectCode = tokenValues.get(0);
					String timeToken = tokenValues.get(1);

					// Example: a token stamped 10:00:00.000 checked at 10:03:00.000 has an age of
					// 180000 ms, inside the 300000 ms limit; because of Math.abs a token up to
					// five minutes in the future also passes.
					long tokenAge = System.currentTimeMillis() - DateUtil.stringToDate(timeToken,
							"yyyyMMddHHmmssSSS").getTime();

					// the token must be the header's project's, and made within the last minutes
					if (!tokenProjectCode.equals(webserviceHeader.getProjectCode())
							|| Math.abs(tokenAge) > TOKEN_VALIDITY_MILLIS) {
						throw new SecurityException("Token of another project or time");
					}
				} catch (Exception e) {
					// Any failure in this block, such as a wrong project, a stale time, a missing
					// second value or an unparseable date, ends with this one message.
					throw new RuntimeException(
							"Invalid security token");
				}
			}
		}

		String projectCode = webserviceHeader.getProjectCode();

		if (CommonUtil.isNullOrEmpty(projectCode)) {
			throw new RuntimeException( "The attribute 'projectCode' is required" );
		}

		String loginName = webserviceHeader
				.getLoginName();

		if (CommonUtil.isNullOrEmpty(loginName)) {
			throw new RuntimeException( "The attribute 'loginName' is required" );
		}

		String organisationName = webserviceHeader.getOrganisationName();

		if (CommonUtil.isNullOrEmpty(organisationName)) {
			throw new RuntimeException( "The attribute 'organisationName' is required" );
		}

		// uid and user type are not validated and may be stored in the session as null.
		String uid = webserviceHeader.getUid();

		// user type when accessing web service
		String userType = webserviceHeader.getUserType();

		HttpServletRequest req = (HttpServletRequest) smsg
				.get(AbstractHTTPDestination.HTTP_REQUEST);
		// getSession creates a session if the request has none, so the attributes below always
		// have a session to go into.
		HttpSession session = req.getSession();

		session.setAttribute("loginName", loginName);
		session.setAttribute("organisationName",
				organisationName);
		session.setAttribute("clientProjectCode", projectCode);
		session.setAttribute("uid", uid);
		session.setAttribute("fmkUserType", userType);

		String logKey = webserviceHeader.getLogKey();

		// The log key is only written when present, so a value already in the session is kept
		// otherwise.
		if (!CommonUtil.isNullOrEmpty(logKey)) {
			session.setAttribute("logKey", logKey);
		}
	}

	/**
	 * Serializes the SOAP header DOM to a string with a default identity transformer; on any
	 * failure it prints the stack trace and returns null, which handleMessage rejects as an
	 * invalid format.
	 */
	private String getSOAPHeader(SOAPMessage message) {
		String msg = null;
		try {
			SOAPHeader header = message.getSOAPHeader();

			DOMSource source = new DOMSource(header);

			StringWriter stringResult = new StringWriter();
			TransformerFactory.newInstance().newTransformer()
					.transform(source, new StreamResult(stringResult));

			msg = stringResult.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return msg;
	}

	private SOAPMessage getSOAPMessage(SoapMessage smsg) {
		SOAPMessage soapMessage = smsg.getContent(SOAPMessage.class);
		SAAJInInterceptor saajIn = new SAAJInInterceptor();
		// When no SAAJ content exists yet, a SAAJInInterceptor is run directly on the message to
		// build it.
		if (soapMessage == null) {
			saajIn.handleMessage(smsg);
			soapMessage = smsg.getContent(SOAPMessage.class);
		}
		return soapMessage;
	}
}
