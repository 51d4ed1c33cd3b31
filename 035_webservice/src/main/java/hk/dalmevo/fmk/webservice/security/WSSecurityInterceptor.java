/*
 * Checks each incoming SOAP request before protocol processing. The message is turned into a SAAJ
 * message, its header is written out as text, and the inner wsheader element is cut out and read
 * into a WebserviceHeader. When certificate checking is on, the encrypted token must decrypt to
 * the header's project code and a time close to now. The project code, login name and organisation
 * name must be present. These values, plus uid and an optional log key, are stored in the HTTP
 * session, and any failure stops the request with a RuntimeException.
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

public class WSSecurityInterceptor extends AbstractSoapInterceptor {

	/** How far the token's time may be from now. */
	private static final long TOKEN_VALIDITY_MILLIS = 5 * 60 * 1000L;

	public WSSecurityInterceptor() {
		super(Phase.PRE_PROTOCOL);
	}

	public WSSecurityInterceptor(String s) {
		super(Phase.PRE_PROTOCOL);
	}

	/**
	 * A subclass may override this to return false, which skips token decryption and the age check
	 * but still requires the header attributes.
	 */
	protected boolean isCertCheck() {
		return true;
	}

	public void handleMessage(SoapMessage message) throws Fault {
		String encoding = (String) message.get(Message.ENCODING);
		// Sets UTF-8 when the message has no encoding or has any other one.
		if (encoding == null || (!encoding.equals("UTF-8"))) {
			message.put(Message.ENCODING, "UTF-8");
		}
		SOAPMessage soapMessage = getSOAPMessage(message);
		String header = getSOAPHeader(soapMessage);

		// getSOAPHeader returns null when writing the header fails, so that case is also rejected
		// here.
		if (CommonUtil.isNullOrEmpty(header)) {
			throw new RuntimeException("Invalid SOAP Message format");
		}

		final String OPEN_FMK_WSHEADER = "<fmk:wsheader xmlns:fmk=\"http://webservice.fmk.dalmevo.hk/\">";
		final String CLOSE_FMK_WSHEADER = "</fmk:wsheader>";
		final String OPEN_WSHEADER = "<wsheader>";
		final String CLOSE_WSHEADER = "</wsheader>";
		// The header is matched as plain text, so the tag must appear exactly as one of these two
		// forms, with the namespaced one tried first; a different prefix or attribute layout finds
		// nothing.
		String wsheader = StringUtils.substringBetween(header, OPEN_FMK_WSHEADER,
				CLOSE_FMK_WSHEADER);
		if (CommonUtil.isNullOrEmpty(wsheader)) {
			wsheader = StringUtils.substringBetween(header, OPEN_WSHEADER, CLOSE_WSHEADER);
			if (CommonUtil.isNullOrEmpty(wsheader)) {
				throw new RuntimeException("The security soap header is missing ");
			}
		}

		// The tag contents are unescaped before parsing, so a header whose XML was sent escaped is
		// still read as markup.
		WebserviceHeader webserviceHeader = (WebserviceHeader) CommonUtil
				.toXMLObject(StringEscapeUtils.unescapeXml(wsheader));

		if (isCertCheck()) {
			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate().getValue("WEBSERVICE");
			if(CommonUtil.isNull(cert)){
				throw new RuntimeException("The certificate is missing ");				
			}
			// the token "projectCode,yyyyMMddHHmmssSSS" is encrypted with the certificate's private key
			try {
				List<String> tokenValues = CommonUtil.split(CryptoUtil.decryptWithPublicKey(cert.getCertificateInputStream(),
						cert.getDecryptedPassword(), cert.getAlias(), webserviceHeader.getToken()), ",");
				// For example, a token time of 12:00:00.000 and a current time of 12:04:00.000
				// give 240000 ms, which is within the limit; at 12:06 the value is 360000 and the
				// token fails.
				long tokenAge = System.currentTimeMillis() - DateUtil.stringToDate(tokenValues.get(1), "yyyyMMddHHmmssSSS").getTime();
				if (!tokenValues.get(0).equals(webserviceHeader.getProjectCode()) || Math.abs(tokenAge) > TOKEN_VALIDITY_MILLIS) {
					throw new SecurityException("Token of another project or time");
				}
			} catch (Exception e) {
				throw new RuntimeException("Invalid security token");
			}
		}
		String projectCode = webserviceHeader.getProjectCode();
		if (CommonUtil.isNullOrEmpty(projectCode)) {
			throw new RuntimeException("The attribute 'projectCode' is required");
		}

		String loginName = webserviceHeader.getLoginName();
		if (CommonUtil.isNullOrEmpty(loginName)) {
			throw new RuntimeException("The attribute 'loginName' is required");
		}

		String organisationName = webserviceHeader.getOrganisationName();
		if (CommonUtil.isNullOrEmpty(organisationName)) {
			throw new RuntimeException("The attribute 'organisationName' is required");
		}
		String uid = webserviceHeader.getUid();
		// Relies on the servlet request being stored in the message under this key; getSession
		// creates a session when none exists.
		HttpServletRequest req = (HttpServletRequest) message.get("HTTP.REQUEST");
		HttpSession session = req.getSession();
		session.setAttribute("loginName", loginName);
		session.setAttribute("organisationName", organisationName);
		session.setAttribute("clientProjectCode", projectCode);
		session.setAttribute("uid", uid);

		String logKey = webserviceHeader.getLogKey();
		// The log key is set only when it is non-empty, so a value already in the session stays
		// otherwise.
		if (!CommonUtil.isNullOrEmpty(logKey)) {
			session.setAttribute("logKey", logKey);
		}

	}

	/**
	 * Writes the header DOM to a string with a default identity transformer; on any error it
	 * prints the stack trace and returns null.
	 */
	private String getSOAPHeader(SOAPMessage message) {
		String msg = null;
		try {
			SOAPHeader header = message.getSOAPHeader();
			DOMSource source = new DOMSource(header);
			StringWriter stringResult = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(source, new StreamResult(stringResult));
			msg = stringResult.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return msg;
	}

	/**
	 * Reuses a SAAJ message already attached; otherwise it runs a new SAAJInInterceptor on the
	 * message so that one is built and attached.
	 */
	private SOAPMessage getSOAPMessage(SoapMessage smsg) {
		SOAPMessage soapMessage = smsg.getContent(SOAPMessage.class);

		SAAJInInterceptor saajIn = new SAAJInInterceptor();
		if (soapMessage == null) {
			saajIn.handleMessage(smsg);
			soapMessage = smsg.getContent(SOAPMessage.class);
		}

		return soapMessage;
	}

}
