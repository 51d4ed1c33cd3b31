package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements UserContact application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class UserContact {

    /** userContactProperties */
    private Map<String, Object> userContactProperties = new HashMap<String, Object>();

    /**
     * 
     * getUserContactProperties method
     * 
     * @return Map<String,Object> userContactProperties.
     */
    public Map<String, Object> getUserContactProperties() {
        // Exposes the live map, not a copy.
        return userContactProperties;
    }

    /**
     * setUserContactProperties method
     * 
     * @param userContactProperties userContactProperties
     */
    public void setUserContactProperties(Map<String, Object> userContactProperties) {
        // The map is shared as given; a null map breaks the single-key methods.
        this.userContactProperties = userContactProperties;
    }

    /**
     * 
     * getUserContactProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getUserContactProperty(String key) {
        // Null covers both an absent key and a stored null.
        return this.userContactProperties.get(key);
    }

    /**
     * setUserContactProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setUserContactProperty(String key, Object v) {
        // Overwrites any earlier value under the same key.
        this.userContactProperties.put(key, v);
    }

}
