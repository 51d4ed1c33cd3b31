/*
 * Records, for one function id and present type, which method and which class handle each action
 * code. addEventListener fills two maps under the same key. Instances are then stored per function
 * id by OpenableHandler.
 */
package hk.dalmevo.fmk.view.portalevent;

import java.util.HashMap;
import java.util.Map;

public class OpenableConfiguration {

    public static final String POPUP = "POPUP";
    public static final String TAB = "TAB";

    private String presentType;
    private String fid;

    private Map<String, String> actionToClassNameMap = new HashMap<>();
    private Map<String, String> actionToHandlerMap = new HashMap<>();

    /**
     * A null actionCd is stored under "ALL". Registering a key again overwrites both maps, so the
     * method name and the class name for that key stay paired.
     */
    public void addEventListener(String methodName, String actionCd) {
        String key = "ALL";
        if(actionCd != null) {
            key = actionCd;
        }
        // Frame 0 is getStackTrace and 1 is this method, so 2 is the class that called
        // addEventListener.
        String methodClassName = Thread.currentThread().getStackTrace()[2].getClassName(); 
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>> handler: "  + methodClassName + "." + methodName + "()");
        actionToClassNameMap.put(key, methodClassName);
        actionToHandlerMap.put(key, methodName);
    }

    public String getActionHandler(String actionCd) {
        // This is an exact key lookup with no fallback to "ALL". A handler registered only with a
        // null action is found by "ALL" and not by "SAVE".
        return actionToHandlerMap.get(actionCd);
    }

    public String getActionHandlerClassName(String actionCd) {
        return actionToClassNameMap.get(actionCd);
    }

    public Map<String, String> getActionToClassNameMap() {
        return actionToClassNameMap;
    }

    public Map<String, String> getActionToHandlerMap() {
        return actionToHandlerMap;
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

}
