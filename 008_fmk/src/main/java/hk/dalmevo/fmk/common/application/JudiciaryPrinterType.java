package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements JudiciaryPrinterType application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class JudiciaryPrinterType {

    /** judiciaryPrinterTypeProperties */
    private Map<String, Object> judiciaryPrinterTypeProperties = new HashMap<String, Object>();

    /**
     * 
     * getJudiciaryPrinterTypeProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getJudiciaryPrinterTypeProperty(String key) {
        // Returns null for a missing key as well as for a stored null.
        return this.judiciaryPrinterTypeProperties.get(key);
    }

    /**
     * setJudiciaryPrinterTypeProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setJudiciaryPrinterTypeProperty(String key, Object v) {
        // Replaces any value already stored under the key.
        this.judiciaryPrinterTypeProperties.put(key, v);
    }

    /**
     * 
     * getJudiciaryPrinterTypeProperties method
     * 
     * @return Map<String,Object> judiciaryPrinterTypeProperties.
     */
    public Map<String, Object> getJudiciaryPrinterTypeProperties() {
        // Exposes the backing map directly, not a copy.
        return judiciaryPrinterTypeProperties;
    }

    /**
     * setJudiciaryPrinterTypeProperties method
     * 
     * @param judiciaryPrinterTypeProperties judiciaryPrinterTypeProperties
     */
    public void setJudiciaryPrinterTypeProperties(
            Map<String, Object> judiciaryPrinterTypeProperties) {
        // Adopts the given map as is; setting null makes later single-key access fail.
        this.judiciaryPrinterTypeProperties = judiciaryPrinterTypeProperties;
    }
}
