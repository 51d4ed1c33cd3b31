/*
 * Business logic for framework security: it reads and updates local user rows and function lists
 * through four DAOs, and it runs SAML 2.0 single sign-on with an identity provider. The SSO flow
 * has three steps: getLoginRequestMessage or sendLogoutRequestMessage builds a signed request and
 * posts it to the provider through the servlet response; getSamlUser later takes the provider's
 * base64 reply and passes it through unmarshall and getResult, which checks the signature,
 * audience, validity window and issuer before copying attributes into a map; that map is then
 * turned into a SamlUser. Keystore paths, aliases, encrypted passwords and URLs all come from the
 * application config on each call, and no state is kept between calls.
 * getJudiciaryUserByPidProjectCode separately fetches a user from a SOAP service chosen by the
 * security channel.
 */
package hk.dalmevo.fmk.model.security.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.webservice.HeaderHandlerResolver;
import hk.dalmevo.fmk.ejb.webservice.bean.FrameworkUser;
import hk.dalmevo.fmk.model.security.biz.assembler.FmkFuncDTOAssembler;
import hk.dalmevo.fmk.model.security.biz.assembler.FmkUserDTOAssembler;
import hk.dalmevo.fmk.model.security.biz.dto.FmkFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;
import hk.dalmevo.fmk.model.security.biz.webservice.UserService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserServiceImplService;
import hk.dalmevo.fmk.model.security.dao.FmkFuncDAO;
import hk.dalmevo.fmk.model.security.dao.FmkSsoFuncDAO;
import hk.dalmevo.fmk.model.security.dao.FmkSsoRoleFuncDAO;
import hk.dalmevo.fmk.model.security.dao.FmkUserDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkFunc;
import hk.dalmevo.fmk.model.security.dao.entity.FmkSsoFunc;
import hk.dalmevo.fmk.model.security.dao.entity.FmkSsoRoleFunc;
import hk.dalmevo.fmk.model.security.dao.entity.FmkUser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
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
import org.opensaml.saml2.binding.encoding.HTTPPostEncoder;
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
import org.opensaml.saml2.core.impl.LogoutRequestBuilder;
import org.opensaml.saml2.core.impl.NameIDBuilder;
import org.opensaml.saml2.metadata.AssertionConsumerService;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.ws.transport.http.HttpServletResponseAdapter;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Stateless apart from the injected DAOs, so a single instance can serve every request; each SSO
 * method reloads its config and keystore when called.
 */
public class SecurityBO extends AbstractFmkBO {
    public static final String SECURITY_BO = "securityBO";

    /**
     * The DAO fields are injected, but the code reads them only through the four getters below,
     * which hand both the field and its class to the base class's getDAO.
     */
    @Autowired
    private FmkUserDAO fmkUserDAO;

    @Autowired
    private FmkFuncDAO fmkFuncDAO;

    @Autowired
    private FmkSsoRoleFuncDAO fmkSsoRoleFuncDAO;

    @Autowired
    private FmkSsoFuncDAO fmkSsoFuncDAO;

    /**
     * Every user lookup and update in this class goes through this getter rather than the
     * fmkUserDAO field.
     */
    public FmkUserDAO getUserDAO() {
        return super.getDAO(fmkUserDAO, FmkUserDAO.class);
    }

    public FmkFuncDAO getFunctionDAO() {
        return super.getDAO(fmkFuncDAO, FmkFuncDAO.class);
    }

    public FmkSsoRoleFuncDAO getRoleFunctionDAO() {
        return super.getDAO(fmkSsoRoleFuncDAO, FmkSsoRoleFuncDAO.class);
    }

    public FmkSsoFuncDAO getSsoFunctionDAO() {
        return super.getDAO(fmkSsoFuncDAO, FmkSsoFuncDAO.class);
    }

    /**
     * Returns null when no user has this login name, otherwise the row converted by the assembler.
     */
    public FmkUserDTO findUser(String loginName) {
        FmkUser user = getUserDAO().findByLoginName(loginName);
        return user != null ? FmkUserDTOAssembler.toDto(user) : null;
    }

    /**
     * Passes null through when the DAO returns null, and does not convert in that case.
     */
    public List<FmkFuncDTO> findFunctions(List<Integer> roles) {
        List<FmkFunc> functions = getFunctionDAO().findByUserRole(roles);
        return functions != null ? FmkFuncDTOAssembler.toDtoList(functions) : null;
    }

    /**
     * Loads the role-to-function links for the given SSO role names, then fetches each linked
     * function by its id. The contains check relies on FmkSsoFunc equality, so a function granted
     * to several roles is listed once, at the place it first appears. For example, if roles A and
     * B both link to function 5, one entry for function 5 is returned.
     */
    public List<FmkFuncDTO> findFunctionsForSSOUsers(List<String> roles) {
        List<FmkSsoRoleFunc> roleFunctions = getRoleFunctionDAO().findFunctionsForSSOUsers(roles);
        List<FmkSsoFunc> functions = new ArrayList<FmkSsoFunc>();
        for(FmkSsoRoleFunc fmkSsoRoleFunc:roleFunctions){
            FmkSsoFunc func = getSsoFunctionDAO().find(FmkSsoFunc.class, fmkSsoRoleFunc.getFuncId());
            if(!functions.contains(func)){
                functions.add(func);
            }
        }
        return functions != null ? FmkFuncDTOAssembler.toDtoList(functions) : null;
    }

    /**
     * Called on a successful login: it clears the failure counter and records the current time.
     * The user is not checked for null before use, so userId must name an existing row.
     */
    public void updateLastLoginDateTime(int userId) {
        FmkUser user = getUserDAO().find(userId);
        user.setFailCount(0);
        user.setLastSuccessLoginDateTime(new Date());

        // All five update methods in this class copy the current version into previousVersion just
        // before persist.
        user.setPreviousVersion(user.getVersion());
        this.getUserDAO().persist(user);
    }

    public void updateLastLogoutDateTime(int userId) {
        FmkUser user = getUserDAO().find(userId);
        user.setLastSuccessLogoutDateTime(new Date());

        user.setPreviousVersion(user.getVersion());
        this.getUserDAO().persist(user);
    }

    /**
     * Stores newPassword as it is passed in, with no change made here, and stamps the change time.
     */
    public void updateLastPasswordChangeDateTime(int userId, String newPassword) {
        FmkUser user = getUserDAO().find(userId);
        user.setLoginPassword(newPassword);
        user.setLastPasswordChangeDateTime(new Date());

        user.setPreviousVersion(user.getVersion());
        this.getUserDAO().persist(user);
    }

    /**
     * Looks the user up by login name, not id. As with the other updates, the name must belong to
     * an existing user.
     */
    public void updateLockFlag(String loginName, boolean flag) {
        FmkUser user = getUserDAO().findByLoginName(loginName);
        user.setLock(flag);

        user.setPreviousVersion(user.getVersion());
        this.getUserDAO().persist(user);
    }

    /**
     * Overwrites the counter with the value the caller computed; this method does not increment
     * it.
     */
    public void updateFailCount(String loginName, Integer failCount) {
        FmkUser user = getUserDAO().findByLoginName(loginName);
        user.setFailCount(failCount);

        user.setPreviousVersion(user.getVersion());
        this.getUserDAO().persist(user);
    }

    /**
     * An unknown login name reads as not locked.
     */
    public boolean getLockFlag(String loginName) {
        FmkUser user = getUserDAO().findByLoginName(loginName);
        if (CommonUtil.isNull(user)) {
            return false;
        }
        return user.getLock();
    }

    /**
     * Returns null for an unknown login name, which lets callers tell a missing user apart from a
     * count of 0.
     */
    public Integer getFailCount(String loginName) {
        FmkUser user = getUserDAO().findByLoginName(loginName);
        if (CommonUtil.isNull(user)) {
            return null;
        }
        return user.getFailCount();
    }

    @SuppressWarnings("deprecation")
	public void getLoginRequestMessage(HttpServletRequest request, HttpServletResponse response, String relayState) {
		try {
            // OpenSAML components must be initialized before building SAML objects
            DefaultBootstrap.bootstrap();
            // The issuer id names this application to the provider, and the consumer URL is where
            // the provider is asked to post its reply.
            String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
            String idpUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL");
			String consumerUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CONSUMER.URL");
			AuthnRequest authnRequest = buildAuthnRequestObject(issuerId, idpUrl, consumerUrl);

            String ksLocation = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.LOCATION");
            // Both passwords are kept encrypted in config and are decrypted just before use.
            String ksPwd = CryptoUtil.decrypt(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.KEYSTORE.PASSWORD"));
            String ksAlias = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.ALIAS");
            String pkPwd = CryptoUtil.decrypt(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.PRIVATEKEY.PASSWORD"));

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The stream is closed in finally, so a wrong password or a corrupt file does not
            // leave the file open.
            FileInputStream keystoreStream = new FileInputStream(new File(ksLocation));
            try {
                keyStore.load(keystoreStream, ksPwd.toCharArray());
            } finally {
                keystoreStream.close();
            }
            // The alias must name a private-key entry; the key password can differ from the
            // keystore password.
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ksAlias,
                    new KeyStore.PasswordProtection(pkPwd.toCharArray()));
            PrivateKey keyStorePrivateKey = pkEntry.getPrivateKey();
            BasicX509Credential credential = new BasicX509Credential();
            credential.setPrivateKey(keyStorePrivateKey);


            XMLObjectBuilderFactory builderFactory = org.opensaml.xml.Configuration.getBuilderFactory();
            // An AssertionConsumerService object is built and used only as a generic Endpoint.
            // Both of its locations are set to the provider URL, so the encoder posts the form
            // there.
            SAMLObjectBuilder endpointBuilder = (SAMLObjectBuilder) builderFactory
                    .getBuilder(AssertionConsumerService.DEFAULT_ELEMENT_NAME);
            org.opensaml.saml2.metadata.Endpoint samlEndpoint = (org.opensaml.saml2.metadata.Endpoint) endpointBuilder
                    .buildObject();
            samlEndpoint.setLocation(idpUrl);
            samlEndpoint.setResponseLocation(idpUrl);


            HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);

			BasicSAMLMessageContext context = new BasicSAMLMessageContext();
			context.setPeerEntityEndpoint(samlEndpoint);
			context.setOutboundSAMLMessage(authnRequest);
            context.setOutboundSAMLMessageSigningCredential(credential);
            context.setOutboundMessageTransport(responseAdapter);

            // Relay state is set only when it is non-empty, so the provider has something to
            // return with its reply only when the caller supplied a value.
            if (!CommonUtil.isNullOrEmpty(relayState)) {
                context.setRelayState(relayState);

            }

			// A new Velocity engine is built on each call and set to load templates from the
			// classpath, so the template path below is resolved against the classpath.
			VelocityEngine velocityEngine = new VelocityEngine();
			velocityEngine.setProperty("resource.loader", "classpath");
			velocityEngine.setProperty("classpath.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
			velocityEngine.init();
			HTTPPostEncoder encoder = new HTTPPostEncoder(velocityEngine,
					"/templates/saml2-post-simplesign-binding.vm");

            // The encoder reads everything it needs from the context (message, signing credential,
            // endpoint and transport), so all of those must be set before this call.
            encoder.encode(context);

        }
        catch(Exception ex) {
			ex.printStackTrace();
		}
    }

    /**
     * Turns a base64 SAML reply into a SamlUser and returns null for null input or for any reply
     * that getLoginResponseMessage rejects. Signature and condition failures are caught inside
     * getLoginResponseMessage and come back as null. Only errors raised in this method, such as a
     * bad date or an attribute of the wrong type, become the RuntimeException.
     */
    public SamlUser getSamlUser(String responseMessage){
        try{
            if (responseMessage == null) return null;
            Map<String, Object> result = getLoginResponseMessage(responseMessage);
            // Locale.US keeps the English month abbreviations parsable on any server locale. The
            // expected form is a two-digit day, a month abbreviation, a four-digit year and a time
            // whose milliseconds follow a colon.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS", Locale.US);
            // For a verified assertion getResult always stores sessionId and Subject, so a map
            // with fewer than two entries, such as the empty map from a reply without assertions,
            // yields null here.
            if(result !=null && result.size()>1){
                // String.valueOf turns a missing value into the text "null" rather than a null
                // reference.
                String username = String.valueOf(result.get("username"));
                String subject = String.valueOf(result.get("Subject"));
                // These casts need single-valued attributes: getResult stores a multi-valued
                // attribute as a List, and the cast then fails into the catch below.
                String lastname = CommonUtil.convertNullToEmpty((String)result.get("lastname"));
                String firstname = CommonUtil.convertNullToEmpty((String)result.get("firstname"));
                Object idamGroupsObj = result.get("IDAM_Groups");
                Object idamApplistObj = result.get("IDAM_AppList");

                List<String> idamGroups = new ArrayList<String>();
                List<String> idamApplist = new ArrayList<String>();

                String lastLoginTimeString = (String)result.get("lastlogintime");

                Date lastLoginTime = null;
                if (! CommonUtil.isNullOrEmpty(lastLoginTimeString)) {
                    lastLoginTime = formatter.parse(lastLoginTimeString);
                }
                SamlUser user = new SamlUser();
                user.setUserName(username);
                user.setSubject(subject);
                user.setLastname(lastname);
                user.setFirstname(firstname);

                // getResult stores one value as a String and several as a List. Both shapes are
                // turned into a list here. When the attribute is absent the setter is not called.
                if(idamApplistObj !=null){
                    if(idamApplistObj instanceof String){
                        idamApplist.add(idamApplistObj.toString());
                    }else if(idamApplistObj instanceof List){
                        idamApplist =(List)idamApplistObj;
                    }
                    user.setIdamApplist(idamApplist);
                }

                if(idamGroupsObj !=null){
                    if(idamGroupsObj instanceof String){
                        idamGroups.add(idamGroupsObj.toString());
                    }else if(idamGroupsObj instanceof List){
                        idamGroups =(List)idamGroupsObj;
                    }
                    user.setIdamGroups(idamGroups);
                }


                user.setLastLoginDateTime(lastLoginTime);

                return  user;

            }
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException("Login failure due to empty idAM User!");
        }
        return  null;
    }


    /**
	 * Get Response Message
	 */
    private Map<String, Object> getLoginResponseMessage(String responseMessage) {
        try {
            XMLObject responseXmlObj = null;

            responseXmlObj = unmarshall(responseMessage);

            if (CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.DEBUG", "0"))) {
                System.out.println("SAML return message = " + XmlElementToString(responseXmlObj));
            }

            Map<String, Object> result = getResult(responseXmlObj);
            return result;
        }
        catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
    }

    /**
     * Marshals the object back to DOM and serializes it to text. It is used only for the debug
     * print and returns null when any step fails.
     */
    private String XmlElementToString(XMLObject object) {
        String returnString = null;
        try {
            MarshallerFactory marshallerFactory = org.opensaml.Configuration.getMarshallerFactory();
            Marshaller marshaller = marshallerFactory.getMarshaller(object);
            Element element = marshaller.marshall(object);
            DOMSource domSource = new DOMSource(element);
            StringWriter writer = new StringWriter();
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, new StreamResult(writer));
            return writer.toString();
        }
        catch(Exception e){
            returnString = null;
        }
        return returnString;
    }


    /**
	 * Create and send the logout message
	 */
    @SuppressWarnings("deprecation")
	public void sendLogoutRequestMessage(HttpServletRequest request, HttpServletResponse response, String userId) {
        try {
            DefaultBootstrap.bootstrap();

            String ksLocation = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.LOCATION");
            String keyStorePwd = CryptoUtil.decrypt(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.KEYSTORE.PASSWORD"));
            String keyStoreAlias = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.ALIAS");

            String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
            String idpUrl = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL");

            String privateKeyPwd = CryptoUtil.decrypt(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.PRIVATEKEY.PASSWORD"));

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream keystoreStream = new FileInputStream(new File(ksLocation));
            try {
                keyStore.load(keystoreStream, keyStorePwd.toCharArray());
            } finally {
                keystoreStream.close();
            }
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyStoreAlias,
                    new KeyStore.PasswordProtection(privateKeyPwd.toCharArray()));
            PrivateKey keyStorePrivateKey = pkEntry.getPrivateKey();
            BasicX509Credential credential = new BasicX509Credential();
            credential.setPrivateKey(keyStorePrivateKey);
            // Unlike the login path, this credential also carries the public key from the
            // certificate stored under the same alias.
            credential.setPublicKey(keyStore.getCertificate(keyStoreAlias).getPublicKey());

            LogoutRequest logoutRequest = buildLogoutRequest(userId, issuerId, idpUrl);

            XMLObjectBuilderFactory builderFactory = org.opensaml.xml.Configuration.getBuilderFactory();
            SAMLObjectBuilder endpointBuilder = (SAMLObjectBuilder) builderFactory
                    .getBuilder(AssertionConsumerService.DEFAULT_ELEMENT_NAME);
            org.opensaml.saml2.metadata.Endpoint samlEndpoint = (org.opensaml.saml2.metadata.Endpoint) endpointBuilder
                    .buildObject();
            samlEndpoint.setLocation(idpUrl);
            samlEndpoint.setResponseLocation(idpUrl);

            HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
            // These headers keep the auto-posting logout page out of browser and proxy caches.
            responseAdapter.setHeader("Pragma", "no-cache");
            responseAdapter.setHeader("Cache-Control", "no-cache, no-store");

			BasicSAMLMessageContext context = new BasicSAMLMessageContext();
			context.setPeerEntityEndpoint(samlEndpoint);
			context.setOutboundSAMLMessage(logoutRequest);
            context.setOutboundSAMLMessageSigningCredential(credential);
            context.setOutboundMessageTransport(responseAdapter);



			VelocityEngine velocityEngine = new VelocityEngine();
			velocityEngine.setProperty("resource.loader", "classpath");
			velocityEngine.setProperty("classpath.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
			velocityEngine.init();
			HTTPPostEncoder encoder = new HTTPPostEncoder(velocityEngine,
					"/templates/saml2-post-simplesign-binding.vm");

            encoder.encode(context);


		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
    }


    /**
     * Fetches a user from the SOAP user service and returns null when the call fails or the result
     * is not a JudiciaryUser. The security channel selects the service namespace and the config
     * key for its base URL. A channel other than PORTAL or PROXY (in any letter case) leaves url
     * and both names null when they are passed to the service.
     */
    public JudiciaryUser getJudiciaryUserByPidProjectCode(String pid, String projectCode) {
        try {
            QName qnameService = null;
            QName qnamePort = null;
            URL url = null;
            String channel = AppResourceUtil.getInstance().getSecurityChannel();

            if ("PORTAL".equalsIgnoreCase(channel)) {
                qnameService = new QName("http://internal.webservice.portal.dalmevo.hk/", "UserServiceImplService");
                qnamePort = new QName("http://internal.webservice.portal.dalmevo.hk/", "UserServiceImplPort");
                // The path is appended straight after the configured base URL, so that value must
                // end with a slash.
                url = new URL(AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL") + "services/UserServiceImplPort?wsdl");
            } else if ("PROXY".equalsIgnoreCase(channel)) {
                qnameService = new QName("http://internal.webservice.proxy.dalmevo.hk/", "UserServiceImplService");
                qnamePort = new QName("http://internal.webservice.proxy.dalmevo.hk/", "UserServiceImplPort");
                url = new URL(AppResourceUtil.getInstance().getAppConfigData().getValue("PROXY.URL") + "services/UserServiceImplPort?wsdl");
            }
            UserServiceImplService service = new UserServiceImplService(url, qnameService);
            // The handler resolver is attached before the port is created, so the handlers apply
            // to calls made through that port.
            HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
            service.setHandlerResolver(handlerResolver);

            UserService port = service.getUserServiceImplPort(qnamePort);

            // The pid is URL-encoded in UTF-8 before sending; for example, a space becomes "+".
            FrameworkUser frameworkUser = port.getFrameworkUser(URLEncoder.encode(pid, "UTF-8"), projectCode);
            // The user type must match the text "JudiciaryUser" exactly, and the content must be
            // present; otherwise null is returned.
            if (frameworkUser == null || frameworkUser.getUserContent() == null || !"JudiciaryUser".equals(frameworkUser.getUserType()))
                return null;
            JudiciaryUser user = (JudiciaryUser) CommonUtil.toXMLObject(frameworkUser.getUserContent());
            return user;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an unsigned LogoutRequest that names the user by a transient NameID, with a new id
     * and the current time. Signing happens later in the encoder.
     */
    private LogoutRequest buildLogoutRequest(String userId, String issuerId, String idpUrl) throws Exception {
        NameID nameId = null;
        nameId = new NameIDBuilder().buildObject();
        nameId.setFormat("urn:oasis:names:tc:SAML:2.0:nameid-format:transient");
        nameId.setValue(userId);

        org.opensaml.saml2.core.impl.IssuerBuilder issuerBuilder = new org.opensaml.saml2.core.impl.IssuerBuilder();
        Issuer issuer = issuerBuilder.buildObject();
        issuer.setValue(issuerId);
        LogoutRequest logoutReq = new LogoutRequestBuilder().buildObject();
        // SAML ids are XML ID values, which cannot start with a digit, so the "_" prefix keeps the
        // id valid whatever generateID returns.
        logoutReq.setID("_" + CommonUtil.generateID());
        logoutReq.setIssueInstant(new DateTime());
        logoutReq.setIssuer(issuer);
        logoutReq.setDestination(idpUrl);
        logoutReq.setNameID(nameId);

        return logoutReq;
    }

    /**
     * Builds an unsigned SAML 2.0 AuthnRequest that asks for a transient NameID, allows the
     * provider to create one, and asks for the reply by HTTP-POST to consumerUrl.
     */
    private AuthnRequest buildAuthnRequestObject(String issuerId, String idpUrl, String consumerUrl) throws Exception {
        org.opensaml.saml2.core.impl.IssuerBuilder issuerBuilder = new org.opensaml.saml2.core.impl.IssuerBuilder();
        Issuer issuer = issuerBuilder.buildObject();
        issuer.setValue(issuerId);
        org.opensaml.saml2.core.impl.NameIDPolicyBuilder nameIdPolicyBuilder = new org.opensaml.saml2.core.impl.NameIDPolicyBuilder();
        NameIDPolicy nameIdPolicy = nameIdPolicyBuilder.buildObject();
        nameIdPolicy.setFormat("urn:oasis:names:tc:SAML:2.0:nameid-format:transient");
        nameIdPolicy.setAllowCreate(new Boolean(true));
        nameIdPolicy.setFormat("urn:oasis:names:tc:SAML:2.0:nameid-format:transient");
        DateTime issueInstant = new DateTime();
        org.opensaml.saml2.core.impl.AuthnRequestBuilder authRequestBuilder = new org.opensaml.saml2.core.impl.AuthnRequestBuilder();
        AuthnRequest authRequest = authRequestBuilder.buildObject();
        authRequest.setIssueInstant(issueInstant);
        authRequest.setProtocolBinding("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST");
        authRequest.setAssertionConsumerServiceURL(consumerUrl);
        authRequest.setIssuer(issuer);
        authRequest.setNameIDPolicy(nameIdPolicy);
        authRequest.setID("_" + CommonUtil.generateID());
        authRequest.setVersion(SAMLVersion.VERSION_20);
        authRequest.setDestination(idpUrl);

        return authRequest;
    }

    /**
     * Base64-decodes the reply, parses it and unmarshals the root element into the OpenSAML object
     * registered for that element. Calling bootstrap again makes this path work even when no
     * request was built earlier in the process.
     */
    private XMLObject unmarshall(String responseMessage) throws ConfigurationException, ParserConfigurationException, SAXException, IOException, UnmarshallingException {
        DefaultBootstrap.bootstrap();
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required because OpenSAML picks the unmarshaller by the element's
        // namespace and local name.
        documentBuilderFactory.setNamespaceAware(true);
        // the SAML response comes from the client; reject DOCTYPEs to block external entities
        documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
        byte[] base64DecodedResponse = Base64.decode(responseMessage);
        ByteArrayInputStream is = new ByteArrayInputStream(base64DecodedResponse);
        Document document = docBuilder.parse(is);
        Element element = document.getDocumentElement();
        UnmarshallerFactory unmarshallerFactory = org.opensaml.Configuration.getUnmarshallerFactory();
        Unmarshaller unmarshaller = unmarshallerFactory.getUnmarshaller(element);

        return unmarshaller.unmarshall(element);
    }

    /**
     * Returns null for a logout reply. For a login reply with no assertions it returns an empty
     * map. Otherwise it verifies the first assertion and maps its id, subject and attributes.
     */
    private Map<String, Object> getResult(XMLObject responseXmlObj) throws Exception
    {
        // The test is a substring match on the DOM node name, so a prefixed name such as
        // "samlp:LogoutResponse" also matches.
        if (responseXmlObj.getDOM().getNodeName().indexOf("LogoutResponse") > -1) {
            return null;
        }

        // Any root element other than a logout response is cast to Response; a different SAML
        // message fails the cast, and the caller turns that into null.
        org.opensaml.saml2.core.Response response = (org.opensaml.saml2.core.Response) responseXmlObj;

        List<org.opensaml.saml2.core.Assertion> assertions = response.getAssertions();
        Map<String, Object> resutls = new HashMap<String, Object> ();
        if (assertions != null && assertions.size() > 0)
        {
            // Only the first assertion is checked and read; any later assertions are ignored.
            org.opensaml.saml2.core.Assertion assertion = (org.opensaml.saml2.core.Assertion) response.getAssertions().get(0);

            // Trust the assertion only when the identity provider (its certificate SSO.IDP.CERT.ALIAS in the SSO keystore)
            // signed it or its response, it is the provider's, for this application (SSO.ISSUER.ID) and in force
            Signature signature = response.getSignature() != null ? response.getSignature() : assertion.getSignature();
            if (signature == null) {
                throw new SecurityException("The SAML response is not signed");
            }
            // The SSO keystore is reloaded on every reply. Only the provider's certificate is read
            // from it, so no key password is needed.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream keystoreStream = new FileInputStream(new File(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.LOCATION")));
            try {
                keyStore.load(keystoreStream, CryptoUtil.decrypt(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.CERT.KEYSTORE.PASSWORD")).toCharArray());
            } finally {
                keystoreStream.close();
            }
            BasicX509Credential idpCredential = new BasicX509Credential();
            idpCredential.setEntityCertificate((X509Certificate) keyStore.getCertificate(AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.CERT.ALIAS")));
            // The profile check comes before the cryptographic check, and either one throws on
            // failure.
            new SAMLSignatureProfileValidator().validate(signature);
            new SignatureValidator(idpCredential).validate(signature);
            String issuerId = AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.ISSUER.ID");
            Conditions conditions = assertion.getConditions();
            // The flag starts false when there are no audience restrictions. Each restriction must
            // then list the issuer id among its audiences. For example, with issuer id X, the
            // restrictions [A, X] and [B] give true then false, and the assertion is rejected.
            boolean forThisApplication = !conditions.getAudienceRestrictions().isEmpty();
            for (AudienceRestriction audienceRestriction : conditions.getAudienceRestrictions()) {
                boolean named = false;
                for (Audience audience : audienceRestriction.getAudiences()) {
                    named |= issuerId.equals(audience.getAudienceURI());
                }
                forThisApplication &= named;
            }
            // NotBefore must not be in the future and NotOnOrAfter must be in the future. Both
            // must be present, because a missing one raises an exception that the caller turns
            // into null. The assertion issuer must equal the configured provider URL exactly.
            if (!forThisApplication || conditions.getNotBefore().isAfterNow() || !conditions.getNotOnOrAfter().isAfterNow()
                    || !AppResourceUtil.getInstance().getAppConfigData().getValue("SSO.IDP.URL").equals(assertion.getIssuer().getValue())) {
                throw new SecurityException("The assertion is not the identity provider's for this application, or not in force");
            }

            // The assertion id is kept as sessionId, and the subject NameID value is kept under
            // "Subject", which getSamlUser reads.
            resutls.put("sessionId", assertion.getID());
            String subject = assertion.getSubject().getNameID().getValue();

            resutls.put("Subject", subject);


            List<AttributeStatement> attributeStatementList=assertion.getAttributeStatements();
            if (attributeStatementList !=null){

                Iterator<AttributeStatement> attribStatIter =attributeStatementList.iterator();

                while (attribStatIter.hasNext()){
                    AttributeStatement statment=attribStatIter.next();

                    List<Attribute> attributesList=statment.getAttributes();

                    Iterator<Attribute> attributesIter=attributesList.iterator();

                    while(attributesIter.hasNext()){
                        Attribute attrib=attributesIter.next();

                        List<XMLObject> values=attrib.getAttributeValues();
                        List<String> attribValues = new ArrayList<String>();
                        // Attributes with several values are stored as a List of their text
                        // contents, and one value is stored as a String. An attribute with no
                        // values adds no key, and a name that appears again overwrites the earlier
                        // entry.
                        if (values!=null && values.size()>1){
                            for(XMLObject value:values){
                                Element element =value.getDOM();
                                String attribValue=element.getTextContent();
                                attribValues.add(attribValue);

                            }
                            resutls.put(attrib.getName(),attribValues);

                        }else if(values!=null && values.size()==1){
                            Element element =values.get(0).getDOM();
                            String attribValue=element.getTextContent();
                            resutls.put(attrib.getName(),attribValue);

                        }


                    }
                }
            }
        }


        return resutls;
    }
}
