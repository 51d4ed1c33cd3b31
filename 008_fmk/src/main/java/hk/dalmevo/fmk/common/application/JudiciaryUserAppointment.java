package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements JudiciaryUserAppointment application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class JudiciaryUserAppointment {

    /** judiciaryUserAppointmentProperties */
    private Map<String, Object> judiciaryUserAppointmentProperties = new HashMap<String, Object>();

    /**
     * 
     * getJudiciaryUserAppointmentProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getJudiciaryUserAppointmentProperty(String key) {
        // Returns null when the key is absent or was stored as null.
        return this.judiciaryUserAppointmentProperties.get(key);
    }

    /**
     * setJudiciaryUserAppointmentProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setJudiciaryUserAppointmentProperty(String key, Object v) {
        // A second put on the same key overwrites the first.
        this.judiciaryUserAppointmentProperties.put(key, v);
    }

    /**
     * 
     * getJudiciaryUserAppointmentProperties method
     * 
     * @return Map<String,Object> judiciaryUserAppointmentProperties.
     */
    public Map<String, Object> getJudiciaryUserAppointmentProperties() {
        // The live backing map is returned, so caller changes are visible here.
        return judiciaryUserAppointmentProperties;
    }

    /**
     * setJudiciaryUserAppointmentProperties method
     * 
     * @param judiciaryUserAppointmentProperties judiciaryUserAppointmentProperties
     */
    public void setJudiciaryUserAppointmentProperties(
            Map<String, Object> judiciaryUserAppointmentProperties) {
        // Stores the reference without copying; a null map breaks later property calls.
        this.judiciaryUserAppointmentProperties = judiciaryUserAppointmentProperties;
    }

}
