package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the SAML identity provider (SSO.IDP.URL), HTTP-POST binding. It takes the
 * AuthnRequest SecurityBO posts (SAMLRequest, signed with the SAML certificate's private key: the
 * signature is checked with its public key, and the AssertionConsumerServiceURL must be the
 * project's, seed/sign-on.tsv), has the user sign in (seed/users.tsv) and posts a SAMLResponse
 * back to that address: for a user who signed in, an assertion with the attributes the framework
 * reads (username, uid, workstationname, printers, monitors; seed/idam.tsv), for the requesting
 * project (its audience) and five minutes, signed with the key of certificate SAML.IDP; for a failed sign-in,
 * the status AuthnFailed and no assertion. A LogoutRequest (signed the same way) ends the user's
 * session at the provider.
 */
@WebServlet("/idp")
public class IdpServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Identity provider sign-in";

	private static final String PROTOCOL = "urn:oasis:names:tc:SAML:2.0:protocol";

	private static final String ASSERTION = "urn:oasis:names:tc:SAML:2.0:assertion";

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String action = request.getContextPath() + "/idp";
		if (request.getParameter("SAMLRequest") != null) {
			Element message;
			try {
				message = signedMessage(request.getParameter("SAMLRequest"));
			} catch (Exception e) {
				SignOn.LOG.warning("idp: refused request: " + e.getMessage());
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The SAML request is not valid: " + e.getMessage());
				return;
			}
			// Here a LogoutRequest gets only an HTML page saying the user signed out. Under the
			// SAML 2.0 HTTP-POST binding, an identity provider answers a LogoutRequest by posting
			// a LogoutResponse back to the requester, and this stub sends no LogoutResponse.
			if ("LogoutRequest".equals(message.getLocalName())) {
				String nameId = message.getElementsByTagNameNS(ASSERTION, "NameID").item(0).getTextContent();
				SignOn.LOG.info("idp: logout of " + nameId + " from " + issuer(message));
				response.setContentType("text/html;charset=UTF-8");
				response.getWriter().write("<!DOCTYPE html>\n<html><head><title>Signed out</title></head><body><h1 id=\"signedOut\">"
						+ SignOn.escape(nameId) + " signed out</h1></body></html>\n");
				return;
			}
			String consumer = message.getAttribute("AssertionConsumerServiceURL");
			if (!consumer.equals(SignOn.application(issuer(message), "SAML"))) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown assertion consumer " + consumer);
				return;
			}
			SignOn.LOG.info("idp: signed AuthnRequest " + message.getAttribute("ID") + " of " + issuer(message));
			SignOn.page(response, TITLE, action, null, "requestId", message.getAttribute("ID"), "issuer", issuer(message),
					"RelayState", request.getParameter("RelayState") == null ? "" : request.getParameter("RelayState"));
			return;
		}
		String consumer = SignOn.application(request.getParameter("issuer"), "SAML");
		if (consumer == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown issuer");
			return;
		}
		String loginName = SignOn.signIn(request.getParameter("username"), request.getParameter("password"));
		SignOn.LOG.info("idp: sign-in of " + request.getParameter("username") + (loginName == null ? " failed" : ""));
		String samlResponse = Base64Util.encodeToString(samlResponse(loginName, request.getParameter("requestId"), consumer, request.getParameter("issuer"))
				.getBytes(StandardCharsets.UTF_8));
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write("<!DOCTYPE html>\n<html><head><title>Signing in</title></head><body onload=\"document.forms[0].submit()\">\n"
				+ "<form method=\"post\" action=\"" + SignOn.escape(consumer) + "\">\n"
				+ "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + samlResponse + "\"/>\n"
				+ "<input type=\"hidden\" name=\"RelayState\" value=\"" + SignOn.escape(request.getParameter("RelayState")) + "\"/>\n"
				+ "<noscript><input type=\"submit\" value=\"Continue\"/></noscript>\n</form>\n</body></html>\n");
	}

	/** The request's XML, when its enveloped signature is good for the SAML certificate. */
	private static Element signedMessage(String samlRequest) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(Base64Util.decode(samlRequest)));
		Element message = document.getDocumentElement();
		message.setIdAttribute("ID", true);
		NodeList signatures = message.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (signatures.getLength() == 0) {
			throw new SecurityException("the request is not signed");
		}
		DOMValidateContext context = new DOMValidateContext(samlPublicKey(), signatures.item(0));
		context.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
		if (!signature.validate(context)) {
			throw new SecurityException("the signature does not match the SAML certificate");
		}
		return message;
	}

	private static PublicKey samlPublicKey() throws Exception {
		Map<String, String> cert = Seed.rowsFor("certificates", "certificateCode", "SAML").get(0);
		return keystore(cert).getCertificate(cert.get("alias")).getPublicKey();
	}

	/** The keystore of a row of seed/certificates.tsv. */
	private static KeyStore keystore(Map<String, String> cert) throws Exception {
		KeyStore keystore = KeyStore.getInstance("PKCS12");
		keystore.load(new ByteArrayInputStream(Seed.resource(cert.get("certificateFile"))), cert.get("decryptedPassword").toCharArray());
		return keystore;
	}

	private static String issuer(Element message) {
		NodeList issuers = message.getElementsByTagNameNS(ASSERTION, "Issuer");
		return issuers.getLength() == 0 ? null : issuers.item(0).getTextContent().trim();
	}

	/** The Response: an assertion of the user's attributes, or AuthnFailed for none. */
	private String samlResponse(String loginName, String requestId, String consumer, String audience) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String now = format.format(new Date());
		String later = format.format(new Date(System.currentTimeMillis() + 300000L));
		String issuer = "<saml:Issuer>http://127.0.0.1:8080/stubs/idp</saml:Issuer>";
		StringBuilder xml = new StringBuilder("<samlp:Response xmlns:samlp=\"" + PROTOCOL + "\" xmlns:saml=\"" + ASSERTION + "\" ID=\"_"
				+ UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now + "\" Destination=\"" + SignOn.escape(consumer)
				+ "\" InResponseTo=\"" + SignOn.escape(requestId) + "\">" + issuer);
		if (loginName == null) {
			return xml.append("<samlp:Status><samlp:StatusCode Value=\"urn:oasis:names:tc:SAML:2.0:status:Responder\">"
					+ "<samlp:StatusCode Value=\"urn:oasis:names:tc:SAML:2.0:status:AuthnFailed\"/></samlp:StatusCode></samlp:Status>"
					+ "</samlp:Response>").toString();
		}
		xml.append("<samlp:Status><samlp:StatusCode Value=\"urn:oasis:names:tc:SAML:2.0:status:Success\"/></samlp:Status>");
		xml.append("<saml:Assertion ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now + "\">" + issuer);
		xml.append("<saml:Subject><saml:NameID Format=\"urn:oasis:names:tc:SAML:2.0:nameid-format:transient\">" + loginName + "</saml:NameID>"
				+ "<saml:SubjectConfirmation Method=\"urn:oasis:names:tc:SAML:2.0:cm:bearer\"><saml:SubjectConfirmationData InResponseTo=\""
				+ SignOn.escape(requestId) + "\" Recipient=\"" + SignOn.escape(consumer) + "\" NotOnOrAfter=\"" + later
				+ "\"/></saml:SubjectConfirmation></saml:Subject>");
		xml.append("<saml:Conditions NotBefore=\"" + now + "\" NotOnOrAfter=\"" + later + "\"><saml:AudienceRestriction><saml:Audience>"
				+ SignOn.escape(audience) + "</saml:Audience></saml:AudienceRestriction></saml:Conditions>");
		xml.append("<saml:AuthnStatement AuthnInstant=\"" + now + "\"><saml:AuthnContext><saml:AuthnContextClassRef>"
				+ "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport</saml:AuthnContextClassRef></saml:AuthnContext>"
				+ "</saml:AuthnStatement><saml:AttributeStatement>");
		attribute(xml, "username", loginName);
		for (Map<String, String> row : Seed.rowsFor("idam", "loginName", loginName)) {
			attribute(xml, "uid", row.get("uid"));
			attribute(xml, "workstationname", row.get("workstationName"));
			attribute(xml, "printers", row.get("printers").split(","));
			attribute(xml, "monitors", row.get("monitors").split(","));
		}
		return signed(xml.append("</saml:AttributeStatement></saml:Assertion></samlp:Response>").toString());
	}

	/** The response with its assertion signed (enveloped, exclusive c14n) by the key of certificate SAML.IDP. */
	private static String signed(String response) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)));
			Element assertion = (Element) document.getElementsByTagNameNS(ASSERTION, "Assertion").item(0);
			assertion.setIdAttribute("ID", true);
			XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
			Reference reference = signatures.newReference("#" + assertion.getAttribute("ID"),
					signatures.newDigestMethod(DigestMethod.SHA256, null),
					Arrays.asList(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
							signatures.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null);
			SignedInfo signedInfo = signatures.newSignedInfo(
					signatures.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
					signatures.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), Collections.singletonList(reference));
			Map<String, String> cert = Seed.rowsFor("certificates", "certificateCode", "SAML.IDP").get(0);
			PrivateKey key = (PrivateKey) keystore(cert).getKey(cert.get("alias"), cert.get("decryptedPassword").toCharArray());
			// the signature goes after the assertion's Issuer, as the schema orders it
			DOMSignContext context = new DOMSignContext(key, assertion, assertion.getFirstChild().getNextSibling());
			context.setDefaultNamespacePrefix("ds");
			signatures.newXMLSignature(signedInfo, null).sign(context);
			StringWriter text = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(text));
			return text.toString();
		} catch (Exception e) {
			throw new IllegalStateException("The SAML response cannot be signed", e);
		}
	}

	private static void attribute(StringBuilder xml, String name, String... values) {
		xml.append("<saml:Attribute Name=\"" + name + "\">");
		for (String value : values) {
			xml.append("<saml:AttributeValue>" + SignOn.escape(value) + "</saml:AttributeValue>");
		}
		xml.append("</saml:Attribute>");
	}
}
