package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements JudiciaryPrinter application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class JudiciaryPrinter {

    /** judiciaryPrinterProperties */
    private Map<String, Object> judiciaryPrinterProperties = new HashMap<String, Object>();

    /**
     * 
     * getJudiciaryPrinterProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getJudiciaryPrinterProperty(String key) {
        // Null means the key is absent or holds null; the two cases cannot be told apart here.
        return this.judiciaryPrinterProperties.get(key);
    }

    /**
     * 
     * setJudiciaryPrinterProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setJudiciaryPrinterProperty(String key, Object v) {
        // A later put on the same key replaces the earlier value.
        this.judiciaryPrinterProperties.put(key, v);
    }

    /**
     * 
     * getJudiciaryPrinterProperties method
     * 
     * @return Map<String,Object> judiciaryPrinterProperties.
     */
    public Map<String, Object> getJudiciaryPrinterProperties() {
        // Callers receive the live map, so edits through it change this printer.
        return judiciaryPrinterProperties;
    }

    /**
     * setJudiciaryPrinterProperties method
     * 
     * @param judiciaryPrinterProperties judiciaryPrinterProperties
     */
    public void setJudiciaryPrinterProperties(Map<String, Object> judiciaryPrinterProperties) {
        // The map is shared rather than copied; null leaves later property calls throwing
        // NullPointerException.
        this.judiciaryPrinterProperties = judiciaryPrinterProperties;
    }
}
