/*
 * Holds two process-wide registries of OpenableConfiguration, one for tabs and one for popups,
 * each keyed by the configuration's function id and reached through a lazily created single
 * instance.
 */
package hk.dalmevo.fmk.view.portalevent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OpenableHandler {

    /**
     * Each put or get locks its wrapped map. A second configuration with the same fid replaces the
     * first, and one fid may appear in both maps.
     */
    private Map<String, OpenableConfiguration> tabConfigs = Collections.synchronizedMap(new HashMap<>());
    private Map<String, OpenableConfiguration> popupConfigs = Collections.synchronizedMap(new HashMap<>());

    private static OpenableHandler instance = null;

    private OpenableHandler() {
    }

    public static synchronized OpenableHandler getInstance() {
        if(instance == null) {
            instance = new OpenableHandler();
        }
        return instance;
    }

    public void addTabConfiguration(OpenableConfiguration opConfig) {
        tabConfigs.put(opConfig.getFid(), opConfig);
    }

    public OpenableConfiguration getTabConfiguration(String fid) {
        return tabConfigs.get(fid);
    }

    public void addPopupConfiguration(OpenableConfiguration opConfig) {
        popupConfigs.put(opConfig.getFid(), opConfig);
    }

    public OpenableConfiguration getPopupConfiguration(String fid) {
        return popupConfigs.get(fid);
    }
}
