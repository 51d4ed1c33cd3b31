package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements JudiciaryDisplay application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class JudiciaryDisplay {

    /** judiciaryDisplayProperties */
    private Map<String, Object> judiciaryDisplayProperties = new HashMap<String, Object>();

    /**
     * 
     * getJudiciaryDisplayProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getJudiciaryDisplayProperty(String key) {
        // Returns null when the key was never set or was set to null.
        return this.judiciaryDisplayProperties.get(key);
    }

    /**
     * setJudiciaryDisplayProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setJudiciaryDisplayProperty(String key, Object v) {
        // Overwrites any earlier value under the same key.
        this.judiciaryDisplayProperties.put(key, v);
    }

    /**
     * 
     * getJudiciaryDisplayProperties method
     * 
     * @return Map<String,Object> judiciaryDisplayProperties.
     */
    public Map<String, Object> getJudiciaryDisplayProperties() {
        // Returns the backing map itself, not a copy.
        return judiciaryDisplayProperties;
    }

    /**
     * setJudiciaryDisplayProperties method
     * 
     * @param judiciaryDisplayProperties judiciaryDisplayProperties
     */
    public void setJudiciaryDisplayProperties(
            Map<String, Object> judiciaryDisplayProperties) {
        // Keeps the caller's map as is; a null argument breaks the single-property getter and
        // setter.
        this.judiciaryDisplayProperties = judiciaryDisplayProperties;
    }

}
