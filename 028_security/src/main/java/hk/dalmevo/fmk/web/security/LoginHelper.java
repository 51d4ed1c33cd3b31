/*
 * Keeps the query parameters of incoming requests in a session map and reads login values back
 * from it. processQueryParameter copies request parameters into the map under the session
 * attribute "initReqParameter". The getters below read pid, puid, SAMLResponse and logkey from
 * that same map, so they return null until it has been filled. A pid may hold two ids joined by
 * "|", which the principal and acting getters split apart. initLogging moves the log key into its
 * own session attribute for getLogKey, while isLogined checks the Spring Security context instead
 * of the session.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * A Helper class to provide utilities to common login handler
 */
public class LoginHelper
{
    /**
     * Use to process HttpServletRequest's getParameter method value,
     * filter out parameter with flex_ mapping name.
     * And pass Form related request parameter as Map.
     */
    public static void processQueryParameter(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        // Reuses the map from an earlier request so values gathered there survive; a key seen
        // again is overwritten by the newer value.
        Map<String, String> map = (Map<String, String>)session.getAttribute("initReqParameter");
        if (CommonUtil.isNull(map)){
            map = new HashMap<String, String>();
        }

        Enumeration<String> parameterNames = request.getParameterNames();
        while ( parameterNames.hasMoreElements() ){
            String paramName = ( String ) parameterNames.nextElement();

            // getParameter gives only the first value of a repeated parameter, so for ?a=1&a=2 the
            // map holds a=1.
            String paramValues =request.getParameter(paramName);

            if ( ! paramName.startsWith("flex_") ){
                map.put(paramName,paramValues);
            }
        }
        // An empty map is never stored, so with no map yet and only flex_ parameters (or none at
        // all) the session attribute stays unset.
        if ( map.size() > 0 ){
            session.setAttribute("initReqParameter", map);
        }
    }

    /**
     * Returns false only when the session already holds a pid, which PortalLoginHandler sets, and
     * the stored parameter pid differs from it. For example, session pid P1 with parameter pid P2
     * gives false, and no session pid gives true. A missing parameter pid against a stored one
     * also gives false, because equals(null) is false.
     */
    public static boolean validatePid(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
        boolean result = true;
        HttpSession session = request.getSession();
        String pid = LoginHelper.getPortalId(request);
        String existingPid = (String) session.getAttribute("pid");
        if (!CommonUtil.isNullOrEmpty(existingPid)){
            if(!existingPid.equals(pid)){
                result = false;
            }
        }
        return result;
    }

    /**
     * check the login status either is authenticated or not
     */
    public static boolean isLogined(){
        // Only a non-null, authenticated token that is not anonymous counts; Spring's
        // AnonymousAuthenticationToken reports itself as authenticated, which is why it is
        // excluded by type.
        if (SecurityContextHolder.getContext().getAuthentication() != null &&
            SecurityContextHolder.getContext().getAuthentication().isAuthenticated() && !(SecurityContextHolder.getContext().getAuthentication() instanceof AnonymousAuthenticationToken)) {
            return true;
        }
        return false;
    }

    public static String getProxyUid(HttpServletRequest request){
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        // Reads the puid entry; null if no parameter map has been stored yet.
        String pid = (requestParameter!=null) ? requestParameter.get("puid") : null;
        return pid;
    }

    public static String getPortalId(HttpServletRequest request){
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String pid = (requestParameter!=null) ? requestParameter.get("pid") : null;
        return pid;
    }
    
    public static String getDummyUserId(HttpServletRequest request){
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String pid = (requestParameter!=null) ? requestParameter.get("pid") : null;
        return pid;
    }
    
    /**
     * Returns the part after the first "|" of the stored pid: P1|P2 gives P2 and P1|P2|P3 gives
     * P2|P3. A pid without "|", an empty pid or null comes back unchanged.
     */
    public static String getActingApptPortalId(HttpServletRequest request){
        String pidDelimter = "|";
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String pid = (requestParameter!=null) ? requestParameter.get("pid") : null;
        if (!CommonUtil.isNullOrEmpty(pid) && pid.indexOf(pidDelimter) != -1){
            return pid.substring(pid.indexOf(pidDelimter)+1); 
        }else{
            return pid;
        }
    }
    
    /**
     * Returns the part before the first "|": P1|P2|P3 gives P1. Without "|" the pid, empty or
     * null, is returned as is.
     */
    public static String getPrincipalPortalId(HttpServletRequest request){
        String pidDelimter = "|";
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String pid = (requestParameter!=null) ? requestParameter.get("pid") : null;
        if (!CommonUtil.isNullOrEmpty(pid) && pid.indexOf(pidDelimter) != -1){
            return pid.substring(0,pid.indexOf(pidDelimter)); 
        }else{
            return pid;
        }
    }


    /**
     * Reads the SAMLResponse value captured by processQueryParameter; null when no parameter map
     * is in the session.
     */
    public static String getSamlResponse(HttpServletRequest request) {
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String samlResponse = (requestParameter!=null) ? requestParameter.get("SAMLResponse") : null;
        return samlResponse;
    }
    
    
    /**
     * Copies the logkey parameter into the session attribute logKey, with a capital K, only when
     * it is non-empty, so a key stored earlier is kept if the current map lacks one.
     */
    public static void initLogging(HttpServletRequest request) {
        HttpSession session = request.getSession();
        Map<String,String> requestParameter = (Map<String,String>) session.getAttribute("initReqParameter");
        String logkey = (requestParameter!=null) ? requestParameter.get("logkey") : null;
        if(!CommonUtil.isNullOrEmpty(logkey))
            session.setAttribute("logKey", logkey);

    }
    
    /**
     * Returns null until initLogging has stored a key.
     */
    public static String getLogKey(HttpServletRequest request) {
        HttpSession session = request.getSession();
        String logkey = (String) session.getAttribute("logKey");
        return logkey;
    }


}
