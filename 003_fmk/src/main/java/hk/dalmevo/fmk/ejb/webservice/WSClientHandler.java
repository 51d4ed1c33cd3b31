/*
 * Builds Apache CXF JAX-WS client proxies for a service interface and attaches a "wsheader" SOAP
 * header carrying the project code, user details and a time-stamped token. The public entry points
 * pick an authentication mode: a private-key encrypted token, a WS-Security username token, or the
 * property-driven variant that also sends a username token. They split a ';'-separated cluster
 * endpoint, probe each address in turn by opening a URL connection, and hand the first address
 * that works to handleMessageImpl. handleMessageImpl builds the header for the chosen mode, stores
 * it in the proxy's request context and, for the username-token modes, adds a WSS4J out
 * interceptor. handleMessage4UAM stands apart: it adds logging interceptors and a Security header
 * holding a SHA-512 digest of the WEBSERVICE certificate.
 */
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
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;

/**
 * This is a Client java to dynamic create client proxy object, adding the extra header
 * (token signed with private key in certificate mode) and, where needed, a WS-Security username token.
 */
public final class WSClientHandler
{
   private static final String URL_DELIMITER = ";";
   /**
    * Default for the WS.DISABLE.CERT.AUTH setting, so certificate mode is used when the key is not
    * configured.
    */
   private static final String DEFAULT_DISABLED = "false";

   /**
    * Service types accepted by handleMessageByBasicAuth; the two config types take their URL from
    * the properties file and send a fixed login name, while OTHERS keeps the caller's endpoint and
    * the user's details.
    */
   public static final String BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG = "PROJECT_CONFIG";

   public static final String BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG = "AUDIT_CONFIG";

   public static final String BASIC_AUTH_SRV_TYPE_OTHERS = "OTHERS";

   public static final String DEFAULT_JUDICIARY_USER_NAME = "System";

   /**
    * Mode codes passed to handleMessageImpl; they decide how the token is produced, which header
    * fields and namespace are used, and whether a username token is added.
    */
   private static final int CLIENT_HDLR_TYPE_CERT = 1;
   private static final int CLIENT_HDLR_TYPE_WS_SECURITY = 2;
   private static final int CLIENT_HDLR_TYPE_BASIC_AUTH = 3;

   public static String getEndpointByWSConfigCode( final String webservceCfgCode )
   {
      // Looks the code up in the cached web service configuration; a missing entry is a
      // configuration error, so it fails at once with the code in the message.
      final FmkWebserviceCfgDTO webserviceCfgDTO =
         AppResourceUtil.getInstance().getAppWebserviceCfg().getValue(webservceCfgCode);
      if( CommonUtil.isNull( webserviceCfgDTO ) )
      {
         throw new RuntimeException( "Web service configuration is missing for code[" + webservceCfgCode
            + "] of the table [CFMK_WS_CFG] !" );
      }
      // The result can be passed as the endpoint of the handle methods, which split it on ';' into
      // cluster members.
      return webserviceCfgDTO.getEndpoint();
   }

   /**
    * A Cluster endpoint hold the format: http://host1:port1/contextname/asmxname;http://host2:port2/contextname/asmxname
    * If it is not cluster endpoint, then return only one url in this array
    */
   private static String[] splitClusterEndpoint( final String clusterEndpoint )
   {
      // Null or empty input yields null rather than an empty array, and every caller that checks
      // treats that as "no proxy".
      if( CommonUtil.isNullOrEmpty( clusterEndpoint ) )
      {
         return null;
      }

      final StringTokenizer tokens = new StringTokenizer( clusterEndpoint, URL_DELIMITER );

      // Input made only of delimiters, such as ";;", has no tokens, so the raw string is returned
      // as a single address and the probe then fails on it.
      if( tokens.countTokens() == 0 )
      {
         return new String[] { clusterEndpoint };
      }

      // countTokens is read before any token is consumed, so the array length matches the loop
      // count; "a;b" gives ["a","b"] and "a" gives ["a"].
      final String[] endpoints = new String[tokens.countTokens()];

      int i = 0;

      while( tokens.hasMoreTokens() )
      {
         endpoints[i++] = tokens.nextToken();
      }

      return endpoints;
   }

   /**
    * The method try to open connection to a webservice endpoint and can throw exception if it is not available
    */
   private static void testEndpoint( final String endpoint )
   {
      InputStream is = null;
      ByteArrayOutputStream bos = null;

      try
      {
         // A malformed address, a refused connection or an error status raised by getInputStream
         // all end up as a RuntimeException, which is what the failover loops catch.
         final URL url = new URL( endpoint );

         is = url.openConnection().getInputStream();
         final byte[] data = new byte[1024];
         int length;
         bos = new ByteArrayOutputStream();

         // The response body is read to the end and thrown away; only reaching the end without an
         // exception matters.
         while( ( length = is.read( data ) ) > 0 )
         {
            bos.write( data, 0, length );
         }
      }
      catch( final Exception e )
      {
         throw new RuntimeException( e );
      }
      finally
      {
         // Both streams are closed in finally so a failed read still releases the connection; a
         // failure to close is also turned into a RuntimeException.
         if( !CommonUtil.isNull( bos ) )
         {
            try
            {
               bos.close();
            }
            catch( final IOException e )
            {
               throw new RuntimeException( e );
            }

         }
         if( !CommonUtil.isNull( is ) )
         {
            try
            {
               is.close();
            }
            catch( final IOException e )
            {
               throw new RuntimeException( e );
            }
         }
      }
   }

   /**
    * When we dynamic creating the client proxy, we have to use interface, interceptor, and factory bean
    * interface : WS interface
    * interceptor : (1) create header (2) create password callback
    * factorybean : provide address(end point) info
    */
   public static <T> T handleMessage( final JudiciaryUser user, final Class<T> clazz, final String endpoint )
      throws Exception
   {
      // The configuration switch picks the mode: certificate mode unless WS.DISABLE.CERT.AUTH is
      // true, in which case the property-driven username-token path is used.
      final boolean isDisableCertAuth =
         CommonUtil.toBoolean( AppResourceUtil.getInstance().getAppConfigData()
            .getValue( "WS.DISABLE.CERT.AUTH", DEFAULT_DISABLED ) );

      if( !isDisableCertAuth )
      {
         final String[] endpoints = splitClusterEndpoint( endpoint );

         // A null or empty endpoint makes this method return null instead of throwing.
         if( CommonUtil.isNull( endpoints ) || endpoints.length == 0 )
         {
            return null;
         }

         // Tries members in order. Any exception, whether from the probe or from building the
         // proxy, moves on to the next member; only the last member's failure is rethrown, wrapped
         // with the full endpoint string. With "a;b", if a fails it is logged and b is tried.
         for( int i = 0; i < endpoints.length; i++ )
         {
            try
            {
               testEndpoint( endpoints[i] );

               return handleMessageImpl( CLIENT_HDLR_TYPE_CERT, user, clazz, endpoints[i], null, null, null, null );
            }
            catch( final Exception e )
            {
               if( i < ( endpoints.length - 1 ) )
               {
                  System.out.println( "Cluster endpoint[" + i + "] = \"" + endpoints[i]
                     + "\" cannot connect. Failover to other cluster member" );
                  e.printStackTrace();
               }
               else
               {
                  throw new RuntimeException( "All Cluster member [" + endpoint + "] cannot connect", e );
               }
            }
         }

         return null;
      }
      else
      {
         // Call WS with Basic Auth, taking the project code from ProjCdAccessor
         return handleMessageByBasicAuth( user, clazz, BASIC_AUTH_SRV_TYPE_OTHERS, endpoint, ProjCdAccessor.class );
      }
   }

   /**
    * When we dynamic creating the client proxy, we have to use interface, interceptor, and factory bean
    * interface : WS interface
    * interceptor : logging of in and out messages
    * factorybean : provide address(end point) info
    */
   public static <T> T handleMessage4UAM( final Class<T> clazz, final String endpoint ) throws Exception
   {
      // Unlike the other entry points, this one does not probe or split the endpoint and uses none
      // of the mode logic: it logs inbound and outbound messages and adds its own Security header.
      final JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();

      factory.setServiceClass( clazz );

      final String address = endpoint;

      factory.setAddress( address );
      factory.getInInterceptors().add( new LoggingInInterceptor() );
      factory.getOutInterceptors().add( new LoggingOutInterceptor() );

      final Object client = factory.create();

      final Client proxy = ClientProxy.getClient( client );

      final List<Header> headers = new ArrayList<Header>();

      try
      {
         // Reads the WEBSERVICE certificate entry; its decrypted password opens the JKS keystore
         // and its alias selects the certificate.
         final FmkCertDTO fmkCertDTO = AppResourceUtil.getInstance().getAppCertificate().getValue( "WEBSERVICE" );
         final KeyStore keystore = KeyStore.getInstance( "JKS" );

         final char[] nPassword = fmkCertDTO.getDecryptedPassword().toCharArray();

         keystore.load( fmkCertDTO.getCertificateInputStream(), nPassword );

         final Certificate cert = keystore.getCertificate( fmkCertDTO.getAlias() );
         // Only the public certificate is used here, not a private key, so the digest is the same
         // on every call for a given certificate.
         final byte[] certBuf = cert.getEncoded();

         final String certResult = Base64Util.encodeToString( certBuf );

         // The SHA-512 digest is taken over the Base64 text of the certificate, using the platform
         // default charset, not over the raw DER bytes. The digest is then Base64-encoded again
         // for the token text.
         final MessageDigest md = MessageDigest.getInstance( "SHA-512" );
         md.update( certResult.getBytes() );

         final byte[] digestBuf = md.digest();

         final String digString = Base64Util.encodeToString( digestBuf );

         final SOAPFactory sf = SOAPFactory.newInstance();
         // The element is named Security with prefix ns1 in namespace "n1", and its
         // BinarySecurityToken child uses prefix and namespace "n1"; mustUnderstand is "0", so a
         // receiver may ignore the header.
         final SOAPElement securityElement = sf.createElement( "Security", "ns1", "n1" );
         securityElement.setAttribute( "soap:actor", "http://schemas.xmlsoap.org/soap/actor/next" );
         securityElement.setAttribute( "soap:mustUnderstand", "0" );
         final SOAPElement authElement = sf.createElement( "BinarySecurityToken", "n1", "n1" );
         authElement.addTextNode( digString );
         securityElement.addChildElement( authElement );

         // The CXF header name has no namespace, while the element it wraps is built in namespace
         // "n1" as above.
         final SoapHeader securityHeader = new SoapHeader( new QName( null, "Security" ), securityElement );

         headers.add( securityHeader );
         // Putting the list under Header.HEADER_LIST in the request context makes CXF write the
         // header on every request made through this proxy.
         proxy.getRequestContext().put( Header.HEADER_LIST, headers );
      }
      catch( final Exception ex )
      {
         // The stack trace is printed and the original exception is rethrown unchanged to the
         // caller.
         ex.printStackTrace();
         throw ex;
      }
      return clazz.cast( client );

   }

   /**
    * When we dynamic creating the client proxy, we have to use interface, interceptor, and factory bean
    * interface : WS interface
    * interceptor : (1) create header (2) create password callback
    * factorybean : provide address(end point) info
    */
   public static <T, C extends ProjCdAccessor> T handleMessageByBasicAuth( final JudiciaryUser user,
      final Class<T> clazz, final String serviceType, final String endpoint, final Class<C> clazzProjCd )
   {
      String userId = null;
      String password = null;

      // For OTHERS the caller's endpoint is used; for the two config types it is replaced below by
      // the URL from the properties file, and the argument is ignored.
      String url = endpoint;

      try
      {
         // Returns {userId, password, url}; an unknown service type or a failure reading
         // properties ends up here and is rethrown as a RuntimeException.
         final String[] params = checkBasicAuthPropertiesFile( serviceType );
         userId = params[0];
         password = params[1];

         if( BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals( serviceType ) || BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals( serviceType ) )
         {
            url = params[2];
         }
      }
      catch( final Exception e )
      {
         throw new RuntimeException( e );
      }

      final String[] endpoints = splitClusterEndpoint( url );

      if( CommonUtil.isNull( endpoints ) || endpoints.length == 0 )
      {
         return null;
      }

      // Same failover as handleMessage: probe, build, move on to the next member on any error, and
      // throw with the full URL string only after the last member fails.
      for( int i = 0; i < endpoints.length; i++ )
      {
         try
         {
            testEndpoint( endpoints[i] );

            return handleMessageImpl( CLIENT_HDLR_TYPE_BASIC_AUTH, user, clazz, endpoints[i], userId, password,
               serviceType, clazzProjCd );
         }
         catch( final Exception e )
         {
            if( i < ( endpoints.length - 1 ) )
            {
               System.out.println( "Cluster endpoint[" + i + "] = \"" + endpoints[i]
                  + "\" cannot connect. Failover to other cluster member" );
               e.printStackTrace();
            }
            else
            {
               throw new RuntimeException( "All Cluster member [" + url + "] cannot connect", e );
            }
         }
      }

      return null;
   }

   /**
    * When we dynamic creating the client proxy, we have to use interface, interceptor, and factory bean
    * interface : WS interface
    * interceptor : (1) create header (2) create password callback
    * factorybean : provide address(end point) info
    */
   public static <T> T handleMessageByWebServiceSecurity( final JudiciaryUser user, final Class<T> clazz,
      final String endpoint, String userId, String password ) throws Exception
   {
      // Blank credentials are replaced by configured values; both pairs are then decrypted, so
      // caller-supplied values must be in encrypted form too.
      final String[] params = checkWebServiceSecurity( userId, password );
      userId = params[0];
      password = params[1];

      // There is no null check on the split result here, unlike the other entry points.
      final String[] endpoints = splitClusterEndpoint( endpoint );

      for( int i = 0; i < endpoints.length; i++ )
      {
         try
         {
            testEndpoint( endpoints[i] );

            return handleMessageImpl( CLIENT_HDLR_TYPE_WS_SECURITY, user, clazz, endpoints[i], userId, password, null, null );
         }
         catch( final Exception e )
         {
            if( i < ( endpoints.length - 1 ) )
            {
               System.out.println( "Cluster endpoint[" + i + "] = \"" + endpoints[i]
                  + "\" cannot connect. Failover to other cluster member" );
               e.printStackTrace();
            }
            else
            {
               throw new RuntimeException( "All Cluster member [" + endpoint + "] cannot connect", e );
            }
         }
      }

      return null;
   }

   private static <T, C extends ProjCdAccessor> T handleMessageImpl( final int clientHdlrType, final JudiciaryUser user,
      final Class<T> clazz, final String endpoint, final String userId, final String password,
      final String serviceType, Class<C> clazzProjCd ) throws Exception
   {
      // The singleton's project code is the default; property-driven mode replaces it with a fresh
      // instance of the caller's class, which needs an accessible no-argument constructor.
      String projectCode = ProjCdAccessor.getInstance().getProjCd();

      if( clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH )
      {
         projectCode = (clazzProjCd.newInstance()).getProjCd();
      }

      final JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();

      factory.setServiceClass( clazz );
      factory.setAddress( endpoint );

      // begin add header to proxy //
      final Object client = factory.create();

      final Client proxy = ClientProxy.getClient( client );
      final List<Header> headersList = new ArrayList<Header>();

      final WebserviceHeader webserviceHeader = new WebserviceHeader();
      // The token is the project code, a comma and a 17-digit timestamp in yyyyMMddHHmmssSSS
      // format, for example "P1," followed by those 17 digits.
      final String tokenTime = DateUtil.dateToString( new Date(), "yyyyMMddHHmmssSSS" );
      final String token = projectCode + "," + tokenTime;

      // certificate mode encrypts the token with the private key; the other modes send it as is
      String encryptedToken = null;

      // Certificate mode encrypts the token with the private key from the FRAMEWORK certificate
      // entry and fails if that entry is missing.
      if( clientHdlrType == CLIENT_HDLR_TYPE_CERT )
      {
         final FmkCertDTO cert =
            AppResourceUtil.getInstance().getAppCertificate().getValue( "FRAMEWORK" );
         if( CommonUtil.isNull( cert ) )
         {
            throw new RuntimeException( "The certificate is missing " );
         }

         encryptedToken =
            CryptoUtil.encryptWithPrivateKey( cert.getCertificateInputStream(), cert.getDecryptedPassword(),
               cert.getAlias(), token );
      }
      else if( clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY || clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH )
      {
         encryptedToken = token;
      }

      // Set WebserviceHeader
      if( clientHdlrType == CLIENT_HDLR_TYPE_CERT || clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY
         || ( clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_OTHERS.equals( serviceType ) ) )
      {
         webserviceHeader.setLoginName( (String) user.getInternalUserProperty( "LOGIN_NAME" ) );

         webserviceHeader.setUid( (String) user.getInternalUserProperty( "UID" ) );

         final ApplicationData appData = user.getAppData();

         if( appData != null && !CommonUtil.isNullOrEmpty( appData.getLogKey() ) )
         {
            webserviceHeader.setLogKey( appData.getLogKey() );
         }
      }
      else if( clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH
         && ( BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals( serviceType ) || BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals( serviceType ) ) )
      {
         webserviceHeader.setLoginName( DEFAULT_JUDICIARY_USER_NAME );
      }

      // These three fields are set in every mode; the token is plain text except in certificate
      // mode.
      webserviceHeader.setOrganisationName( "Judiciary" );
      webserviceHeader.setProjectCode( projectCode );
      webserviceHeader.setToken( encryptedToken );

      Header tokenHeader = null;

      // Certificate mode and the config service types use a "wsheader" header with no namespace;
      // OTHERS and WS-Security mode use the namespaced "fmk" form. The header value is the XML
      // string of the header object, bound as a String.
      if( clientHdlrType == CLIENT_HDLR_TYPE_CERT
         || ( clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && ( BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals( serviceType ) || BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals( serviceType ) ) ) )
      {
         tokenHeader =
            new Header( new QName( "", "wsheader" ), CommonUtil.toXMLString( webserviceHeader ),
               new JAXBDataBinding( new Class[] { String.class } ) );
      }
      else if( ( clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH && BASIC_AUTH_SRV_TYPE_OTHERS.equals( serviceType ) )
         || clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY )
      {
         tokenHeader =
            new Header( new QName( "http://webservice.fmk.dalmevo.hk/", "wsheader", "fmk" ),
               CommonUtil.toXMLString( webserviceHeader ), new JAXBDataBinding( new Class[] { String.class } ) );
      }

      headersList.add( tokenHeader );
      proxy.getRequestContext().put( Header.HEADER_LIST, headersList );
      // end add header to proxy //

      if( clientHdlrType == CLIENT_HDLR_TYPE_WS_SECURITY || clientHdlrType == CLIENT_HDLR_TYPE_BASIC_AUTH )
      {
         // Both username-token modes attach a WSS4J UsernameToken, so the property-driven mode
         // also sends its credentials inside the SOAP message.
         setPasswordCallback( proxy, userId, password );
      }

      return clazz.cast( client );
   }

   private static void setPasswordCallback( final Client proxy, final String userId, final String password )
   {
      final Map<String, Object> outProps = new HashMap<String, Object>();
      // WSS4J adds a UsernameToken and a Timestamp; with PasswordDigest, the password is sent as a
      // digest, not as plain text.
      outProps.put( "action", "UsernameToken Timestamp" );
      outProps.put( "passwordType", "PasswordDigest" );
      outProps.put( "user", userId );

      final UTPasswordCallback passwordCallback = new UTPasswordCallback();
      // The callback holds the single userId-to-password pair and supplies the password when WSS4J
      // asks for it during signing of the token.
      passwordCallback.setAliasPassword( userId, password );
      outProps.put( "passwordCallbackRef", passwordCallback );

      proxy.getOutInterceptors().add( new WSS4JOutInterceptor( outProps ) );
   }

   private static String[] checkWebServiceSecurity( String userId, String password ) throws Exception
   {
      // if userID and password get null from WS method, retrieve from application configuration
      if( CommonUtil.isNullOrEmpty( userId ) || CommonUtil.isNullOrEmpty( password ) )
      {
         final AppConfigData appConfigData = AppResourceUtil.getInstance().getAppConfigData();
         userId = appConfigData.getValue( "WS.SECURITY.ENCRYPTED.USERID" );
         password = appConfigData.getValue( "WS.SECURITY.ENCRYPTED.PWD" );
      }

      // Decryption must yield a non-empty value; otherwise the error names the project code and
      // the configuration key that needs fixing.
      userId = CryptoUtil.decrypt( userId );

      if( CommonUtil.isNullOrEmpty( userId ) )
      {
         throw new RuntimeException( "Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG'"
            + " ( project_code:" + AppResourceUtil.getInstance().getProjectCode() + ", Config_key :"
            + "WS.SECURITY.ENCRYPTED.USERID" + ")" );
      }

      password = CryptoUtil.decrypt( password );

      if( CommonUtil.isNullOrEmpty( password ) )
      {
         throw new RuntimeException( "Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG'"
            + " ( project_code:" + AppResourceUtil.getInstance().getProjectCode() + ", Config_key :"
            + "WS.SECURITY.ENCRYPTED.PWD" + ")" );
      }

      return new String[] { userId, password };
   }

   public static String[] checkBasicAuthPropertiesFile( final String serviceType ) throws Exception
   {
      // Only the three service type constants are accepted; anything else, including null, is
      // rejected before any property is read.
      if( !BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals( serviceType ) && !BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals( serviceType ) && !BASIC_AUTH_SRV_TYPE_OTHERS.equals( serviceType ) )
      {
         throw new RuntimeException(
            "Service type not correct. Must be "
               + "WSClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG"
               + " or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_OTHERS" );
      }

      final AppPropertiesUtil appPropertiesUtil = AppPropertiesUtil.getInstance();

      // Credentials come from the properties utility and are the same for every service type; only
      // the URL slot depends on the type.
      final String userId = appPropertiesUtil.getBasicAuthWsDecryptedUserId();
      final String pwd = appPropertiesUtil.getBasicAuthWsDecryptedPwd();
      final String projectConfigSrvUrl = appPropertiesUtil.getBasicAuthWsProjCfgWsUrl();
      final String auditConfigSrvUrl = appPropertiesUtil.getBasicAuthWsAuditCfgWsUrl();

      // Slot 2 stays null for OTHERS; callers use it only for the two config types.
      final String result[] = new String[3];
      result[0] = userId;
      result[1] = pwd;

      if( BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals( serviceType ) )
      {
         result[2] = projectConfigSrvUrl;
      }
      else if( BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals( serviceType ) )
      {
         result[2] = auditConfigSrvUrl;
      }

      return result;
   }
}
