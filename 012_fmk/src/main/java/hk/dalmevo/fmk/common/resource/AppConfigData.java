/*
 * Holds application configuration entries keyed by name and looks up their config values. The
 * single-argument lookup throws when a key is missing, and the two-argument lookup falls back to a
 * default the caller supplies.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;

import java.util.HashMap;
import java.util.Map;

public class AppConfigData {

    private Map<String, FmkAppConfigDataDTO> appConfigData = new HashMap<String, FmkAppConfigDataDTO>();

    public AppConfigData() {

    }

    public Map<String, FmkAppConfigDataDTO> getAppConfigData() {
        return appConfigData;
    }

    /**
     * Replaces the map reference, so later put calls write straight into the caller's map.
     */
    public void setAppConfigData(Map<String, FmkAppConfigDataDTO> appConfigData) {
        this.appConfigData = appConfigData;
    }

    public void put(final String configKey, final FmkAppConfigDataDTO appConfigDataDTO) {
        this.appConfigData.put(configKey, appConfigDataDTO);
    }

    /**
     * A key mapped to null counts as missing. The exception message names the table the entries
     * are expected to come from.
     */
    public String getValue(final String name) {
        final FmkAppConfigDataDTO obj = this.appConfigData.get(name);

        if (obj == null) {
            throw new RuntimeException(
                    "Application Configuration is Missing in <T_FWK_APP_CONFIG_DATA>: " + name);
        }

        return obj.getConfigValue();

    }

    public String getValue(final String name, final String defaultValue) {
        final FmkAppConfigDataDTO obj = this.appConfigData.get(name);

        if (obj == null) {
            return defaultValue;
        }
        return obj.getConfigValue();

    }

}
