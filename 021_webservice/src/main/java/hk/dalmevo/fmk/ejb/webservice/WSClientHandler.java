/*
 * Builds Apache CXF JAX-WS client proxies for a service interface and endpoint, attaching SOAP
 * headers that identify the caller. getEndpointByWSConfigCode looks up an endpoint in the
 * application's web service configuration by code. handleMessage sends a WebserviceHeader,
 * serialized to XML, carrying login name, project code, UID and a token of project code plus
 * timestamp encrypted with the private key of the "WEBSERVICE" certificate entry.
 * handleMessage4UAM instead sends a Security header holding a SHA-512 digest of that certificate,
 * and logs traffic in both directions. Each call builds a new proxy, and the headers are stored in
 * its request context so they accompany every request made through it.
 */
package hk.dalmevo.fmk.ejb.webservice;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.Base64Util;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.webservice.WebserviceHeader;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

import org.apache.cxf.binding.soap.SoapHeader;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Judiciary Framework Webservice Client Handler
 * <p>
 * 
 */
public class WSClientHandler {

    /**
     * Get WS endpoint by web service configuration code.
     *
     * @param   webservceCfgCode - Web service configuration code
     * @return String web service endpoint
     */
    public static String getEndpointByWSConfigCode( String webservceCfgCode ){

        FmkWebserviceCfgDTO webserviceCfgDTO =  AppResourceUtil.getInstance().getAppWebserviceCfg().getValue(webservceCfgCode);

        // An unknown code raises a RuntimeException naming the code and the configuration table
        // instead of returning null.
        if ( CommonUtil.isNull( webserviceCfgDTO ) ){
            throw new RuntimeException("Web service configuration is missing for code["+webservceCfgCode+"] of the table [CFMK_WS_CFG] !");
        }

        return webserviceCfgDTO.getEndpoint();
    }

    /**
     * Handle Web Service Request Message
     * 
     * @param clazz
     * @param endpoint
     * @return
     */
    public static <T> T handleMessage(JudiciaryUser judiciaryUser,
        Class<T> clazz,
        String endpoint) throws Exception {

        final String projectCode = AppResourceUtil.getInstance()
            .getProjectCode();

        // prepare the client handler
        final JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();

        // set the service
        factory.setServiceClass(clazz);

        // set the endpoint
        factory.setAddress(endpoint);
        // create() returns a proxy implementing clazz; the same object is cast back to T at the
        // end, so clazz must be the service interface set above.
        final Object client = factory.create();

        // ClientProxy.getClient exposes the underlying CXF Client, whose request context carries
        // the header list.
        final Client proxy = ClientProxy.getClient(client);

        // set up the header
        final List<Header> headersList = new ArrayList<Header>();
        final WebserviceHeader wsh = new WebserviceHeader();

        // Prepare header - Organization name
        final String organisationName = "Judiciary";

        // Prepare token
        final String sTime = DateUtil.dateToString(
            new Date(), "yyyyMMddHHmmssSSS");
        // The token is the project code, a comma, then a 17-digit timestamp down to milliseconds;
        // for project code "P1" it reads "P1," followed by those digits.
        final String token = projectCode + "," + sTime;

        final FmkCertDTO certDTO = AppResourceUtil.getInstance()
            .getAppCertificate().getValue("WEBSERVICE");

        // Without this certificate the token cannot be encrypted, so the method stops before
        // building any header.
        if (CommonUtil.isNull(certDTO)) {
            throw new RuntimeException("The certificate is missing ");
        }

        // Encrypt the token
        final String encryptedToken = CryptoUtil.encryptWithPrivateKey(
            certDTO.getCertificateInputStream(),
            certDTO.getDecryptedPassword(),
            certDTO.getAlias(),
            token);

        // Prepare header - Login name
        String loginName = (String) judiciaryUser
            .getInternalUserProperty("LOGIN_NAME");

        wsh.setLoginName(loginName);
        wsh.setOrganisationName(organisationName);
        wsh.setProjectCode(projectCode);
        wsh.setToken(encryptedToken);
        // UID is read from the user's internal properties alongside LOGIN_NAME; this header
        // carries no user id or password.
        wsh.setUid((String) judiciaryUser
            .getInternalUserProperty("UID"));

        // The header element is named wsheader with an empty namespace; its content is the XML
        // string of wsh, bound as a plain String.
        final Header tokenHeader = new Header(new QName("", "wsheader"),
            CommonUtil.toXMLString(wsh),
            new JAXBDataBinding(String.class));

        headersList.add(tokenHeader);
        // Putting the list under HEADER_LIST makes CXF add these headers to each outgoing request
        // through this proxy.
        proxy.getRequestContext().put(Header.HEADER_LIST, headersList);

        final T retVal = clazz.cast(client);
        return retVal;
    }

    public static <T> T handleMessage4UAM(Class<T> clazz, String endpoint)
        throws Exception {

        final JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        // set the service
        factory.setServiceClass(clazz);
        // set the endpoint
        factory.setAddress(endpoint);
        // These interceptors log inbound and outbound messages for this proxy only.
        factory.getInInterceptors().add(new LoggingInInterceptor());
        factory.getOutInterceptors().add(new LoggingOutInterceptor());
        final Object client = factory.create();
        final Client proxy = ClientProxy.getClient(client);
        List<Header> headers = new ArrayList<Header>();
        try {
            // Get Certificate
            FmkCertDTO fmkCertDTO= AppResourceUtil.getInstance().getAppCertificate().getValue("WEBSERVICE");
            KeyStore keystore = KeyStore.getInstance("JKS");
            // The keystore is read as JKS with the decrypted password, and the alias selects the
            // certificate whose encoded form is digested.
            keystore.load(fmkCertDTO.getCertificateInputStream(), fmkCertDTO.getDecryptedPassword().toCharArray());
            Certificate cert = keystore.getCertificate(fmkCertDTO.getAlias());
            byte[] certBuf = cert.getEncoded();
            String certResult= Base64Util.encodeToString(certBuf);
            MessageDigest md =MessageDigest.getInstance("SHA-512");
            // The digest covers the Base64 text of the certificate's encoded bytes, not the raw
            // bytes, and is Base64-encoded again, so a matching value comes only from repeating
            // both encoding steps.
            md.update(certResult.getBytes());
            byte[] digestBuf = md.digest();
            String digString=Base64Util.encodeToString(digestBuf);
            
            SOAPFactory sf = SOAPFactory.newInstance();
            SOAPElement securityElement = sf.createElement("Security", "ns1", "n1");
            securityElement.setAttribute("soap:actor", "http://schemas.xmlsoap.org/soap/actor/next");
            // A mustUnderstand of 0 lets receivers that do not process this header still accept
            // the message.
            securityElement.setAttribute("soap:mustUnderstand", "0");
            
            SOAPElement authElement = sf.createElement("BinarySecurityToken", "n1", "n1");
            authElement.addTextNode(digString);
            securityElement.addChildElement(authElement);
            // The SoapHeader wraps the DOM element directly, so it is written as built rather than
            // through JAXB.
            SoapHeader securityHeader = new SoapHeader(new QName(null, "Security"), securityElement);
            headers.add(securityHeader);
            proxy.getRequestContext().put(Header.HEADER_LIST, headers);
        }
        catch (Exception ex) {
            // The exception is printed and then rethrown unchanged, so callers still receive it.
            ex.printStackTrace();
            throw ex;
        }

        final T retVal = clazz.cast(client);
        return retVal;
    }
}
