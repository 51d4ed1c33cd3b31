/*
 * Wraps the security-related remote calls and the SAML 2.0 single sign-on exchange for the
 * application. Most methods follow one pattern: look up a web service endpoint by its config code,
 * build a client through WSClientHandler with a JudiciaryUser as the caller, make one call and
 * return its result. That caller is the given user, or a placeholder System or BeforeUserLogin
 * identity when there is none, and most failures become null. The SAML path has two halves.
 * getLoginRequestMessage and sendLogoutRequestMessage build, sign and POST an outbound request
 * through the servlet response. getSamlUser and getExternalSamlUser decode the identity provider's
 * Base64 answer through unmarshall and getResult, which check the signature, audience, validity
 * window and issuer before copying attributes into a map. Settings and certificates are read from
 * AppResourceUtil on each call, and the class holds no fields beyond two constants.
 */
package hk.dalmevo.fmk.model.security.biz;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.ExternalSamlUser;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttributeResponse;
import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmkmenu.SecurityService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.biz.webservice.ExternalUserAttributeDetailService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserAttributeDetailService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserPortalService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserProxyService;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ChangePasswordResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginRequestMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.velocity.app.VelocityEngine;
import org.joda.time.DateTime;
import org.opensaml.DefaultBootstrap;
import org.opensaml.common.SAMLObjectBuilder;
import org.opensaml.common.SAMLVersion;
import org.opensaml.common.binding.BasicSAMLMessageContext;
import org.opensaml.common.xml.SAMLConstants;
import org.opensaml.saml2.binding.encoding.HTTPPostEncoder;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.Audience;
import org.opensaml.saml2.core.AudienceRestriction;
import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.saml2.core.Conditions;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.LogoutRequest;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.NameIDPolicy;
import org.opensaml.saml2.core.Response;
import org.opensaml.saml2.core.impl.AuthnRequestBuilder;
import org.opensaml.saml2.core.impl.IssuerBuilder;
import org.opensaml.saml2.core.impl.LogoutRequestBuilder;
import org.opensaml.saml2.core.impl.NameIDBuilder;
import org.opensaml.saml2.core.impl.NameIDPolicyBuilder;
import org.opensaml.saml2.metadata.AssertionConsumerService;
import org.opensaml.saml2.metadata.Endpoint;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.ws.transport.http.HttpServletResponseAdapter;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallerFactory;
import org.opensaml.xml.io.Unmarshaller;
import org.opensaml.xml.io.UnmarshallerFactory;
import org.opensaml.xml.io.UnmarshallingException;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureValidator;
import org.opensaml.xml.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * <p>
 * Security BO implementation for business operation
 * </p>
 */
public final class SecurityBO extends AbstractFmkBO {
	/** The Constant SECURITY_BO. */
	public static final String SECURITY_BO = "securityBO";
	
	/** The Constant DEFAULT_SSO_SECURITY_GROUPMATCH. */
	private static final String DEFAULT_SSO_SECURITY_GROUPMATCH = "1";

	/**
	 * Post login.
	 *
	 * @param judiciaryUser --judiciaryUser
	 * @return the post login response msg dto
	 */
	public PostLoginResponseMsgDTO postLogin(JudiciaryUser judiciaryUser) {
		// When SSO.SECURITY.GROUPMATCH is not configured, the default constant is used; the text
		// is converted with CommonUtil.toBoolean and travels in the request as the group-match
		// flag.
		String groupMatchCheckEnable = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.SECURITY.GROUPMATCH",DEFAULT_SSO_SECURITY_GROUPMATCH);
		Boolean isGroupMatchCheckEnabled = CommonUtil.toBoolean(groupMatchCheckEnable);
		String channel = AppResourceUtil.getInstance().getSecurityChannel();
		String projectCode = AppResourceUtil.getInstance().getProjectCode();
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		SecurityService client = null;
		try {
			// The client is built with the user being logged in as its caller. A failure to create
			// it is rethrown unchecked, while an error from the postLogin call itself, which is
			// outside this try, reaches the caller as thrown.
			client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser, SecurityService.class, endpoint);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}

		PostLoginRequestMsgDTO requestDTO = new PostLoginRequestMsgDTO();
		requestDTO.setChannel(channel);
		requestDTO.setGroupMatchCheckEnabled(isGroupMatchCheckEnabled);
		// The user travels as an XML string rather than as an object, so the service receives the
		// whole serialised JudiciaryUser.
		requestDTO.setJudiciaryUser(CommonUtil.toXMLString(judiciaryUser));
		requestDTO.setProjectCode(projectCode);
		return client.postLogin(requestDTO);
	}

	/**
	 * Gets the attribute after login from UAM.
	 *
	 * @param loginName --loginName
	 * @return the attribute after login from UAM
	 */
	public UserAttributeResponse getAttributeAfterLoginFromUAM(String loginName) {
		// UAM calls use handleMessage4UAM, which takes no JudiciaryUser, unlike the SECWS calls. A
		// failure to build the client is rethrown as RuntimeException, and the service's answer is
		// returned without checks.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("UAMWS");
		UserAttributeDetailService userAttributeDetailService = null;

		try {
			userAttributeDetailService = (UserAttributeDetailService) WSClientHandler
					.handleMessage4UAM(UserAttributeDetailService.class, endpoint);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		UserAttributeResponse userAttributeResponse = userAttributeDetailService.userAttributeAfterLogin(loginName);
		return userAttributeResponse;

	}

	/**
	 * Gets the external attribute after login from UAM.
	 *
	 * @param loginName --loginName
	 * @return the external attribute after login from UAM
	 */
	public ExternalUserAttributeResponse getExternalAttributeAfterLoginFromUAM(String loginName) {
		// Same pattern as getAttributeAfterLoginFromUAM but against the external-user service on
		// the same UAMWS endpoint, so a null or an error from externalUserAttributeAfterLogin
		// reaches the caller unchanged.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("UAMWS");
		ExternalUserAttributeDetailService externalUserAttributeDetailService = null;

		try {
			externalUserAttributeDetailService = (ExternalUserAttributeDetailService) WSClientHandler
					.handleMessage4UAM(ExternalUserAttributeDetailService.class, endpoint);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		ExternalUserAttributeResponse externalUserAttributeResponse = externalUserAttributeDetailService.externalUserAttributeAfterLogin(loginName);
		return externalUserAttributeResponse;

	}

	/**
	 * Uam second auth.
	 *
	 * @param loginName --loginName
	 * @param password --password
	 * @return the user attribute response
	 */
	public UserAttributeResponse uamSecondAuth(String loginName, String password) {
		// Checks a second password for a named login through the UAMWS endpoint. Client creation
		// failures become RuntimeException, and the password is passed on as given.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("UAMWS");
		UserAttributeDetailService userAttributeDetailService = null;

		try {
			userAttributeDetailService = (UserAttributeDetailService) WSClientHandler
					.handleMessage4UAM(UserAttributeDetailService.class, endpoint);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		UserAttributeResponse userAttributeResponse = userAttributeDetailService.secondAuthentication(loginName,
				password);
		return userAttributeResponse;

	}

	/**
	 * Find intl user ac.
	 *
	 * @param loginName --loginName
	 * @return the fmk intl user ac DTO
	 */
	public FmkIntlUserAcDTO findIntlUserAc(String loginName) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		try {
			// The caller identity comes from getJudiciaryUser on the base class rather than from a
			// parameter. Any failure, in building the client or in the call, is printed and turned
			// into null, so null means either not found or error.
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(getJudiciaryUser(),
					SecurityService.class, endpoint);
			return client.findIntlUserAc(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Basic authentication of the given login name, called as the system user.
	 *
	 * @param loginName--loginName
	 * @return the basic auth response msg dto, or null on error
	 */
	public BasicAuthResponseMsgDTO basicAuth(String loginName) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		try {
			JudiciaryUser user = new JudiciaryUser();
			// No user is logged in at this point, so a fixed System identity with organisation
			// Judiciary is presented as the caller; the same pair is used by the other methods
			// that lack a real user.
			user.setInternalUserProperty("LOGIN_NAME", "System");// Set login name to system
			user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(user, SecurityService.class,
					endpoint);
			return client.basicAuth(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Get acting apptByLogin name.
	 *
	 * @param loginName--loginName
	 * @return list of GetIntlUserActingResponseDTO
	 */
	public List<GetIntlUserActingResponseDTO> getActingApptByLoginName(String loginName) {
		// Unlike basicAuth, this goes to the ICMSAGENTWS endpoint, though still through the
		// SecurityService interface. A null return means an error was printed, not necessarily
		// that no acting appointments exist.
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("ICMSAGENTWS");
		try {
			JudiciaryUser user = new JudiciaryUser();
			user.setInternalUserProperty("LOGIN_NAME", "System");// Set login name to system
			user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(user, SecurityService.class,
					endpoint);
			return client.getActingApptByLoginName(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Find functions for international user.
	 *
	 * @param judiciaryUser --judiciaryUser
	 * @param projectCode  --projectCode
	 * @return the list
	 */
	public List<FmkIntlFuncDTO> findFunctionsForIntlUser(JudiciaryUser judiciaryUser, String projectCode) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		try {
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser,
					SecurityService.class, endpoint);
			// The user is passed twice: once as the client's caller, and once serialised to XML as
			// the subject whose functions are looked up for projectCode.
			return client.findFunctionsForUser(CommonUtil.toXMLString(judiciaryUser), projectCode);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Find functions for user by login name.
	 *
	 * @param judiciaryUser --judiciaryUser
	 * @param projectCode --projectCode
	 * @return the list
	 */
	public List<FmkIntlFuncDTO> findFunctionsForUserByLoginName(JudiciaryUser judiciaryUser, String projectCode) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		try {
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser,
					SecurityService.class, endpoint);
			// Same as findFunctionsForIntlUser except for the service operation, which looks the
			// user up by login name; errors yield null rather than an empty list.
			return client.findFunctionsForUserByLoginName(CommonUtil.toXMLString(judiciaryUser), projectCode);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Construct the AuthnRequest message and submit it to the SSO system.
	 * 
	 * @param request     the request
	 * @param response    the response
	 * @param relayState  the relay state
	 */
	public void getLoginRequestMessage(HttpServletRequest request, HttpServletResponse response, String relayState) {

		// Any exception along the way is printed and swallowed. If it happens before encode,
		// nothing is written to the response and the caller gets no signal.
		try {
			// Load OpenSAML Library Configuration
			DefaultBootstrap.bootstrap();
			
			// SSO configuration and certificate, private key 
			String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
			// Both the IdP URL and the consumer URL go into the AuthnRequest, and the IdP URL also
			// becomes the endpoint the form is posted to.
			String idpUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL");
			String consumerUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CONSUMER.URL");
			
			// Construct AuthnRequest object
			AuthnRequest authnRequest = buildAuthnRequestObject(issuerId, idpUrl, consumerUrl);

			// Load keystore, get private key for signing 
			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate().getValue("SAML");
			// The SAML certificate entry supplies the keystore stream, its decrypted password and
			// its alias. Only the private key is put on the credential, which the encoder uses to
			// sign the outgoing message.
			PrivateKey keyStorePrivateKey = CryptoUtil.getPrivateKey(cert.getCertificateInputStream(), cert.getDecryptedPassword(), cert.getAlias());
			BasicX509Credential credential = new BasicX509Credential();
			credential.setPrivateKey(keyStorePrivateKey);
			
			// An AssertionConsumerService element is built only to obtain an Endpoint object. Its
			// location and response location are both set to the IdP URL so the encoder posts
			// there.
			XMLObjectBuilderFactory builderFactory = Configuration.getBuilderFactory();
			@SuppressWarnings("rawtypes")
			SAMLObjectBuilder endpointBuilder = (SAMLObjectBuilder) builderFactory.getBuilder(AssertionConsumerService.DEFAULT_ELEMENT_NAME);
			Endpoint samlEndpoint = (Endpoint) endpointBuilder.buildObject();
			samlEndpoint.setLocation(idpUrl);
			samlEndpoint.setResponseLocation(idpUrl);
			
			// The adapter lets OpenSAML write the HTML POST form straight into this servlet
			// response.
			HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
			// Set the AuthnRequest message as the message payload, then submit the message to the SSO system
			BasicSAMLMessageContext context = new BasicSAMLMessageContext();
			context.setPeerEntityEndpoint(samlEndpoint);
			context.setOutboundSAMLMessage(authnRequest);
			context.setOutboundSAMLMessageSigningCredential(credential);
			context.setOutboundMessageTransport(responseAdapter);
			// Relay state is attached only when non-empty, so the IdP can echo it back with the
			// login response; otherwise the request carries none.
			if (!CommonUtil.isNullOrEmpty(relayState)) {
				context.setRelayState(relayState);
			}

			// A fresh Velocity engine is set up on each call to load the POST binding template
			// from the classpath; without the classpath loader, the template path would not
			// resolve.
			VelocityEngine velocityEngine = new VelocityEngine();
			velocityEngine.setProperty("resource.loader", "classpath");
			velocityEngine.setProperty("classpath.resource.loader.class",
					"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
			velocityEngine.init();
			HTTPPostEncoder encoder = new HTTPPostEncoder(velocityEngine, "/templates/saml2-post-simplesign-binding.vm");
			// encode marshals the request, signs it with the credential and renders the template
			// into the response body.
			encoder.encode(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Parse the SAML login response, retrieve all SAML attributes
	 * from the response.
	 * 
	 * @param responseMessage  the response message this is string message from submit the login request
	 * @return the samlUser
	 */
	public SamlUser getSamlUser(String responseMessage) {
		// A null message gives null at once, without parsing.
		if (responseMessage != null) {
			Map<String, Object> result = getLoginResponseMessage(responseMessage);
			// getLoginResponseMessage returns null for a logout response or for any parse,
			// signature or condition failure, and an empty map when there is no assertion. An
			// accepted assertion always adds sessionId and Subject, so at least two entries mark a
			// usable login.
			if (result == null || (result != null && result.size() <= 1)) {
				return null;
			}
			SamlUser user = new SamlUser();
			// Keys are matched case-sensitively against the attribute names sent in the assertion;
			// a missing or empty value leaves the field unset.
			String username = (String) result.get("username");
			if (!CommonUtil.isNullOrEmpty(username)) {
				user.setUserName(username);
			}
			String workstationName = (String) result.get("workstationname");
			if (!CommonUtil.isNullOrEmpty(workstationName)) {
				user.setWorkstationName(workstationName);
			}
			String uid  = (String) result.get("uid");
			if (!CommonUtil.isNullOrEmpty(uid)) {
				user.setUid(uid);
			}
			// getResult stores one value as a String and several as a List, so both shapes are
			// accepted here. A single printer name P1 becomes the list [P1], while two or more
			// values are used as the list itself. If the attribute is absent, printer names are
			// not set at all.
			List<String> printerNameList = new ArrayList<String>();
			Object printerNameListObj = result.get("printers");
			if (printerNameListObj != null) {
				if (printerNameListObj instanceof String) {
					printerNameList.add(printerNameListObj.toString());
				} else if (printerNameListObj instanceof List) {
					printerNameList = (List<String>) printerNameListObj;
				}
				user.setPrinterNames(printerNameList);
			}
			// Monitor sizes follow the same single-or-list rule as printers.
			List<String> monitorSizeList = new ArrayList<String>();
			Object monitorSizeListObj =  result.get("monitors");
			if (monitorSizeListObj != null) {
				if (monitorSizeListObj instanceof String) {
					monitorSizeList.add(monitorSizeListObj.toString());
				} else if (monitorSizeListObj instanceof List) {
					monitorSizeList = (List<String>) monitorSizeListObj;
				}
				user.setMonitorSize(monitorSizeList);
			}
			
			return user;
		}
		return null;
	}
	
	/**
	 * Gets the external saml user.
	 *
	 * @param responseMessage --responseMessage
	 * @return the external saml user
	 */
	public ExternalSamlUser getExternalSamlUser(String responseMessage) {
		// Same acceptance checks as getSamlUser, but external users carry organisation code and
		// account type instead of workstation, printers and monitors.
		if (responseMessage != null) {
			Map<String, Object> result = getLoginResponseMessage(responseMessage);
			if (result == null || (result != null && result.size() <= 1)) {
				return null;
			}
			ExternalSamlUser user = new ExternalSamlUser();
			String username = (String) result.get("username");
			if (!CommonUtil.isNullOrEmpty(username)) {
				user.setUserName(username);
			}
			String uid  = (String) result.get("uid");
			if (!CommonUtil.isNullOrEmpty(uid)) {
				user.setUid(uid);
			}
			
			String organisationCode  = (String) result.get("organisationcode");
			if (!CommonUtil.isNullOrEmpty(organisationCode)) {
				user.setOrganisationCode(organisationCode);
			}
			
			String accountType = (String) result.get("accounttype");
			if (!CommonUtil.isNullOrEmpty(accountType)) {
				user.setAccountType(accountType);
			}
			
			
			return user;
		}
		return null;
	}
	
	/**
	 * Gets the login response message.
	 *
	 * @param responseMessage --responseMessage
	 * @return the login response message
	 */
	private Map<String, Object> getLoginResponseMessage(String responseMessage) {

		// The Base64 text is decoded and parsed by unmarshall, then checked and flattened by
		// getResult. Any exception, including a SecurityException from a failed signature or
		// condition check, is printed and turned into null.
		try {
			XMLObject responseXmlObj = null;
			responseXmlObj = unmarshall(responseMessage);

			// With SSO.DEBUG switched on (its default is "0"), the whole decoded message is
			// re-marshalled and printed to standard output.
			if (CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.DEBUG", "0")) ) {
				System.out.println("SAML return message = " + XmlElementToString(responseXmlObj));
			}
			return getResult(responseXmlObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Xml element to string.
	 *
	 * @param object-object
	 * @return the string
	 */
	private String XmlElementToString(XMLObject object) {
		// Marshals the object back to a DOM element and serialises it with an identity
		// Transformer. A failure at either step returns null instead of throwing, so debug
		// printing cannot interrupt the login.
		MarshallerFactory marshallerFactory;
        Marshaller marshaller;
        Element element;
        try
        {
            // The marshaller factory is filled by DefaultBootstrap, which unmarshall has already
            // run before this is reached from getLoginResponseMessage.
            marshallerFactory = org.opensaml.Configuration.getMarshallerFactory();
            marshaller = marshallerFactory.getMarshaller(object);
            element = marshaller.marshall(object);
        } catch (Exception e)
        {
            return null;
        }
        //convert the Element into an XML String representation
        DOMSource domSource = new DOMSource( element );
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult( writer );
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer;
		try {
			transformer = tf.newTransformer();
			transformer.transform(domSource, result);
		} catch (Exception e) {
			return null;
		}
        return writer.toString();
	}
	
	/**
	 * Construct the LogoutRequest message and submit the
	 * message to SSO system.
	 *
	 * @param request -  request
	 * @param response - response
	 * @param userId the user id
	 */
	public void sendLogoutRequestMessage(HttpServletRequest request, HttpServletResponse response, String userId) {
		// Mirrors getLoginRequestMessage: bootstrap, read the SSO settings, sign with the SAML
		// private key and POST through the Velocity template, with errors printed and swallowed.
		try {
			DefaultBootstrap.bootstrap();

			String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
			String idpUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL");

			// The same SAML certificate entry signs both logout and login, so replacing that key
			// affects both flows.
			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate().getValue("SAML");
			BasicX509Credential credential = new BasicX509Credential();
			PrivateKey keyStorePrivateKey = CryptoUtil.getPrivateKey(cert.getCertificateInputStream(),
					cert.getDecryptedPassword(), cert.getAlias());
			credential.setPrivateKey(keyStorePrivateKey);

			// userId becomes the transient NameID that identifies the subject to log out.
			org.opensaml.saml2.core.LogoutRequest logoutRequest = buildLogoutRequest(userId, issuerId, idpUrl);

			XMLObjectBuilderFactory builderFactory = Configuration.getBuilderFactory();
			@SuppressWarnings("rawtypes")
			SAMLObjectBuilder endpointBuilder = (SAMLObjectBuilder) builderFactory
					.getBuilder(AssertionConsumerService.DEFAULT_ELEMENT_NAME);

			Endpoint samlEndpoint = (Endpoint) endpointBuilder.buildObject();

			samlEndpoint.setLocation(idpUrl);
			samlEndpoint.setResponseLocation(idpUrl);

			HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
			// The no-cache headers are set before encoding so the browser does not store or reuse
			// the generated logout form.
			responseAdapter.setHeader("Pragma", "no-cache");
			responseAdapter.setHeader("Cache-Control", "no-cache, no-store");
			// No relay state is set here, so the IdP's answer carries none back.
			BasicSAMLMessageContext context = new BasicSAMLMessageContext();
			context.setPeerEntityEndpoint(samlEndpoint);
			context.setOutboundSAMLMessage(logoutRequest);
			context.setOutboundSAMLMessageSigningCredential(credential);
			context.setOutboundMessageTransport(responseAdapter);

			VelocityEngine velocityEngine = new VelocityEngine();
			velocityEngine.setProperty("resource.loader", "classpath");
			velocityEngine.setProperty("classpath.resource.loader.class",
					"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
			velocityEngine.init();

			HTTPPostEncoder encoder = new HTTPPostEncoder(velocityEngine,
					"/templates/saml2-post-simplesign-binding.vm");
			
			encoder.encode(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Gets the judiciary user by pid.
	 *
	 * @param pid -- login pid
	 * @param projectCode --projectCode
	 * @param logKey --logKey
	 * @return the judiciary user by pid
	 */
	public JudiciaryUser getJudiciaryUserByPidProjectCode(String pid, String projectCode, String logKey) {
		// A placeholder caller named BeforeUserLogin carries the log key, because the real user is
		// not known until the lookup returns.
		try {
			String endpoint = null;
			LoginUser loginUser = null;

			JudiciaryUser judUser = new JudiciaryUser();
			judUser.setInternalUserProperty("LOGIN_NAME", "BeforeUserLogin");
			judUser.setInternalUserProperty("ORGANISATION_NAME", "BeforeUserLogin");

			ApplicationData data = new ApplicationData();
			data.setLogKey(logKey);
			judUser.setAppData(data);

			String channel = AppResourceUtil.getInstance().getSecurityChannel();
			// The configured security channel picks the service, compared without regard to case:
			// PORTAL uses PTALUSRWS, and PROXY or LOGIN use PROXYWS. Any other channel leaves
			// loginUser null, and the method returns null.
			if ("PORTAL".equalsIgnoreCase(channel)) {
				endpoint = WSClientHandler.getEndpointByWSConfigCode("PTALUSRWS");
				UserPortalService client = (UserPortalService) WSClientHandler.handleMessage(judUser,
						UserPortalService.class, endpoint);
				loginUser = client.getLoginUser(pid);
			} else if ("PROXY".equalsIgnoreCase(channel) || "LOGIN".equalsIgnoreCase(channel)) {
				endpoint = WSClientHandler.getEndpointByWSConfigCode("PROXYWS");
				UserProxyService client = (UserProxyService) WSClientHandler.handleMessage(judUser,
						UserProxyService.class, endpoint);
				loginUser = client.getLoginUser(pid);
			}

			if (loginUser == null || loginUser.getUserXml() == null) {
				return null;
			}

			// Only a user whose reported type equals JudiciaryUser's simple class name is
			// deserialised; any other type yields null. Users of type INTU or JJOU have
			// ORGANISATION_NAME set to Judiciary.
			if (JudiciaryUser.class.getSimpleName().equals(loginUser.getUserType())) {
				JudiciaryUser user = (JudiciaryUser) CommonUtil.toXMLObject(loginUser.getUserXml());
				if ("INTU".equals(user.getUserType()) || "JJOU".equals(user.getUserType())) {
					user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
				}
				return user;
			} else {
				return null;
			}
		} catch (Exception ex) {
			// Errors from the service or from the XML conversion are printed and yield null, the
			// same result as an unknown pid.
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Gets the judiciary user by login name project code.
	 *
	 * @param loginName --loginName
	 * @param projectCode --projectCode
	 * @param logKey--logKey
	 * @return the judiciary user by login name project code
	 */

	public JudiciaryUser getJudiciaryUserByLoginNameProjectCode(String loginName, String projectCode, String logKey) {
		// Builds the same BeforeUserLogin caller as the pid lookup, but always uses SECWS whatever
		// the channel.
		try {
			String endpoint = null;
			BasicAuthResponseMsgDTO basicAuthResponseMsgDTO = null;

			JudiciaryUser judUser = new JudiciaryUser();
			judUser.setInternalUserProperty("LOGIN_NAME", "BeforeUserLogin");
			judUser.setInternalUserProperty("ORGANISATION_NAME", "BeforeUserLogin");

			ApplicationData data = new ApplicationData();
			data.setLogKey(logKey);
			judUser.setAppData(data);

			endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judUser, SecurityService.class,
					endpoint);
			// The service returns the user as XML text, which is turned back into an object here.
			// A result of another type fails the cast and, like any error, ends in null.
			return (JudiciaryUser) (CommonUtil
					.toXMLObject(client.getJudiciaryUserByLoginNameProjectCode(loginName, projectCode)));
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Gets the judiciary user by duid.
	 *
	 * @param duid --duid
	 * @param projectCode --projectCode
	 * @param logKey--logKey
	 * @return the judiciary user by duid
	 */
	public JudiciaryUser getJudiciaryUserByDuid(String duid, String projectCode, String logKey) {
		try {
			String endpoint = null;
			LoginUser loginUser = null;

			JudiciaryUser judUser = new JudiciaryUser();
			judUser.setInternalUserProperty("LOGIN_NAME", "BeforeUserLogin");
			judUser.setInternalUserProperty("ORGANISATION_NAME", "BeforeUserLogin");

			ApplicationData data = new ApplicationData();
			data.setLogKey(logKey);
			judUser.setAppData(data);

			// The duid lookup goes to the DUMMYUSRWS endpoint through the UserPortalService
			// interface and, unlike the pid lookup, passes projectCode to the service.
			endpoint = WSClientHandler.getEndpointByWSConfigCode("DUMMYUSRWS");
			UserPortalService client = (UserPortalService) WSClientHandler.handleMessage(judUser,
					UserPortalService.class, endpoint);
			loginUser = client.getLoginUserByDuid(duid, projectCode);

			if (loginUser == null || loginUser.getUserXml() == null) {
				return null;
			}

			// Same type check and organisation rule as getJudiciaryUserByPidProjectCode.
			if (JudiciaryUser.class.getSimpleName().equals(loginUser.getUserType())) {
				JudiciaryUser user = (JudiciaryUser) CommonUtil.toXMLObject(loginUser.getUserXml());
				if ("INTU".equals(user.getUserType()) || "JJOU".equals(user.getUserType())) {
					user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
				}
				return user;
			} else {
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Change password.
	 *
	 * @param judiciaryUser            --judiciaryUser
	 * @param loginName              --loginName
	 * @param currentPassword --currentPassword
	 * @param newPassword         --newPassword
	 * @param newPasswordConfirm --newPasswordConfirm
	 * @return the change password response msg dto
	 */
	public ChangePasswordResponseMsgDTO changePassword(JudiciaryUser judiciaryUser, String loginName, String currentPassword, String newPassword, String newPasswordConfirm) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		// Without a logged-in user, the call is made as System of Judiciary. The three password
		// strings are passed on unchanged, and nothing here checks that newPassword matches
		// newPasswordConfirm.
		if (judiciaryUser == null) {
			judiciaryUser = new JudiciaryUser();
			judiciaryUser.setInternalUserProperty("LOGIN_NAME", "System");// Set login name to system
			judiciaryUser.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
		}
		try {
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser, SecurityService.class, endpoint);
			return client.changePassword(loginName, currentPassword, newPassword, newPasswordConfirm);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Login failed.
	 *
	 * @param judiciaryUser            --judiciaryUser
	 * @param loginName              --loginName
	 * @return the login failed response msg dto
	 */
	public LoginFailedResponseMsgDTO loginFailed(JudiciaryUser judiciaryUser, String loginName) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		// Same System fallback as changePassword. The service is notified of a failed login for
		// loginName, and its answer, or null on error, is returned.
		if (judiciaryUser == null) {
			judiciaryUser = new JudiciaryUser();
			judiciaryUser.setInternalUserProperty("LOGIN_NAME", "System");// Set login name to system
			judiciaryUser.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
		}
		try {
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser, SecurityService.class, endpoint);
			return client.loginFailed(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Reset login failed count.
	 *
	 * @param judiciaryUser            --judiciaryUser
	 * @param loginName              --loginName
	 * @param password --password
	 * @return the reset login failed count response msg dto
	 */
	public ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(JudiciaryUser judiciaryUser, String loginName, String password) {
		String endpoint = WSClientHandler.getEndpointByWSConfigCode("SECWS");
		// Same fallback caller as changePassword; the password is sent along with the login name,
		// and any error gives null.
		if (judiciaryUser == null) {
			judiciaryUser = new JudiciaryUser();
			judiciaryUser.setInternalUserProperty("LOGIN_NAME", "System");// Set login name to system
			judiciaryUser.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
		}
		try {
			SecurityService client = (SecurityService) WSClientHandler.handleMessage(judiciaryUser, SecurityService.class, endpoint);
			return client.resetLoginFailedCount(loginName, password);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Helper function to construct the LogoutRequest object.
	 *
	 * @param userId   --userId
	 * @param issuerId --issuerId
	 * @param idpUrl   --idpUrl
	 * @return the LogoutRequest
	 * @throws Exception the exception
	 */
	private LogoutRequest buildLogoutRequest(String userId, String issuerId, String idpUrl) throws Exception {

		NameID nameId = new NameIDBuilder().buildObject();
		nameId.setFormat(NameID.TRANSIENT);
		nameId.setValue(userId);

		IssuerBuilder issuerBuilder = new IssuerBuilder();
		Issuer issuer = issuerBuilder.buildObject();
		issuer.setValue(issuerId);

		LogoutRequest logoutReq = new LogoutRequestBuilder().buildObject();
		// IDs get a leading underscore so they are valid XML IDs even when the generated part
		// starts with a digit; the issue instant is the current time.
		logoutReq.setID("_" + CommonUtil.generateID());
		logoutReq.setIssueInstant(new DateTime());

		logoutReq.setIssuer(issuer);
		// The destination is the IdP URL, matching the endpoint the encoder posts to.
		logoutReq.setDestination(idpUrl);

		logoutReq.setNameID(nameId);
		return logoutReq;
	}

	/**
	 * Helper function to construct AuthnRequest with appropriate attributes.
	 * 
	 * @param issuerId --issuerId
	 * @param idpUrl --idpUrl
	 * @param consumerUrl --consumerUrl
	 * @return the AuthnRequest
	 * @throws Exception the exception
	 */
	private AuthnRequest buildAuthnRequestObject(String issuerId, String idpUrl, String consumerUrl) throws Exception {
		IssuerBuilder issuerBuilder = new IssuerBuilder();
		Issuer issuer = issuerBuilder.buildObject();
		issuer.setValue(issuerId);

		// The name ID policy asks for a transient identifier and lets the IdP create one for a
		// user it has not seen before.
		NameIDPolicyBuilder nameIdPolicyBuilder = new NameIDPolicyBuilder();
		NameIDPolicy nameIdPolicy = nameIdPolicyBuilder.buildObject();
		nameIdPolicy.setFormat(NameID.TRANSIENT);
		nameIdPolicy.setAllowCreate(new Boolean(true));

		nameIdPolicy.setFormat(NameID.TRANSIENT);

		DateTime issueInstant = new DateTime();
		AuthnRequestBuilder authRequestBuilder = new AuthnRequestBuilder();
		AuthnRequest authRequest = authRequestBuilder.buildObject();
		authRequest.setIssueInstant(issueInstant);
		// The POST binding asks the IdP to return its Response by HTTP POST to consumerUrl.
		authRequest.setProtocolBinding(SAMLConstants.SAML2_POST_BINDING_URI);
		authRequest.setAssertionConsumerServiceURL(consumerUrl);
		authRequest.setIssuer(issuer);
		authRequest.setNameIDPolicy(nameIdPolicy);
		// Uses the same underscore-prefixed ID scheme as buildLogoutRequest.
		authRequest.setID("_" + CommonUtil.generateID());
		authRequest.setVersion(SAMLVersion.VERSION_20);
		authRequest.setDestination(idpUrl);
		return authRequest;
	}

	/**
	 * Un marshalling the SAML response message from IdP.
	 * 
	 * @param responseMessage the response message
	 * @return the XMLObject
	 * @throws ConfigurationException  throws if any configuration exception
	 * @throws ParserConfigurationException  throws if any parser configuration exception
	 * @throws SAXException  throws if any sax exception
	 * @throws IOException  throws if any io exception
	 * @throws UnmarshallingException  throws if any un marshalling exception
	 */
	private XMLObject unmarshall(String responseMessage) throws ConfigurationException, ParserConfigurationException,
			SAXException, IOException, UnmarshallingException {

		// Bootstrapping here registers the unmarshallers even when no outbound request has been
		// sent in this JVM yet.
		DefaultBootstrap.bootstrap();
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Namespace awareness keeps the SAML namespaces on the elements, and the unmarshaller
		// factory relies on them to choose an unmarshaller.
		documentBuilderFactory.setNamespaceAware(true);
		// Reject DOCTYPE declarations so the response cannot pull in external entities
		documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
		// The message arrives Base64 encoded, as the POST binding delivers it, and decoding yields
		// the raw XML bytes.
		byte[] base64DecodedResponse = Base64.decode(responseMessage);
		ByteArrayInputStream is = new ByteArrayInputStream(base64DecodedResponse);
		Document document = docBuilder.parse(is);
		Element element = document.getDocumentElement();
		UnmarshallerFactory unmarshallerFactory = org.opensaml.Configuration.getUnmarshallerFactory();
		// The unmarshaller is chosen by the root element's qualified name, so a Response and a
		// LogoutResponse each come back as their own SAML type.
		Unmarshaller unmarshaller = unmarshallerFactory.getUnmarshaller(element);
		return unmarshaller.unmarshall(element);

	}

	/**
	 * Retrieve all SAML attributes from the XMLObject.
	 * 
	 * @param responseXmlObj the response xml obj
	 * @return the map
	 * @throws Exception throws if any exception
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> getResult(XMLObject responseXmlObj) throws Exception {

		// A LogoutResponse root is recognised by its node name and gives null, which the
		// getSamlUser methods treat as no user.
		if (responseXmlObj.getDOM().getNodeName().indexOf("LogoutResponse") > -1) {
			return null;
		}

		// Anything that is not a Response fails this cast; the ClassCastException reaches
		// getLoginResponseMessage and becomes null. With no assertions, the map stays empty.
		Response response = (Response) responseXmlObj;
		List<Assertion> assertions = response.getAssertions();
		Map<String, Object> results = new HashMap<String, Object>();
		if (assertions != null && assertions.size() > 0) {
			// Only the first assertion is read and checked; any further assertions are ignored.
			Assertion assertion = response.getAssertions().get(0);
			// Trust the assertion only when the identity provider (certificate SAML.IDP) signed it or its response,
			// it is the provider's, for this application (SSO.ISSUER.ID) and in force
			Signature signature = response.getSignature() != null ? response.getSignature() : assertion.getSignature();
			// A signature on the whole response is checked in preference to one on the assertion,
			// and with neither the message is refused.
			if (signature == null) {
				throw new SecurityException("The SAML response is not signed");
			}
			// The IdP's certificate is read from the SAML.IDP keystore entry under its alias; only
			// the public certificate is needed to verify.
			FmkCertDTO idpCert = AppResourceUtil.getInstance().getAppCertificate().getValue("SAML.IDP");
			KeyStore idpKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			idpKeyStore.load(idpCert.getCertificateInputStream(), idpCert.getDecryptedPassword().toCharArray());
			BasicX509Credential idpCredential = new BasicX509Credential();
			idpCredential.setEntityCertificate((X509Certificate) idpKeyStore.getCertificate(idpCert.getAlias()));
			// The profile check runs first to confirm the signature has the shape SAML requires,
			// and then the cryptographic check runs against the IdP certificate; either one throws
			// on failure.
			new SAMLSignatureProfileValidator().validate(signature);
			new SignatureValidator(idpCredential).validate(signature);
			String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
			Conditions conditions = assertion.getConditions();
			// There must be at least one AudienceRestriction, and every one must list
			// SSO.ISSUER.ID. For example, restrictions [issuerId, other] and [other] give named
			// true and then false, so the result is false and the assertion is refused.
			boolean forThisApplication = !conditions.getAudienceRestrictions().isEmpty();
			for (AudienceRestriction audienceRestriction : conditions.getAudienceRestrictions()) {
				boolean named = false;
				for (Audience audience : audienceRestriction.getAudiences()) {
					named |= issuerId.equals(audience.getAudienceURI());
				}
				forThisApplication &= named;
			}
			// The assertion is accepted only while NotBefore is not in the future, NotOnOrAfter is
			// still ahead, and its Issuer equals the configured SSO.IDP.URL. The SecurityException
			// surfaces as null from getLoginResponseMessage.
			if (!forThisApplication || conditions.getNotBefore().isAfterNow() || !conditions.getNotOnOrAfter().isAfterNow()
					|| !AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL").equals(assertion.getIssuer().getValue())) {
				throw new SecurityException("The assertion is not the identity provider's for this application, or not in force");
			}
			// The assertion ID is stored as sessionId and the NameID as Subject, which gives every
			// accepted result at least two entries.
			results.put("sessionId", assertion.getID());
			// Get Name ID of the user
			String subject = assertion.getSubject().getNameID().getValue();
			results.put("Subject", subject);

			// Every attribute of every statement is copied under its name, and a later attribute
			// with the same name replaces an earlier one.
			List<AttributeStatement> attributeStatementList = assertion.getAttributeStatements();
			if (attributeStatementList != null) {
				Iterator<AttributeStatement> attribStatIter = attributeStatementList.iterator();
				while (attribStatIter.hasNext()) {
					AttributeStatement statment = attribStatIter.next();
					// Iterates all Attribute statement, load all of the attributes name and
					// corresponding value.
					List<Attribute> attributesList = statment.getAttributes();
					Iterator<Attribute> attributesIter = attributesList.iterator();
					while (attributesIter.hasNext()) {
						Attribute attrib = (Attribute) attributesIter.next();
						List<XMLObject> values = attrib.getAttributeValues();
						List<String> attribValues = new ArrayList<String>();
						// Several values are stored as a List of their text, exactly one as a
						// plain String, and none leaves the name out of the map, so readers must
						// accept both shapes. For example, printers with values A and B maps to
						// [A, B], while a single A maps to "A".
						if (values != null && values.size() > 1) {
							for (XMLObject value : values) {
								Element element = value.getDOM();
								String attribValue = element.getTextContent();
								attribValues.add(attribValue);
							}
							results.put(attrib.getName(), attribValues);
						} else if (values != null && values.size() == 1) {
							Element element = values.get(0).getDOM();
							String attribValue = element.getTextContent();
							results.put(attrib.getName(), attribValue);
						}
					}
				}
			}
		}
		// An empty map here means the response held no assertion.
		return results;

	}
}
