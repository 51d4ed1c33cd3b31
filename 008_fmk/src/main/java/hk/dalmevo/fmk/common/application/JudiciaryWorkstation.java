package hk.dalmevo.fmk.common.application;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements JudiciaryWorkstation application object.
 * 
 * Class Attributes:
 *     - 
 * </pre>
 * 
 */
public final class JudiciaryWorkstation {

    /** judiciaryWorkstationProperties */
    private Map<String, Object> judiciaryWorkstationProperties = new HashMap<String, Object>();

	/**
	 * getLocation method
	 * @return String Location
	 */
	public String getLocation() {
		// Stays empty when no workstation name is set.
		String location = "";
		// The name is cast to String, so storing any other type under WORKSTATION_NAME throws
		// ClassCastException.
		if (!CommonUtil.isNullOrEmpty(this.getJudiciaryWorkstationProperty(JudiciaryWorkstationConstant.WORKSTATION_NAME))) {
			// The location is the first three characters of the workstation name, e.g. "ABC..."
			// gives "ABC"; a non-empty name shorter than 3 throws StringIndexOutOfBoundsException.
			location = ((String) this.getJudiciaryWorkstationProperty(JudiciaryWorkstationConstant.WORKSTATION_NAME)).substring(0, 3);
		}
		return location;
	}
	
    /**
     * isCourtRoom is a simple function to judge if the user's locate in a court room.
     * @return boolean isCourtRoom
     */
    public boolean isCourtRoom(){
        // Without a workstation name the method reports false.
        if (!CommonUtil.isNullOrEmpty(this.getJudiciaryWorkstationProperty(JudiciaryWorkstationConstant.WORKSTATION_NAME))){
            // The court number is taken from characters at index 4 and 5, e.g. "ABC-12..." gives
            // "12"; a name shorter than 6 characters throws StringIndexOutOfBoundsException.
            String courtNumber = ((String) this.getJudiciaryWorkstationProperty(JudiciaryWorkstationConstant.WORKSTATION_NAME)).substring(4, 6);
        
            if (!CommonUtil.isNullOrEmpty(courtNumber)){
                // "00" in that position means not a court room; any other two characters count as
                // one.
                if ("00".equals(courtNumber)){
                    return false;
                }
                else{
                    return true;
                }
            }
            
        }
        return false;
    }
    
    /**
     * 
     * getJudiciaryWorkstationProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getJudiciaryWorkstationProperty(String key) {
        // Returns null when the key is missing or was stored as null.
        return this.judiciaryWorkstationProperties.get(key);
    }

    /**
     * setJudiciaryWorkstationProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setJudiciaryWorkstationProperty(String key, Object v) {
        // Replaces any value already stored under the key.
        this.judiciaryWorkstationProperties.put(key, v);
    }

    /**
     * 
     * getJudiciaryWorkstationProperties method
     * 
     * @return Map<String,Object> judiciaryWorkstationProperties.
     */
    public Map<String, Object> getJudiciaryWorkstationProperties() {
        // Returns the backing map itself, so edits through it affect getLocation and isCourtRoom.
        return judiciaryWorkstationProperties;
    }

    /**
     * setJudiciaryWorkstationProperties method
     * 
     * @param judiciaryWorkstationProperties judiciaryWorkstationProperties
     */
    public void setJudiciaryWorkstationProperties(
            Map<String, Object> judiciaryWorkstationProperties) {
        // Keeps the caller's map without copying; null makes the helpers above throw.
        this.judiciaryWorkstationProperties = judiciaryWorkstationProperties;
    }

}
