/*
 * Client-side end of a window event exchange between two portal functions. A ClientWindow holds
 * the identity of the client and server functions. send fills an attribute map with caller and
 * receiver routing keys and an action code, then registers it with the application controller. The
 * returned event code is passed to the server's window through PortalHelper. closeFunction closes
 * the client's own window by its derived name.
 */
package hk.dalmevo.fmk.view.portalevent.bean;

import hk.dalmevo.fmk.web.application.ApplicationController;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.PortalHelper;

import java.util.HashMap;
import java.util.Map;

public class ClientWindow {
    private String serverProjectCode;
    private String serverFunctionId;
    private String serverWindowType;
    private String clientWindowType;
    private String clientFuntionId;
    private String clientProjectCode;

    private String actionCode;

    /**
     * The constructor replaces this initial empty map with the argument itself, and
     * getServerAttributes returns that same reference.
     */
    private Map<String, Object> callerAttributes = new HashMap<String, Object>();

    /**
     * Outgoing attributes, kept across calls. Keys added by setAttribute stay for later sends,
     * while the routing keys and actionCode are overwritten on each send.
     */
    private Map<String, Object> attributes = new HashMap<String, Object>();

    public ClientWindow(String serverFunctionId, String serverProjectCode,
            String serverWindowType, String clientFuntionId,
            String clientWindowType, String clientProjectCode,
            String actionCode, Map<String, Object> callerAttributes) {
        this.serverFunctionId = serverFunctionId;
        this.serverProjectCode = serverProjectCode;
        this.serverWindowType = serverWindowType;

        this.clientFuntionId = clientFuntionId;
        this.clientWindowType = clientWindowType;
        this.clientProjectCode = clientProjectCode;

        this.actionCode = actionCode;
        this.callerAttributes = callerAttributes;
    }

    public Map<String, Object> getServerAttributes() {
        return callerAttributes;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public String getclientWindowType() {
        return this.clientWindowType;
    }

    public String getActionCode() {
        return this.actionCode;
    }

    /**
     * Order matters: routing keys are written first, then actionCode is forced to "callBackEvent",
     * which overrides any actionCode set earlier. The controller turns the map into an event code,
     * which is then pushed to the server window.
     */
    public void send() {
        initClientAttribute();
        setAttribute("actionCode", "callBackEvent");
        String eventCode = getController().sendWindowRequest(attributes);
        send2Server(eventCode);
    }

    /**
     * The window name is "<project>_<function>", for example "P1" and "F01" give "P1_F01",
     * matching the name send2Server uses for popups.
     */
    public void closeFunction() {
        String winName;
        winName = clientProjectCode + "_" + clientFuntionId;
        PortalHelper.closeWindow(clientProjectCode, clientFuntionId, winName);
    }

    /**
     * A window name is built only for a POPUP server window and is null otherwise. The url stays
     * null, the size arguments are 0 and 0, and focus is "true".
     */
    private void send2Server(String eventCode) {
        String isFocus = "true";
        String url = null;

        String winName = null;

        if ("POPUP".equalsIgnoreCase(serverWindowType)) {
            winName = serverProjectCode + "_" + serverFunctionId;
        }
        PortalHelper.eventDataPassingAdv(eventCode, serverWindowType,
                serverProjectCode, url, serverFunctionId, winName, 0, 0, isFocus);

    }

    /**
     * The client is the caller and the server the receiver; ServerWindow fills the same keys the
     * other way round.
     */
    private void initClientAttribute() {

        setAttribute("fmkCallerType", "client");
        setAttribute("fmkCallerProjectCode",
                clientProjectCode);
        setAttribute("fmkCallerFid",
                clientFuntionId);
        setAttribute("fmkCallerWindowType",
                clientWindowType);

        setAttribute("fmkRecieverProjectCode",
                serverProjectCode);
        setAttribute("fmkRecieverFid",
                serverFunctionId);
        setAttribute("fmkRecieverWindowType",
                serverWindowType);

    }

    /**
     * Looked up from the web application context on every call rather than held in a field.
     */
    private ApplicationController getController() {
        return ApplicationWebContextProvider.getBean("applicationController",
                ApplicationController.class);
    }

}
