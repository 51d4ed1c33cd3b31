/*
 * Server-side end of the window event exchange that mirrors ClientWindow. It stores both
 * functions' codes, the client window's size and an action listener name. send writes routing keys
 * with the server as caller, adds the given action code, registers the map with the application
 * controller and passes the event code to the client's window. closeClientFunction either sends a
 * close event or closes a popup directly, depending on the client window type.
 */
package hk.dalmevo.fmk.view.portalevent.bean;

import hk.dalmevo.fmk.web.application.ApplicationController;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.PortalHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The <code>ServerWindow</code> sends window events from a server
 * function to its client function and can close the client function.
 */
public class ServerWindow {

    /**
     * Only changed through setOpened; nothing else in this class reads or sets it.
     */
    private boolean isOpened = false;

    private int winWidth;
    private int winHeight;

    private String serverProjectCode;
    private String serverFunctionId;
    private String serverWindowType;
    private String clientWindowType;
    private String clientFuntionId;
    private String clientProjectCode;

    /**
     * Stored and exposed through its accessors only; send does not use it.
     */
    private String actionListener;
    /**
     * Outgoing attributes, kept across sends. Extra keys persist, while the routing keys and
     * actionCode are overwritten each time.
     */
    private Map<String, Object> attributes = new HashMap<String, Object>();


    public ServerWindow(String clientProjectCode,
            String clientFuntionId, String clientWindowType,
            String serverProjectCode, String serverFunctionId,
            String serverWindowType, String actionListener, int winWidth, int winHeight) {
        this.clientProjectCode = clientProjectCode;
        this.clientFuntionId = clientFuntionId;
        this.clientWindowType = clientWindowType;

        this.serverProjectCode = serverProjectCode;
        this.serverFunctionId = serverFunctionId;
        this.serverWindowType = serverWindowType;

        this.actionListener = actionListener;
        this.winWidth = winWidth;
        this.winHeight = winHeight;

    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }


    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /**
     * Unlike ClientWindow.send, the caller chooses the action code, and it overrides any
     * actionCode set earlier through setAttribute.
     */
    public void send(String actionCode) {
        initServerAttribute();
        setAttribute("actionCode", actionCode);

        String eventCode = getController().sendWindowRequest(attributes);

        send2Client(eventCode);

    }

    /**
     * Passes the stored width and height to PortalHelper. A window name "<project>_<function>" is
     * built only for a POPUP client and is null otherwise.
     */
    private void send2Client(String eventCode) {
        String isFocus = "";
        String url = null;

        String winName = null;

        if ("POPUP".equalsIgnoreCase(clientWindowType)) {
            winName = clientProjectCode + "_" + clientFuntionId;
        }

        PortalHelper.eventDataPassingAdv(eventCode, clientWindowType,
                clientProjectCode, url, clientFuntionId, winName, winWidth, winHeight, isFocus);
    }

    /**
     * A TAB client is sent the "fmkCloseClientFunction" event through send, so the close travels
     * through the controller. A POPUP client is closed directly by its window name. Any other
     * window type does nothing.
     */
    public void closeClientFunction() {
        if ("TAB".equalsIgnoreCase(clientWindowType)) {
            send("fmkCloseClientFunction");
        } else if ("POPUP"
                .equalsIgnoreCase(clientWindowType)) {
            String winName;
            winName = clientProjectCode + "_" + clientFuntionId;
            PortalHelper.closeWindow(clientProjectCode, clientFuntionId,
                    winName);
        }
    }

    /**
     * The server is the caller and the client the receiver, the reverse of
     * ClientWindow.initClientAttribute.
     */
    private void initServerAttribute() {

        setAttribute("fmkCallerType", "server");
        setAttribute("fmkCallerProjectCode",
                serverProjectCode);
        setAttribute("fmkCallerFid",
                serverFunctionId);
        setAttribute("fmkCallerWindowType",
                serverWindowType);

        setAttribute("fmkRecieverProjectCode",
                clientProjectCode);
        setAttribute("fmkRecieverFid",
                clientFuntionId);
        setAttribute("fmkRecieverWindowType",
                clientWindowType);

    }

    /**
     * Fetched from the web application context on each call.
     */
    private ApplicationController getController() {
        return ApplicationWebContextProvider.getBean("applicationController",
                ApplicationController.class);
    }

    /**
     * @return the actionListener
     */
    public String getActionListener() {
        return actionListener;
    }

    /**
     * @param actionListener the actionListener to set
     */
    public void setActionListener(String actionListener) {
        this.actionListener = actionListener;
    }

}
