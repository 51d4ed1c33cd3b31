package hk.dalmevo.fmk.ejb.webservice;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppPropertiesUtil;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.Base64Util;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.webservice.WebserviceHeader;
import hk.dalmevo.fmk.ejb.webservice.security.UTPasswordCallback;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.binding.soap.SoapHeader;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.cxf.wsdl.WSDLManager;
import org.apache.cxf.wsdl11.WSDLManagerImpl;

/**
 * Web Service Client handler to build the WS client proxy.
 */
public final class WSClientHandler {

	/** The URL delimiter. */
	private static final String URL_DELIMITER = ";";

	/** The Constant DEFAULT_DISABLED. */
	private static final String DEFAULT_DISABLED = "false";

	/** The Constant BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG. */
	public static final String BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG = "PROJECT_CONFIG";

	/** The Constant BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG. */
	public static final String BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG = "AUDIT_CONFIG";

	/** The Constant BASIC_AUTH_SRV_TYPE_OTHERS. */
	public static final String BASIC_AUTH_SRV_TYPE_OTHERS = "OTHERS";

	/** The Constant DEFAULT_JUDICIARY_USER_NAME. */
	public static final String DEFAULT_JUDICIARY_USER_NAME = "System";

	/** Web Service Client Handler Type - Certification. */
	private static final int CLIENT_HDLR_TYPE_CERT = 1;

	/** WSS-Security web service client handler type 2. (UsernameToken ) */
	private static final int CLIENT_HDLR_TYPE_WS_SECURITY = 2;

	/** Basic-Auth+UsernameToken client handler type 3. */
	private static final int CLIENT_HDLR_TYPE_BASIC_AUTH = 3;

	private static final FmkLogger logger = new FmkLogger(WSClientHandler.class);

	/**
	 * Get WebService Client endpoint by WebService configuration code.
	 * 
	 * @param webservceCfgCode
	 * @return
	 */
	public static String getEndpointByWSConfigCode(String webservceCfgCode) {
		// Throws rather than returning null, so a missing configuration row surfaces here instead
		// of as a null endpoint later on.
		FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg()
				.getValue(webservceCfgCode);
		if (CommonUtil.isNull(webserviceCfgDTO)) {
			throw new RuntimeException("Web service configuration is missing for code[" + webservceCfgCode
					+ "] of the table [CFMK_WS_CFG] !");
		}
		return webserviceCfgDTO.getEndpoint();
	}

	/**
	 * Get FmkWebserviceCfgDTO by web service configuration code.
	 * 
	 * @param webservceCfgCode
	 * @return
	 */
	private static FmkWebserviceCfgDTO getFmkWebserviceCfgDTOByWSConfigCode(String webservceCfgCode) {
		FmkWebserviceCfgDTO webserviceCfgDTO = AppResourceUtil.getInstance().getAppWebserviceCfg()
				.getValue(webservceCfgCode);
		if (CommonUtil.isNull(webserviceCfgDTO)) {
			throw new RuntimeException("Web service configuration is missing for code[" + webservceCfgCode
					+ "] of the table [CFMK_WS_CFG] !");
		}
		return webserviceCfgDTO;
	}

	/**
	 * separate cluster endpoint like http://:1010/AuditLogWSService/AuditLogWS;
	 * http://:2010/AuditLogWSService/AuditLogWS;
	 * http://:3010/AuditLogWSService/AuditLogWS.
	 * 
	 * @param clusterEndpoint the cluster endpoint
	 * 
	 * @return single endpoint if not cluster
	 */
	private static String[] splitClusterEndpoint(String clusterEndpoint) {

		// A null or empty string yields null, and every failover loop that checks for it then
		// returns null instead of a client.
		if (CommonUtil.isNullOrEmpty(clusterEndpoint)) {
			return null;
		}

		StringTokenizer tokens = new StringTokenizer(clusterEndpoint, URL_DELIMITER);

		// Reached only when the string has no text except delimiters (for example ";;"). The raw
		// string is then returned as the single endpoint.
		if (tokens.countTokens() == 0) {
			return new String[] { clusterEndpoint };
		}

		String[] endpoints = new String[tokens.countTokens()];

		for (int i = 0; tokens.hasMoreTokens(); i++) {
			endpoints[i] = tokens.nextToken();
		}
		return endpoints;

	}

	/**
	 * test that the endpoint can be connected and read.
	 *
	 * @param endpoint the endpoint to be tested
	 */
	private static void testEndpoint(String endpoint) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(endpoint);

			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			byte[] data = new byte[1024];
			int length;
			bos = new ByteArrayOutputStream();

			// The data is read to the end of the stream and then discarded; only the absence of an
			// exception matters.
			while ((length = is.read(data)) > 0) {
				bos.write(data, 0, length);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The connection is disconnected before the streams are closed. A close failure here
			// also becomes a RuntimeException and replaces any earlier exception.
			if (!CommonUtil.isNull(conn)) {
				conn.disconnect();
			}
			if (!CommonUtil.isNull(bos)) {
				try {
					bos.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			if (!CommonUtil.isNull(is)) {
				try {
					is.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}

	}

	/**
	 * Get the web service client by Certification.
	 * 
	 * @param <T>      the generic type
	 * @param user     the current user
	 * @param clazz    the web service client
	 * @param endpoint the endpoint
	 * 
	 * @return web service client
	 */
	public static <T> T handleMessage(JudiciaryUser user, Class<T> clazz, String endpoint) {
		return handleMessage(user, clazz, endpoint, false, null);
	}

	/**
	 * Get the web service client by Certification.
	 * 
	 * @param <T>      the generic type
	 * @param user     the current user
	 * @param clazz    the web service client
	 * @param endpoint the endpoint
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return web service client
	 */
	public static <T> T handleMessage(JudiciaryUser user, Class<T> clazz, String endpoint, boolean supportXA) {
		return handleMessage(user, clazz, endpoint, supportXA, null);
	}

	/**
	 * Get the web service client by Certification.
	 * 
	 * @param <T>             the generic type
	 * @param user            the current user
	 * @param clazz           the web service client
	 * @param webservceCfgCode the web service configuration code
	 * 
	 * @return web service client
	 */
	public static <T> T handleMessageByWSCode(JudiciaryUser user, Class<T> clazz, String webservceCfgCode) {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessage(user, clazz, endpoint, false, webserviceCfgDTO);
	}

	/**
	 * Get the web service client by Certification.
	 * 
	 * @param <T>             the generic type
	 * @param user            the current user
	 * @param clazz           the web service client
	 * @param webservceCfgCode the web service configuration code
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return web service client
	 */
	public static <T> T handleMessageByWSCode(JudiciaryUser user, Class<T> clazz, String webservceCfgCode,
			boolean supportXA) {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessage(user, clazz, endpoint, supportXA, webserviceCfgDTO);
	}

	/**
	 * the common method to get the web service client by Certification.
	 * 
	 * @param <T>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param endpoint        the endpoint
	 * @param supportXA the support XA transaction or not
	 * @param webserviceCfgDTO the web service configuration
	 * 
	 * @return the t
	 */
	private static <T> T handleMessage(JudiciaryUser user, Class<T> clazz, String endpoint, boolean supportXA,
			FmkWebserviceCfgDTO webserviceCfgDTO) {
		// read WS certification not use flag
		boolean isDisableCertAuth = CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData()
				.getValue("WS.DISABLE.CERT.AUTH", DEFAULT_DISABLED));

		// Basic Auth + UsernameToken is used
		if (isDisableCertAuth) {
			// The OTHERS service type keeps the given endpoint, because only PROJECT_CONFIG and
			// AUDIT_CONFIG replace it with a URL from the properties file.
			return handleMessageByBasicAuth(user, clazz, BASIC_AUTH_SRV_TYPE_OTHERS, endpoint,
					ProjCdAccessor.class);
		}

		String[] endpoints = splitClusterEndpoint(endpoint);

		if (CommonUtil.isNull(endpoints) || endpoints.length == 0) {
			return null;
		}

		// Members are tried in the order listed. An exception from testEndpoint or from building
		// the client moves on to the next member. Only the failure of the last member is thrown,
		// and its message carries the full ";" list.
		for (int i = 0; i < endpoints.length; i++) {
			try {
				testEndpoint(endpoints[i]);
				return (T) handleMessageImpl(CLIENT_HDLR_TYPE_CERT, user, clazz, endpoints[i], null, null, null, null,
						supportXA, webserviceCfgDTO);
			} catch (Exception e) {
				// Earlier failures go only to stdout and stderr, not to the logger, so a failover
				// succeeds without any error being raised.
				if (i < endpoints.length - 1) {
					System.out.println("Cluster endpoint[" + i + "] = \"" + endpoints[i]
							+ "\" cannot connect. Failover to other cluster member");
					e.printStackTrace();
				} else {
					throw new RuntimeException("All Cluster member [" + endpoint + "] cannot connect", e);
				}
			}
		} // end for

		// Reached only when the array is empty, which the check above already excludes, so every
		// non-empty list either returns a client or throws.
		return null;

	}

	/**
	 * Handle message for uam.
	 * 
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param endpoint the endpoint
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessage4UAM(Class<T> clazz, String endpoint) throws Exception {
		return handleMessage4UAM(clazz, endpoint, false, null);
	}

	/**
	 * Handle message for uam.
	 * 
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param endpoint the endpoint
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessage4UAM(Class<T> clazz, String endpoint, boolean supportXA) throws Exception {
		return handleMessage4UAM(clazz, endpoint, supportXA, null);
	}

	/**
	 * Handle message for uam.
	 * 
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param webservceCfgCode the web service configuration code
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessage4UAMByWSCode(Class<T> clazz, String webservceCfgCode) throws Exception {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessage4UAM(clazz, endpoint, false, webserviceCfgDTO);
	}

	/**
	 * Handle message for uam.
	 * 
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param webservceCfgCode the web service configuration code
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessage4UAMByWSCode(Class<T> clazz, String webservceCfgCode, boolean supportXA)
			throws Exception {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessage4UAM(clazz, endpoint, supportXA, webserviceCfgDTO);
	}

	/**
	 * the common method to handle message for web service of UAM.
	 * 
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param endpoint the endpoint
	 * @param supportXA the support XA transaction or not
	 * @param webserviceCfgDTO the web service configuration
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	@SuppressWarnings("unchecked")
	private static <T> T handleMessage4UAM(Class<T> clazz, String endpoint, boolean supportXA,
			FmkWebserviceCfgDTO webserviceCfgDTO) throws Exception {

		Object client = null;

		// With XA support the port is built from the WSDL fetched at the endpoint, so the endpoint
		// must serve its WSDL. The first port found is used.
		if (supportXA) {
			WSDLManager wsdl = new WSDLManagerImpl();
			Definition def = wsdl.getDefinition(endpoint);
			Service service = Service.create(new URL(endpoint), def.getQName());
			client = service.getPort(service.getPorts().next(), clazz);
			List<Handler> handlers = new ArrayList<Handler>();
			// The JTA-over-WS-AT bridge and WS-TX handlers are not served here, so the chain stays
			// empty; no caller asks for XA.
			((BindingProvider) client).getBinding().setHandlerChain(handlers);

		} else {
			// The non-XA path adds logging interceptors in both directions, so request and
			// response messages of UAM calls are logged.
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(clazz);
			factory.setAddress(endpoint);
			factory.getInInterceptors().add(new LoggingInInterceptor());
			factory.getOutInterceptors().add(new LoggingOutInterceptor());
			client = factory.create();
		}

		Client proxy = ClientProxy.getClient(client);

		if (!CommonUtil.isNull(webserviceCfgDTO)) {

			// MTOM and timeouts are applied only when a configuration row is given. Callers
			// passing a raw endpoint get the library defaults.
			if (webserviceCfgDTO.getMtomEnabled()) {
				Binding binding = ((BindingProvider) client).getBinding();
				((SOAPBinding) binding).setMTOMEnabled(true);
			}

			if (!CommonUtil.isNull(webserviceCfgDTO.getWebserviceClientTimeout())) {
				// The configured timeout is in seconds and is converted to milliseconds, for
				// example "30" gives 30000 for both connect and receive. A non-numeric value
				// throws NumberFormatException here.
				int wsTimeout = Integer.parseInt(webserviceCfgDTO.getWebserviceClientTimeout());
				HTTPConduit http = (HTTPConduit) proxy.getConduit();
				HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
				httpClientPolicy.setConnectionTimeout((wsTimeout * 1000));
				httpClientPolicy.setReceiveTimeout((wsTimeout * 1000));
				http.setClient(httpClientPolicy);
			}

		}

		List<Header> headers = new ArrayList<Header>();

		try {
			// The UAMWS keystore entry supplies the certificate whose digest is sent as the
			// security token.
			FmkCertDTO fmkCertDTO = AppResourceUtil.getInstance().getAppCertificate().getValue("UAMWS");
			// load a keystore from the certificate stream with given password
			KeyStore keystore = KeyStore.getInstance("JKS");
			keystore.load(fmkCertDTO.getCertificateInputStream(), fmkCertDTO.getDecryptedPassword().toCharArray());
			// SHA-512 digest of the Base64 encoded certificate
			Certificate cert = keystore.getCertificate(fmkCertDTO.getAlias());
			// The digest is taken over the Base64 text of the encoded certificate, using the
			// platform default charset, and not over the raw bytes. The result is Base64-encoded
			// again, so the token is always 88 characters for a 64-byte SHA-512 digest.
			byte[] certBuf = cert.getEncoded();
			String certResult = Base64Util.encodeToString(certBuf);
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			md.update(certResult.getBytes());
			byte[] digestBuf = md.digest();
			String digString = Base64Util.encodeToString(digestBuf);
			SOAPFactory sf = SOAPFactory.newInstance();
			SOAPElement securityElement = sf.createElement("Security", "ns1", "n1");
			securityElement.setAttribute("soap:actor", "http://schemas.xmlsoap.org/soap/actor/next");
			// mustUnderstand is "0", so a receiver that does not process this header may ignore
			// it.
			securityElement.setAttribute("soap:mustUnderstand", "0");

			SOAPElement authElement = sf.createElement("BinarySecurityToken", "n1", "n1");
			authElement.addTextNode(digString);
			securityElement.addChildElement(authElement);
			SoapHeader securityHeader = new SoapHeader(
					new QName(null, "Security"),
					securityElement);
			headers.add(securityHeader);
			proxy.getRequestContext().put(Header.HEADER_LIST, headers);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return (T) clazz.cast(client);
	}

	/**
	 * Handle message by basic auth.
	 * 
	 * @param <T>          the generic type
	 * @param <C>          the generic type
	 * @param user         the user
	 * @param clazz        the clazz
	 * @param serviceType  the service type
	 * @param endpoint     the endpoint
	 * @param clazzProjCd  the clazz proj cd
	 * 
	 * @return the t
	 */
	public static <T, C extends ProjCdAccessor> T handleMessageByBasicAuth(JudiciaryUser user, Class<T> clazz,
			String serviceType, String endpoint, Class<C> clazzProjCd) {
		// Delegates with XA disabled and no configuration row, so MTOM and timeouts are not set.
		return handleMessageByBasicAuth(user, clazz, serviceType, endpoint, clazzProjCd, false, null);
	}

	/**
	 * Handle message by basic auth.
	 * 
	 * @param <T>          the generic type
	 * @param <C>          the generic type
	 * @param user         the user
	 * @param clazz        the clazz
	 * @param serviceType  the service type
	 * @param endpoint     the endpoint
	 * @param clazzProjCd  the clazz proj cd
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 */
	public static <T, C extends ProjCdAccessor> T handleMessageByBasicAuth(JudiciaryUser user, Class<T> clazz,
			String serviceType, String endpoint, Class<C> clazzProjCd, boolean supportXA) {
		return handleMessageByBasicAuth(user, clazz, serviceType, endpoint, clazzProjCd, supportXA, null);
	}

	/**
	 * Handle message by basic auth.
	 * 
	 * @param <T>             the generic type
	 * @param <C>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param serviceType     the service type
	 * @param webservceCfgCode the web service configuration code
	 * @param clazzProjCd     the clazz proj cd
	 * 
	 * @return the t
	 */
	public static <T, C extends ProjCdAccessor> T handleMessageByBasicAuthByWSCode(JudiciaryUser user, Class<T> clazz,
			String serviceType, String webservceCfgCode, Class<C> clazzProjCd) {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessageByBasicAuth(user, clazz, serviceType, endpoint, clazzProjCd, false, webserviceCfgDTO);
	}

	/**
	 * Handle message by basic auth.
	 * 
	 * @param <T>             the generic type
	 * @param <C>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param serviceType     the service type
	 * @param webservceCfgCode the web service configuration code
	 * @param clazzProjCd     the clazz proj cd
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 */
	public static <T, C extends ProjCdAccessor> T handleMessageByBasicAuthByWSCode(JudiciaryUser user, Class<T> clazz,
			String serviceType, String webservceCfgCode, Class<C> clazzProjCd, boolean supportXA) {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessageByBasicAuth(user, clazz, serviceType, endpoint, clazzProjCd, supportXA, webserviceCfgDTO);
	}

	/**
	 * the common method handle message by basic auth.
	 * 
	 * @param <T>          the generic type
	 * @param <C>          the generic type
	 * @param user         the user
	 * @param clazz        the clazz
	 * @param serviceType  the service type
	 * @param endpoint     the endpoint
	 * @param clazzProjCd  the clazz proj cd
	 * @param supportXA the support XA transaction or not
	 * @param webserviceCfgDTO the web service configuration
	 * 
	 * @return the t
	 */
	private static <T, C extends ProjCdAccessor> T handleMessageByBasicAuth(JudiciaryUser user, Class<T> clazz,
			String serviceType, String endpoint, Class<C> clazzProjCd, boolean supportXA,
			FmkWebserviceCfgDTO webserviceCfgDTO) {
		String userId;
		String password;
		try {
			// The service type is validated first; an unknown type throws before any endpoint is
			// tried.
			String[] params = checkBasicAuthPropertiesFile(serviceType);
			userId = params[0];
			password = params[1];

			if (BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(serviceType)
					|| BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(serviceType)) {
				// For the two config service types the caller's endpoint is ignored and replaced
				// by the URL from the properties file.
				endpoint = params[2];
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		String[] endpoints = splitClusterEndpoint(endpoint);

		if (CommonUtil.isNull(endpoints) || endpoints.length == 0) {
			return null;
		}

		for (int i = 0; i < endpoints.length; i++) {
			try {
				testEndpoint(endpoints[i]);
				return (T) handleMessageImpl(CLIENT_HDLR_TYPE_BASIC_AUTH, user, clazz, endpoints[i], userId, password,
						serviceType, clazzProjCd, supportXA, webserviceCfgDTO);
			} catch (Exception e) {
				if (i < endpoints.length - 1) {
					System.out.println("Cluster endpoint[" + i + "] = \"" + endpoints[i]
							+ "\" cannot connect. Failover to other cluster member");
					e.printStackTrace();
				} else {
					throw new RuntimeException("All Cluster member [" + endpoint + "] cannot connect", e);
				}
			}
		} // end for

		return null;

	}

	/**
	 * Handle message by web service security.
	 * 
	 * @param <T>      the generic type
	 * @param user     the current user
	 * @param clazz    the web service client
	 * @param endpoint the endpoint
	 * @param userId   the user id
	 * @param password the password
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessageByWebServiceSecurity(JudiciaryUser user, Class<T> clazz, String endpoint,
			String userId, String password) throws Exception {
		return handleMessageByWebServiceSecurity(user, clazz, endpoint, userId, password, false, null);
	}

	/**
	 * Handle message by web service security.
	 * 
	 * @param <T>      the generic type
	 * @param user     the current user
	 * @param clazz    the web service client
	 * @param endpoint the endpoint
	 * @param userId   the user id
	 * @param password the password
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessageByWebServiceSecurity(JudiciaryUser user, Class<T> clazz, String endpoint,
			String userId, String password, boolean supportXA) throws Exception {
		return handleMessageByWebServiceSecurity(user, clazz, endpoint, userId, password, supportXA, null);
	}

	/**
	 * Handle message by web service security by WS configuration code.
	 * 
	 * @param <T>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param webservceCfgCode the web service configuration code
	 * @param userId          the user id
	 * @param password        the password
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessageByWebServiceSecurityByWSCode(JudiciaryUser user, Class<T> clazz,
			String webservceCfgCode, String userId, String password) throws Exception {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessageByWebServiceSecurity(user, clazz, endpoint, userId, password, false, webserviceCfgDTO);
	}

	/**
	 * Handle message by web service security by WS configuration code.
	 * 
	 * @param <T>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param webservceCfgCode the web service configuration code
	 * @param userId          the user id
	 * @param password        the password
	 * @param supportXA the support XA transaction or not
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	public static <T> T handleMessageByWebServiceSecurityByWSCode(JudiciaryUser user, Class<T> clazz,
			String webservceCfgCode, String userId, String password, boolean supportXA) throws Exception {
		FmkWebserviceCfgDTO webserviceCfgDTO = getFmkWebserviceCfgDTOByWSConfigCode(webservceCfgCode);
		String endpoint = webserviceCfgDTO.getEndpoint();
		return handleMessageByWebServiceSecurity(user, clazz, endpoint, userId, password, supportXA, webserviceCfgDTO);
	}

	/**
	 * Handle message by web service security.
	 * 
	 * @param <T>             the generic type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param endpoint        the endpoint
	 * @param userId          the user id
	 * @param password        the password
	 * @param supportXA the support XA transaction or not
	 * @param webserviceCfgDTO the web service configuration
	 * 
	 * @return the t
	 * @throws Exception the exception
	 */
	private static <T> T handleMessageByWebServiceSecurity(JudiciaryUser user, Class<T> clazz, String endpoint,
			String userId, String password, boolean supportXA, FmkWebserviceCfgDTO webserviceCfgDTO) throws Exception {
		// Either credential missing makes both come from the application configuration. Both are
		// then decrypted, so values passed in must already be encrypted.
		String[] params = checkWebServiceSecurity(userId, password);
		userId = params[0];
		password = params[1];

		// Unlike the other paths there is no null check here, so a null or empty endpoint fails at
		// endpoints.length.
		String[] endpoints = splitClusterEndpoint(endpoint);

		for (int i = 0; i < endpoints.length; i++) {
			try {
				testEndpoint(endpoints[i]);
				return (T) handleMessageImpl(CLIENT_HDLR_TYPE_WS_SECURITY, user, clazz, endpoints[i], userId, password,
						null, null, supportXA, webserviceCfgDTO);
			} catch (Exception e) {
				if (i < endpoints.length - 1) {
					System.out.println("Cluster endpoint[" + i + "] = \"" + endpoints[i]
							+ "\" cannot connect. Failover to other cluster member");
					e.printStackTrace();
				} else {
					throw new RuntimeException("All Cluster member [" + endpoint + "] cannot connect", e);
				}
			}
		} // end for

		return null;

	}

	/**
	 * client - proxy factory bean exchange.
	 *
	 * @param <T>             the generic type
	 * @param <C>             the generic type
	 * @param clientHdlrType  client handler type
	 * @param user            the user
	 * @param clazz           the clazz
	 * @param endpoint        the endpoint
	 * @param userId          the user id
	 * @param password        the password
	 * @param serviceType     the service type
	 * @param clazzProjCd     the clazz proj cd
	 * @param supportXA the support XA transaction or not
	 * @param webserviceCfgDTO the web service configuration
	 * @return the t
	 * @throws Exception the exception
	 */
	@SuppressWarnings({ "unchecked" })
	private static <T, C extends ProjCdAccessor> T handleMessageImpl(int clientHdlrType, JudiciaryUser user,
			Class<T> clazz, String endpoint, String userId, String password, String serviceType, Class<C> clazzProjCd,
			boolean supportXA, FmkWebserviceCfgDTO webserviceCfgDTO) throws Exception {

		// project code
		String projectCode = ProjCdAccessor.getInstance().getProjCd();

		if (clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH) {
			// basic auth takes the project code from a new instance of the given accessor class
			projectCode = clazzProjCd.newInstance().getProjCd();
		}

		Object client = null;

		// Same client construction as the UAM path, except that the non-XA proxy here has no
		// logging interceptors.
		if (supportXA) {
			WSDLManager wsdl = new WSDLManagerImpl();
			Definition def = wsdl.getDefinition(endpoint);
			Service service = Service.create(new URL(endpoint), def.getQName());
			client = service.getPort(service.getPorts().next(), clazz);
			List<Handler> handlers = new ArrayList<Handler>();
			((BindingProvider) client).getBinding().setHandlerChain(handlers);

		} else {
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(clazz);
			factory.setAddress(endpoint);
			client = factory.create();
		}
		
		Client proxy = ClientProxy.getClient(client);

		if (!CommonUtil.isNull(webserviceCfgDTO)) {

			if (webserviceCfgDTO.getMtomEnabled()) {
				Binding binding = ((BindingProvider) client).getBinding();
				((SOAPBinding) binding).setMTOMEnabled(true);
			}

			if (!CommonUtil.isNull(webserviceCfgDTO.getWebserviceClientTimeout())) {
				int wsTimeout = Integer.parseInt(webserviceCfgDTO.getWebserviceClientTimeout());
				HTTPConduit http = (HTTPConduit) proxy.getConduit();
				HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
				httpClientPolicy.setConnectionTimeout((wsTimeout * 1000));
				httpClientPolicy.setReceiveTimeout((wsTimeout * 1000));
				http.setClient(httpClientPolicy);
			}

		}

		List<Header> headersList = new ArrayList<Header>();

		WebserviceHeader webserviceHeader = new WebserviceHeader();

		// The timestamp has millisecond precision and is 17 digits long. Together with the project
		// code it forms the token "<projectCode>,<yyyyMMddHHmmssSSS>".
		String tokenTime = DateUtil.dateToString(new Date(), "yyyyMMddHHmmssSSS"); // require millisecond;

		String token = projectCode + "," + tokenTime;

		String encryptedToken = null;

		// encrypt token
		if (clientHdlrType == CLIENT_HDLR_TYPE_CERT) {

			FmkCertDTO cert = AppResourceUtil.getInstance().getAppCertificate().getValue("FRAMEWORK");

			// A missing FRAMEWORK certificate aborts client creation. Inside the failover loop
			// this counts as a connection failure of that member.
			if (CommonUtil.isNull(cert)) {
				throw new RuntimeException("The certificate is missing ");
			}

			encryptedToken = CryptoUtil.encryptWithPrivateKey(cert.getCertificateInputStream(),
					cert.getDecryptedPassword(), cert.getAlias(), token);

		} else if (clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY || clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH) {
			// here no encrpty
			// use username token instead
			encryptedToken = token;
		}

		
		/*
		 * log in user put into the web service header:
		 * taken from the given user, or the System user for the config services
		 */
		if (clientHdlrType == CLIENT_HDLR_TYPE_CERT || clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY
				|| (clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_OTHERS.equals(serviceType))) {
			webserviceHeader.setLoginName((String) user.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));
			webserviceHeader.setUid((String) user.getPropertyByUserType("UID", "UID"));
			
			// set AppData
			ApplicationData appData = user.getAppData();
			// The log key is copied only when it is present, so headers for users without
			// application data omit it.
			if (appData!=null && !CommonUtil.isNullOrEmpty(appData.getLogKey())) {
				 webserviceHeader.setLogKey(appData.getLogKey());
			}    
		} else if (clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH
				&& (BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(serviceType)
						|| BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(serviceType))) {// set
																					// System
																					// user
			webserviceHeader.setLoginName(DEFAULT_JUDICIARY_USER_NAME);
		}

		

		/*
		 * User type
		 */
		if (user != null && user.getUserType() != null) {
			webserviceHeader.setUserType(user.getUserType());
		}
		// default to internal user type
		else {
			webserviceHeader.setUserType("INTU");
		}

		// set Organisation name for internal and external user
		if ("INTU".equals(webserviceHeader.getUserType())
				|| "JJOU".equals(webserviceHeader.getUserType())) {
			webserviceHeader.setOrganisationName("Judiciary");
		} else if ("EXTU".equals(webserviceHeader.getUserType())) {
			webserviceHeader.setOrganisationName((String) user.getExternalUserProperty("ORGANISATION_NAME"));
		}

		webserviceHeader.setProjectCode(projectCode);
		webserviceHeader.setToken(encryptedToken);

		Header tokenHeader = null;
		// Certificate mode and the config services send the header with an empty namespace. OTHERS
		// and WS-Security use the fmk namespace. The receiving side expects the matching form.
		if (clientHdlrType == CLIENT_HDLR_TYPE_CERT
				|| (clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(serviceType))
				|| (clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(serviceType))) {

			tokenHeader = new Header(new QName("", "wsheader"), CommonUtil.toXMLString(webserviceHeader),
					new JAXBDataBinding(String.class));
		} else if ((clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_OTHERS.equals(serviceType))
				|| (clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY)) {

			tokenHeader = new Header(new QName("http://webservice.fmk.dalmevo.hk/", "wsheader", "fmk"),
					CommonUtil.toXMLString(webserviceHeader),
					new JAXBDataBinding(String.class));
		}
		// tokenHeader is non-null for every handler type this class passes in, because each
		// combination matches one of the branches above.
		headersList.add(tokenHeader);

		proxy.getRequestContext().put(Header.HEADER_LIST, headersList);

		// The UsernameToken is added only for the modes whose token was left unencrypted.
		if (clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY || clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH) {
			setPasswordCallback(proxy, userId, password);
		}

		return (T) clazz.cast(client);

	}

	/**
	 * set proxy outInterceptors password callback.
	 * 
	 * @param proxy    the proxy
	 * @param userId   the user id
	 * @param password the password
	 */
	private static void setPasswordCallback(Client proxy, String userId, String password) {
		// UsernameToken with digest password and timestamp on outgoing messages
		Map<String, Object> outProps = new HashMap<String, Object>();
		outProps.put("action", "UsernameToken Timestamp");
		outProps.put("passwordType", "PasswordDigest");
		outProps.put("user", userId);
		UTPasswordCallback passwordCallback = new UTPasswordCallback();
		passwordCallback.setAliasPassword(userId, password);
		outProps.put("passwordCallbackRef", passwordCallback);
		// The interceptor is attached to this client only, so credentials do not leak to other
		// proxies.
		proxy.getOutInterceptors().add(new WSS4JOutInterceptor(outProps));
	}

	/**
	 * get and decrypt the web service security user id and password;
	 * the application configuration is used when either is not given.
	 *
	 * @param userId   the user id
	 * @param password the password
	 * 
	 * @return array:[0]: user, [1]: password
	 * @throws Exception the exception
	 */
	private static String[] checkWebServiceSecurity(String userId, String password) throws Exception {

		if (CommonUtil.isNullOrEmpty(userId) || CommonUtil.isNullOrEmpty(password)) {

			AppConfigData appConfigData = AppResourceUtil.getInstance().getAppConfigData();
			userId = appConfigData.getValue("WS.SECURITY.ENCRYPTED.USERID");
			password = appConfigData.getValue("WS.SECURITY.ENCRYPTED.PWD");
		}

		// Values from the configuration are stored encrypted. An empty result after decryption is
		// reported against the configuration key in CFMK_PROJ_CFG.
		userId = CryptoUtil.decrypt(userId);
		if (CommonUtil.isNullOrEmpty(userId)) {
			throw new RuntimeException(
					"Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG' ( project_code:"
							+ AppResourceUtil.getInstance().getProjectCode() + ", Config_key :" + "WS.SECURITY.ENCRYPTED.USERID" + ")");
		}

		password = CryptoUtil.decrypt(password);
		if (CommonUtil.isNullOrEmpty(password)) {
			throw new RuntimeException(
					"Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG' ( project_code:"
							+ AppResourceUtil.getInstance().getProjectCode() + ", Config_key :" + "WS.SECURITY.ENCRYPTED.PWD" + ")");
		}

		return new String[] { userId, password };
	}

	/**
	 * Check basic auth properties file.
	 * 
	 * @param serviceType the service type
	 * 
	 * @return array[0]:userId, array[1]:password, array[2]:ws url
	 * 
	 * @throws Exception the exception
	 */
	public static String[] checkBasicAuthPropertiesFile(String serviceType) throws Exception {

		// Only the three BASIC_AUTH_SRV_TYPE constants are accepted; any other value, including
		// null, throws.
		if (!(BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(serviceType)
				|| BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(serviceType)
				|| BASIC_AUTH_SRV_TYPE_OTHERS.equals(serviceType))) {

			throw new RuntimeException(
					"Service type not correct. Must be WSClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or "
							+ "WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG or "
							+ "WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_OTHERS");
		}

		AppPropertiesUtil appPropertiesUtil = AppPropertiesUtil.getInstance();

		// The credentials come from the properties file already decrypted and are the same for all
		// three service types.
		String userId = appPropertiesUtil.getBasicAuthWsDecryptedUserId();
		String pwd = appPropertiesUtil.getBasicAuthWsDecryptedPwd();
		String projectConfigSrvUrl = appPropertiesUtil.getBasicAuthWsProjCfgWsUrl();
		String auditConfigSrvUrl = appPropertiesUtil.getBasicAuthWsAuditCfgWsUrl();

		String[] result = new String[3];

		result[0] = userId;
		result[1] = pwd;

		// For OTHERS the third element stays null, and the caller keeps its own endpoint.
		if (BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(serviceType)) {
			result[2] = projectConfigSrvUrl;
		} else if (BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(serviceType)) {
			result[2] = auditConfigSrvUrl;
		}

		return result;
	}

}
