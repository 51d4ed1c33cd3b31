/*
 * Handles portal events that the browser posts as JSF request parameters, and stores and loads
 * per-event session attributes through a PortalFacade bean found by JNDI. sendWindowRequest stores
 * a caller's attribute map under a new event code. A later data-passing event carrying that code
 * reads the map back and splits off the keys without the "fmk" prefix. It then either calls a
 * registered callback by reflection (client caller) or builds a ClientWindow and puts it on the
 * session (server caller). Failures in lookup, class loading and reflection are logged or printed,
 * not thrown.
 */
package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.portalevent.OpenFunctionHandler;
import hk.dalmevo.fmk.view.portalevent.bean.ClientWindow;
import hk.dalmevo.fmk.web.application.util.QueryParameterHelper;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.InitialContext;

public class PortalEventController extends AbstractController
{

    private static final FmkLogger logger = new FmkLogger(PortalEventController.class);

    /**
     * Builds a new InitialContext and looks the bean up on every call. On any failure it prints
     * the stack trace and returns null, so a failed lookup shows up later as a
     * NullPointerException where the result is used.
     */
    private PortalFacade getPortalFacade()
    {
        try
        {
            Context context = new InitialContext();
            return (PortalFacade) context.lookup("java:app/fmk-ejb/PortalFacadeBean");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same lookup-or-null pattern as getPortalFacade, with the application facade's JNDI
     * name.
     */
    private ApplicationFacade getApplicationFacade()
    {
        try
        {
            Context context = new InitialContext();
            return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same lookup-or-null pattern as getPortalFacade, with the security facade's JNDI
     * name.
     */
    private SecurityFacade getSecurityFacade()
    {
        try
        {
            Context context = new InitialContext();
            return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stores sessionMap under a new event code and returns a one-entry map holding that code. The
     * browser sends the code back later as the EVENT_CODE parameter. For example, if the time in
     * milliseconds is "1234" and the generated id is "ab", the code is "1234ab".
     */
    public Map<String, String> sendWindowRequest(Map<String, Object> sessionMap)
    {
        // get values from SessionUtil
        JudiciaryUser judiciaryUser = getUser();
        // timestamp plus generated id, so that the eventCode is unique
        String eventCode = String.valueOf(System.currentTimeMillis()) + CommonUtil.generateID();
        // The pid comes from SessionUtil, the same source getPortalSessionAttribute reads. Both
        // the store and the load pass the current user, pid and event code to the facade.
        String pid = SessionUtil.getPId();
        setPortalSessionAttribute(judiciaryUser, pid, eventCode, sessionMap);
        // setup return map
        Map<String, String> result = new HashMap<String, String>();
        result.put("eventCode", eventCode);

        return result;
    }

    /**
     * Returns a map with three keys: "fullAttributes" (everything stored), "callerType" (the
     * fmkCallerType value) and "attributes" (only entries whose key is non-empty and does not
     * start with "fmk"). For example, {fmkCallerType=client, fmkUuid=u1, caseNo=7} gives
     * callerType "client" and attributes {caseNo=7}. When the facade returns null, the result is
     * an empty map, so every get on it returns null.
     */
    public Map<String, Object> getPortalSessionAttribute(String eventCode)
    {
        // get values from SessionUtil
        JudiciaryUser judiciaryUser = getUser();
        String pid = SessionUtil.getPId();
        // load attribute
        Map<String, Object> attributes = getPortalFacade().getPortalSessionAttributes(judiciaryUser, pid, eventCode);
        // setup return map
        // contain full attribute and non-fmk attribute
        Map<String, Object> result = new HashMap<String, Object>();
        if (attributes != null)
        {
            result.put("fullAttributes", attributes);
            // The value is cast to String, so a non-String value stored under fmkCallerType throws
            // ClassCastException here.
            result.put("callerType", (String) attributes.get("fmkCallerType"));
            // contain non-fmk attribute only
            Map<String, Object> applicationAttributes = new HashMap<String, Object>();
            for (Map.Entry<String, Object> entry : attributes.entrySet())
            {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // The prefix test is case-sensitive, so a key such as "FMKx" stays in the
                // application attributes. Null and empty keys are dropped.
                if (!CommonUtil.isNullOrEmpty(key) && !key.toString().startsWith("fmk"))
                {
                    applicationAttributes.put(key, value);
                }
            }
            result.put("attributes", applicationAttributes);
        }

        return result;
    }

    public void setPortalSessionAttribute(JudiciaryUser judiciaryUser, String pid, String eventCode,
        Map<String, Object> sessionMap)
    {
        getPortalFacade().setPortalSessionAttributes(judiciaryUser, pid, eventCode, sessionMap);
    }

    /**
     * Needs an active JSF request, because it reads parameters from the current FacesContext. It
     * dispatches on EVENT_NAME to one of three handlers. A missing or unknown name is only logged
     * and printed.
     */
    public void handlePortalEventJS()
    {
        FacesContext context = FacesContext.getCurrentInstance();
        Map<String, String> params = context.getExternalContext().getRequestParameterMap();
        params.keySet();
        String eventName = params.get("EVENT_NAME");
        // An open-tab event passes FID and APP_VIEW_STATUS, which openIntAppTab only logs.
        if ("PORTLET_APP_OPEN_TAB".equals(eventName))
            openIntAppTab(params.get("FID"), params.get("APP_VIEW_STATUS"));
        else if ("PORTLET_EVENT_DATA_PASSING_MSG".equals(eventName))
        {
            // EVENT_CODE selects the stored attributes. The two receiver parameters matter only on
            // the server-caller path; the sender fields are only logged.
            projectEventDataPassing(params.get("EVENT_CODE"), params.get("PROJ_CD"), params.get("PRESENT_TYPE"),
                params.get("FID"), params.get("PORTLET_EDP_MSG_RECEIVER_PRESENT_TYPE"), params
                    .get("PORTLET_EDP_MSG_RECEIVER_FID"));
        }
        else if ("PORTLET_CLOSED_EVENT_NOTIFY".equals(eventName))
            projectClosedEvent(params.get("EVENT_CODE"), params.get("PROJ_CD"), params.get("PRESENT_TYPE"), params
                .get("FID"));
        else
        {
            logger.info("In PortalEventController.handlePortalEventJS(): Unknown Event Name: " + eventName);
            System.out.println("In PortalEventController.handlePortalEventJS(): Unknown Event Name: "
                + eventName);
        }
    }

    /**
     * Performs no action besides writing a warning to the logger and to standard output.
     */
    public void openIntAppTab(String fid, String state)
    {
        // Do nothing, this method should not be triggered
        logger.warn("Error: This case should not be triggered, In PortalEventController.openIntAppTab(): [fid="
            + fid + ", state=" + state + "]");
        System.out
            .println("Error: This case should not be triggered, In PortalEventController.openIntAppTab(): [fid="
                + fid + ", state=" + state + "]");
    }

    /**
     * Loads the attributes stored for eventCd and branches on the caller type. For "client", the
     * callback registered under fmkUuid gets the filtered attributes. For "server",
     * processPortalEvent receives the instance id from QueryParameterHelper and the receiver's
     * present type. Any other value does nothing.
     */
    public void projectEventDataPassing(String eventCd, String senderProjCd, String senderPresentType, String senderFid,
        String receiverPresentType, String receiverFid)
    {
        logger.debug("In PortalEventController.projectEventDataPassing(): [eventCd=" + eventCd + ", senderProjCd="
            + senderProjCd + ", senderPresentType=" + senderPresentType + ", senderFid=" + senderFid
            + ", receiverPresentType=" + receiverPresentType + ", receiverFid=" + receiverFid + "]");
        System.out.println("In PortalEventController.projectEventDataPassing(): [eventCd=" + eventCd
            + ", senderProjCd=" + senderProjCd + ", senderPresentType=" + senderPresentType + ", senderFid="
            + senderFid + ", receiverPresentType=" + receiverPresentType + ", receiverFid=" + receiverFid + "]");
        // If nothing was stored for the code, responseMap is empty and callerType is null, so
        // neither branch runs. processPortalEvent loads the attributes again by itself rather than
        // reusing this map.
        Map<String, Object> responseMap = getPortalSessionAttribute(eventCd);
        String callerType = (String) responseMap.get("callerType");
        Map<String, Object> fullAttributes = (Map<String, Object>) responseMap.get("fullAttributes");
        Map<String, Object> attributes = (Map<String, Object>) responseMap.get("attributes");
        if ("client".equals(callerType))
        {
            // client caller: trigger callback immediately
            triggerCallBack((String) fullAttributes.get("fmkUuid"), attributes);
        }
        else if ("server".equals(callerType))
        {
            // server caller: hand the event over to portal event processing
            processPortalEvent(QueryParameterHelper.getInstanceId(), receiverPresentType, eventCd);
        }
    }

    /**
     * An event of a server function for the function of this window (the receiver): its ClientWindow, made of the
     * stored attributes, is kept on the session with the window type for the function's controller
     * (getClientWindow); the server's close request (ServerWindow.closeClientFunction) closes the window.
     */
    public void processPortalEvent(String iid, String presentType, String eventCd)
    {
        // The iid is only logged. Attributes must be stored for eventCd; otherwise fullAttributes
        // is null and the next get throws NullPointerException. The receiver's fid is read from
        // the key "fmkRecieverFid", spelled exactly as it must be stored.
        logger.debug("In PortalEventController.processPortalEvent(): [iid=" + iid + ", presentType=" + presentType
            + ", eventCd=" + eventCd + "]");
        Map<String, Object> responseMap = getPortalSessionAttribute(eventCd);
        Map<String, Object> fullAttributes = (Map<String, Object>) responseMap.get("fullAttributes");
        String fid = (String) fullAttributes.get("fmkRecieverFid");
        ClientWindow clientWin = OpenFunctionHandler.getInstance().initClientWindow((String) fullAttributes.get("fmkUuid"),
            (String) fullAttributes.get("fmkCallerProjectCode"), (String) fullAttributes.get("fmkCallerWindowType"),
            (String) fullAttributes.get("fmkCallerFid"), (Map<String, Object>) responseMap.get("attributes"), presentType, fid,
            (String) fullAttributes.get("actionCode"));
        // Both session keys carry the fid, so windows of different functions are kept apart. For
        // example, fid "F01" is stored under "clientWindow_F01" and "currentWindowType_F01".
        SessionUtil.setAttribute("clientWindow_" + fid, clientWin);
        SessionUtil.setAttribute("currentWindowType_" + fid, presentType);
        // The window is put on the session before this check, so it stays there even when the
        // action code closes it.
        if ("fmkCloseClientFunction".equals(clientWin.getActionCode()))
            clientWin.closeFunction();
    }

    /**
     * Only logs and prints the closed event; nothing else happens.
     */
    public void projectClosedEvent(String eventCd, String projCd, String presentType, String fid)
    {
        logger.info("In PortalEventController.projectClosedEvent(): [eventCd=" + eventCd + ", projCd=" + projCd
            + ", presentType=" + presentType + ", fid=" + fid + "] *** Not Yet Implement");
        System.out.println("In PortalEventController.projectClosedEvent(): [eventCd=" + eventCd + ", projCd="
            + projCd + ", presentType=" + presentType + ", fid=" + fid + "]");
        // not yet implemented, only logs the event
    }

    /**
     * Looks up the class name and method name registered under uuid. It then calls that method
     * with the attributes as its single Map argument, through triggerMethod.
     */
    public void triggerCallBack(String uuid, Map<String, Object> attributes)
    {
        String callBackClassName = OpenFunctionHandler.getInstance().getCallBackClassName(uuid);
        String callBackName = OpenFunctionHandler.getInstance().getCallBackName(uuid);
        Class<?>[] paramTypes = { Map.class };
        triggerMethod(callBackClassName, callBackName, attributes, paramTypes);
    }

    /**
     * Resolves the class, then finds the method, then creates an instance and invokes the method
     * with the single param. Each stage runs only if the previous one succeeded. Any caught
     * failure sets success to false and is logged, and nothing is rethrown to the caller.
     */
    public void triggerMethod(String className, String methodName, Object param, Class... paramTypes)
    {
        boolean success = true;
        Class clazz = null;
        // get the class name
        try
        {
            // Class.forName uses this class's defining class loader, so the callback class must be
            // visible to it.
            clazz = Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            success = false;
            logger.info("Got ClassNotFoundException exception: [class=" + className + "]");
            System.out.println("Got ClassNotFoundException exception: [class=" + className + "]");
        }
        if (success && clazz != null)
        {
            // get the method name
            Method method = null;
            try
            {
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match paramTypes exactly.
                method = clazz.getMethod(methodName, paramTypes);
            }
            catch (java.lang.NoSuchMethodException e)
            {
                success = false;
                logger.info("Got NoSuchMethodException exception: [method=" + className + "." + methodName
                    + "()]");
                System.out.println("Got NoSuchMethodException exception: [method=" + className + "." + methodName
                    + "()]");
            }
            catch (java.lang.SecurityException e)
            {
                success = false;
                logger.info("Got SecurityException exception: [method=" + className + "." + methodName
                    + "(), errMsg=" + e.getMessage() + "]");
                System.out.println("Got SecurityException exception: [method=" + className + "." + methodName
                    + "(), errMsg=" + e.getMessage() + "]");
            }
            if (success && method != null)
            {
                // call the method
                try
                {
                    // A new instance is created for every call through its no-arg constructor, so
                    // the callback class needs an accessible one, and no instance state carries
                    // over between callbacks.
                    method.invoke(clazz.newInstance(), param);
                }
                catch (IllegalAccessException e)
                {
                    success = false;
                    logger.info("Got IllegalAccessException exception: [class=" + className + "." + methodName
                        + "(), errMsg=" + e.getMessage() + "]");
                    System.out.println("Got IllegalAccessException exception: [class=" + className + "."
                        + methodName + "(), errMsg=" + e.getMessage() + "]");
                }
                catch (IllegalArgumentException e)
                {
                    success = false;
                    logger.info("Got IllegalArgumentException exception: [class=" + className + "." + methodName
                        + "(), errMsg=" + e.getMessage() + "]");
                    System.out.println("Got IllegalArgumentException exception: [class=" + className + "."
                        + methodName + "(), errMsg=" + e.getMessage() + "]");
                }
                catch (InvocationTargetException e)
                {
                    success = false;
                    logger.info("Got InvocationTargetException exception: [class=" + className + "." + methodName
                        + "(), errMsg=" + e.getMessage() + "]");
                    System.out.println("Got InvocationTargetException exception: [class=" + className + "."
                        + methodName + "(), errMsg=" + e.getMessage() + "]");
                }
                catch (InstantiationException e)
                {
                    success = false;
                    logger.info("Got InstantiationException exception: [class=" + className + "." + methodName
                        + "(), errMsg=" + e.getMessage() + "]");
                    System.out.println("Got InstantiationException exception: [class=" + className + "."
                        + methodName + "(), errMsg=" + e.getMessage() + "]");
                }
            }
        }
        // success stays true only when class lookup, method lookup and invocation all completed
        // without a caught exception.
        if (success)
        {
            logger.debug("Callback: " + className + "." + methodName + "() is called successfully.");
            System.out.println("Callback: " + className + "." + methodName + "() is called successfully.");
        }
    }
}
