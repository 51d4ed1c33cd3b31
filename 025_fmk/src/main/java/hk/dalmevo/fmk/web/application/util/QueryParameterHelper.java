/*
 * Copies selected query parameters into one static map shared by the whole JVM, grouped by an
 * instance id so several views keep separate values. loadAllParameters resolves that id through
 * getInstanceId. It takes fid, state, pt and ec from the session's stored initial request the
 * first time in a session, and reads the live request on later calls. Other code reads, sets or
 * consumes values through getQueryParameter, setQueryParameter and removeQueryParameter, all of
 * which go through the private key-building map helpers.
 */
package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.bean.InstanceViewMgmtBean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class QueryParameterHelper {

    public static final String QUERY_PARAM_KEY_IID = "iid";
    public static final String QUERY_PARAM_KEY_FID = "fid";
    public static final String QUERY_PARAM_KEY_STATE = "state";
    public static final String QUERY_PARAM_KEY_PRESENT_TYPE = "pt";
    public static final String QUERY_PARAM_KEY_EVENT_CODE = "ec";
    public static final String QUERY_PARAM_KEY_CLIENT_WIN = "cw";
    public static final String QUERY_PARAM_KEY_PREV_VIEW = "pv";
    public static final String QUERY_PARAM_KEY_REDIRECT = "r";

    /**
     * Session flag that picks the parameter source in loadAllParameters; the fully qualified class
     * name prefix separates it from other session attribute names.
     */
    private static final String SESSION_KEY_AUTH_REQ = QueryParameterHelper.class.getName() + ".isAuthReq";

    /**
     * Keys are iid + "_" + key, e.g. iid A1 and key fid give A1_fid. Access goes through static
     * synchronized methods that all lock the class object, so the dump methods iterating the map
     * cannot overlap a put or remove.
     */
    private static Map<String, Object> paramMap = new HashMap<>();

    public static void loadAllParameters(HttpServletRequest request) {
        // Any exception in the steps below is caught and dropped, so the method always returns
        // normally and skips whatever follows the failing step.
        try {
            Enumeration<String> names = request.getParameterNames();
            while (names.hasMoreElements()) {
                String name = names.nextElement();
                System.out.println(">> Request: key=" + name + " , value=" + request.getParameter(name));
            }
    
            // Check session
            HttpSession session = request.getSession();
            // Unchecked cast of the stored initial request map; if the session holds no such map,
            // keySet below throws and the remaining steps are skipped.
            Map<String, String> requestParameter = (Map<String, String>)session.getAttribute("initReqParameter");
    
            Set<String> keys = requestParameter.keySet();
            for(String key: keys) {
                System.out.println(">> Session: key=" + key + " , value=" + requestParameter.get(key));
            }
    
            String iid = getInstanceId();
    
            // Load the parameters to static map for further access
            if(!CommonUtil.isNull(iid)) {
                // The flag is null on the first pass in a session, which is not FALSE, so the
                // stored initial request is used once. loadParameterFromSession then sets the flag
                // to FALSE, and later calls read the live request.
                if(!Boolean.FALSE.equals(session.getAttribute(SESSION_KEY_AUTH_REQ))) {
                    loadParameterFromSession(iid, request);
                } else {
                    loadParameterFromRequest(iid, request);
                }
            }
    
            dumpAllQueryParameters();
        } catch (Exception e) {}
    }

    private static void loadParameterFromSession(String iid, HttpServletRequest request) {
        System.out.println("*** Load parameters from session [" + iid + "]");

        HttpSession session = request.getSession();
        Map<String, String> requestParameter = (Map<String, String>)session.getAttribute("initReqParameter");

        // Only these four keys are copied from the stored request; r and pv are not, and a key
        // missing there stores null under its composite key.
        putToMap(iid, "fid", requestParameter.get("fid"));
        putToMap(iid, "state", requestParameter.get("state"));
        putToMap(iid, "pt", requestParameter.get("pt"));
        putToMap(iid, "ec", requestParameter.get("ec"));
        session.setAttribute(SESSION_KEY_AUTH_REQ, Boolean.FALSE);
    }

    private static void loadParameterFromRequest(String iid, HttpServletRequest request) {
        System.out.println("*** load parameters from request [" + iid + "]");

        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            // A recognised name is copied only when CommonUtil.isNull says its value is present.
            // The iid and any other name are ignored, and a name absent from this request leaves
            // any earlier value for this iid in place.
            if(QUERY_PARAM_KEY_FID.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_FID))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_FID));
            } else if(QUERY_PARAM_KEY_STATE.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_STATE))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_STATE));
            } else if(QUERY_PARAM_KEY_PRESENT_TYPE.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_PRESENT_TYPE))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_PRESENT_TYPE));
            } else if(QUERY_PARAM_KEY_EVENT_CODE.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_EVENT_CODE))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_EVENT_CODE));
            } else if(QUERY_PARAM_KEY_REDIRECT.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_REDIRECT))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_REDIRECT));
            } else if(QUERY_PARAM_KEY_PREV_VIEW.equals(name) && !CommonUtil.isNull(request.getParameter(QUERY_PARAM_KEY_PREV_VIEW))) {
                putToMap(iid, name, request.getParameter(QUERY_PARAM_KEY_PREV_VIEW));
            }
        }
    }

    public static Object getQueryParameter(String iid, String key) {
        return getQueryParameter(iid, key, false);
    }

    /**
     * With remove true the value is read and then deleted, so a second call returns null and the
     * parameter is consumed once.
     */
    public static Object getQueryParameter(String iid, String key, boolean remove) {
        Object value = getFromMap(iid, key);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> getQueryParameter(): [iid=" + iid + ", key=" + key + ", value=" + value + "]");
        if(remove) {
            removeFromMap(iid, key);
        }
        return value;
    }

    public static void setQueryParameter(String iid, String key, Object value) {
        putToMap(iid, key, value);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> setQueryParameter(): [iid=" + iid + ", key=" + key + ", value=" + value + "]");
    }

    public static void removeQueryParameter(String iid, String key) {
        removeFromMap(iid, key);
    }

    public static synchronized void dumpAllQueryParameters() {
        if(!CommonUtil.isNullOrEmpty(paramMap)) {
            Set<String> keys = paramMap.keySet();
            for(String key: keys) {
                System.out.println(">> Helper: key=" + key + ", value=" + paramMap.get(key));
            }
        } else {
            System.out.println(">> No query parameter found in " + QueryParameterHelper.class.getSimpleName() + ".");
        }
    }

    public static synchronized void dumpMyQueryParameters(String iid) {
        if(!CommonUtil.isNullOrEmpty(paramMap)) {
            Set<String> keys = paramMap.keySet();
            for(String key: keys) {
                if(key.startsWith(iid)) {
                    System.out.println(">> key=" + key + ", value=" + paramMap.get(key));
                }
            }
        } else {
            System.out.println(">> No query parameter found in query string.");
        }
    }

    private static synchronized void putToMap(String iid, String key, Object value) {
        paramMap.put(iid + "_" + key, value);
    }

    private static synchronized Object getFromMap(String iid, String key) {
        return paramMap.get(iid + "_" + key);
    }

    private static synchronized void removeFromMap(String iid, String key) {
        paramMap.remove(iid + "_" + key);
    }

    /**
     * Looks first at the instanceViewMgmtBean, then at the current request's iid parameter, then
     * at the iid in the session's initial request map. A value found in the request or session is
     * copied back into the bean, so later calls stop at the first step. The request fallback reads
     * FacesContext.getCurrentInstance(), so it needs an active JSF request.
     */
    public static String getInstanceId() {
        String iid = null;
        InstanceViewMgmtBean iViewMgmtBean = FacesUtil.getManagedBean("instanceViewMgmtBean", InstanceViewMgmtBean.class);
        if(!CommonUtil.isNull(iViewMgmtBean)) {
            iid = iViewMgmtBean.getIid();
        }

        if(CommonUtil.isNull(iid)) {
            HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
            iid = request.getParameter(QUERY_PARAM_KEY_IID);

            if(CommonUtil.isNull(iid)) {
                Map<String, String> requestParameter = (Map<String, String>)request.getSession().getAttribute("initReqParameter");
                iid = requestParameter.get(QUERY_PARAM_KEY_IID);
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Got iid from session: " + iid);
            } else {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Got iid from request: " + iid);
            }

            if(!CommonUtil.isNull(iViewMgmtBean) && !CommonUtil.isNull(iid)) {
                iViewMgmtBean.setIid(iid);
            }
        } else {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Got iid from mgmt bean: " + iid);
        }
        return iid;
    }
}
