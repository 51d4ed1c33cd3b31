package hk.dalmevo.fmk.ejb.webservice;

import hk.dalmevo.fmk.common.resource.AppPropertiesUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.webservice.WebserviceHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.headers.Header;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Abstract class for Judiciary Framework Webservice Client Handler
 * <p>
 * 
 */
public abstract class AbstractWSFmkClientHandler {

    // BASIC_AUTH related
    public static  final String BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG =
        "PROJECT_CONFIG";
    public static  final String BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG =
        "AUDIT_CONFIG";
    
    /*
     * If the judiciaryUser is null, need to provide login name and organization name
     */
    public static  final String DEFAULT_JUDICIARY_USER_NAME = "System";
    public static  final String DEFAULT_JUDICIARY_ORGANIZATION_NAME = "Judiciary";
    

    // Cannot declare as final as it needs to create singleton
    private static AbstractWSFmkClientHandler abstractWSFmkClientHandler = null;

    /**
     * The concrete class needs to override this method to implement the details
     * @return The project code
     */
    public abstract String getProjectCode();
 
     
    /**
     * Handle Basic Authentication Message by the service type (i.e. connecting project code web service or audit table web service, etc)
     * @param judiciaryUser
     * @param clazz
     * @param basicAuthServiceType - WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG
     * @return
     */    
    public static <T> T handleMessageByBasicAuth(JudiciaryUser judiciaryUser, Class<T> clazz, String basicAuthServiceType) {
        // Call with the default web service client handler
        return WSFmkClientHandler.handleMessageByBasicAuth(
            judiciaryUser, clazz, basicAuthServiceType, WSFmkClientHandler.class);
    }

   /**Handle Basic Authentication Message by the service type (i.e. connecting project code web service or audit table web service, etc)
    * @param judiciaryUser
    * @param clazz
    * @param basicAuthServiceType - WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG 
    * @param wsFmkClientHandlerClass   - The concrete class of  WSFmkClientHandler which implements getProjectCode()
    * @return     
    */
   public static <T, C extends AbstractWSFmkClientHandler> T handleMessageByBasicAuth
           (JudiciaryUser judiciaryUser, Class<T> clazz, String basicAuthServiceType, Class<C> wsFmkClientHandlerClass) {
       
       AbstractWSFmkClientHandler handler;
       try{
           // Get the single instance
           handler = abstractWSFmkClientHandler;
           if(handler == null || handler.getClass() != wsFmkClientHandlerClass){
               handler = wsFmkClientHandlerClass.newInstance();
               abstractWSFmkClientHandler = handler;
           }
       }catch(Exception ex){
           throw new RuntimeException(ex);
       }
       
       return handler.handleMessageByBasicAuthInternal(
           judiciaryUser, clazz, basicAuthServiceType);
   }//handleMessageByBasicAuth(...)
   
   /**
    * @param judiciaryUser
    * @param clazz
    * @param serviceType
    * @return
    */
   public <T> T handleMessageByBasicAuthInternal(JudiciaryUser judiciaryUser, Class<T> clazz, String serviceType) {

       try {
           /*
            * Check basic authentication properties file is set up
            * serviceInfo[0] is user id
            * serviceInfo[1] is pwd
            * serviceInfo[2] is project configuration endpoint or audit table endpoint
            */
           final String[] serviceInfo = checkBasicAuthPropertiesFile(serviceType);
           
           final String projectCode = getProjectCode();
           final String endpoint = serviceInfo[2];
        
            // prepare the client handler
            final JaxWsProxyFactoryBean factory =
                new JaxWsProxyFactoryBean();
            
            // set the service
            factory.setServiceClass(clazz);
    
            // set the endpoint
            factory.setAddress(endpoint);
            final Object client =
                factory.create();
    
            final Client proxy =
                ClientProxy.getClient(client);
            
            // set up the header
            final List<Header> headersList =
                new ArrayList<Header>();
            final WebserviceHeader wsh =
                new WebserviceHeader();
            
            // Prepare header - Login name
            String loginName = DEFAULT_JUDICIARY_USER_NAME;
            
            // Prepare header - Organization name
            String organisationName = DEFAULT_JUDICIARY_ORGANIZATION_NAME;
            
            // Prepare token
            String sTime = DateUtil.dateToString(
                new Date(), "yyyyMMddHHmmssSSS");
            String token = projectCode + "," + sTime;

            // The token is sent as plain text
            final String encryptedToken = token;
            if(judiciaryUser != null){
                loginName =                    
                    (String)judiciaryUser.getInternalUserProperty("LOGIN_NAME");
                
                organisationName =
                    (String)judiciaryUser.getInternalUserProperty("ORGANISATION_NAME");
            }//if(judiciaryUser != null)

            wsh.setLoginName(loginName);
            wsh.setOrganisationName(organisationName);
            wsh.setProjectCode(projectCode);
            wsh.setToken(encryptedToken);
            wsh.setUserId(serviceInfo[0]);
            wsh.setPassword(serviceInfo[1]);
    
            final Header tokenHeader =
                new Header(new QName("", "wsheader"),
                    CommonUtil.toXMLString(wsh),
                    new JAXBDataBinding(String.class));

            headersList.add(tokenHeader);
            proxy.getRequestContext().put(Header.HEADER_LIST, headersList);
            
            final T retVal =
                clazz.cast(client);
            return retVal;
        }catch (final Exception ex) {
            throw new RuntimeException(ex);
        }
   }//handleMessageByBasicAuthInternal(...)
   
   
   /**
    * Check if the basic authentication properties file is set up correctly
    * @param basicAuthServiceType - WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG
    * @return    A string array[3]
    *              serviceInfo[0] is user id
    *              serviceInfo[1] is pwd
    *              serviceInfo[2] is project configuration endpoint or audit table endpoint
    * @throws Exception
    */
    public static String[] checkBasicAuthPropertiesFile(String basicAuthServiceType) throws Exception {
      
        final String[] serviceInfo = new String[3];
        
        final String userId;
        final String pwd;
        final String projectConfigWsUrl;
        final String auditConfigWsUrl;

        // Try to retrieve info from property file
        if((BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(basicAuthServiceType)) ||
             (BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(basicAuthServiceType))){
   
            AppPropertiesUtil appPropertiesUtil = AppPropertiesUtil.getInstance();
            userId = appPropertiesUtil.getBasicAuthWsEncryptedUserId();
            pwd =  appPropertiesUtil.getBasicAuthWsEncryptedPwd();   
            projectConfigWsUrl =  appPropertiesUtil.getBasicAuthWsProjCfgWsUrl();
            auditConfigWsUrl =  appPropertiesUtil.getBasicAuthWsAuditCfgWsUrl();
        }else{
            throw new RuntimeException("Service type not correct. Must be " +
                "WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG or WSFmkClientHandler.BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG"
                );
        }
        
        serviceInfo[0] = userId;
        serviceInfo[1] = pwd;
        if(BASIC_AUTH_SRV_TYPE_PROJECT_CONFIG.equals(basicAuthServiceType)){
            serviceInfo[2] = projectConfigWsUrl;
        }else if(BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG.equals(basicAuthServiceType)){
            serviceInfo[2] = auditConfigWsUrl;
        }

        return serviceInfo;
                
    }//checkBasicAuthPropertiesFile(String)
   
    public static void main(String[]args)
    {
        try{
            String[] serviceInfo = checkBasicAuthPropertiesFile            (BASIC_AUTH_SRV_TYPE_AUDIT_CONFIG);
            System.out.println("user id = " + serviceInfo[0]);
            System.out.println("pwd = " + serviceInfo[1]);
            System.out.println("url = " + serviceInfo[2]);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}//AbstractWSFmkClientHandler
