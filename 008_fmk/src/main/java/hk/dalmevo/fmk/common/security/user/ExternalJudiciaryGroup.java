package hk.dalmevo.fmk.common.security.user;

import java.util.HashMap;
import java.util.Map;

public final class ExternalJudiciaryGroup {

	/**
	 * Keyed by ExternalJudiciaryGroupConstant names; any other string key is accepted too.
	 */
	private Map<String, Object> judiciaryGroupProperties = new HashMap<String, Object>();

	/**
	 * Constructs.
	 */
	public ExternalJudiciaryGroup() {
	}

	/**
	 * Constructs and sets GROUP_CODE, PROJECT_CODE, ROLE_CODE
	 */
	public ExternalJudiciaryGroup(String groupCode, String projectCode, String roleCode) {
		// Construct by fields
		setJudiciaryGroupProperty(ExternalJudiciaryGroupConstant.GROUP_CODE, groupCode);
		// The three-argument constructor always stores all three keys, so a null argument leaves
		// the key present with a null value.
		setJudiciaryGroupProperty(ExternalJudiciaryGroupConstant.PROJECT_CODE, projectCode);
		setJudiciaryGroupProperty(ExternalJudiciaryGroupConstant.ROLE_CODE, roleCode);
	}

	/**
	 * Get Judiciary Group Property.
	 * 
	 * @param propertyName
	 *            property's name
	 * @return value of the property, null if the property does not exist
	 */
	public Object getJudiciaryGroupProperty(String propertyName) {
		return judiciaryGroupProperties.get(propertyName);
	}

	/**
	 * Set Judiciary Group Property. Set property with key.
	 * 
	 * @param propertyName
	 *            property's name
	 * @param value
	 *            value
	 */
	public void setJudiciaryGroupProperty(String propertyName, Object value) {
		judiciaryGroupProperties.put(propertyName, value);
	}

	/**
	 * Get Judiciary Group Properties Map
	 * 
	 * @return judiciaryGroupProperties
	 */
	public Map<String, Object> getJudiciaryGroupProperties() {
		// Returns the live map, not a copy; callers editing it change this group.
		return judiciaryGroupProperties;
	}

	/**
	 * Set Judiciary Group Properties Map
	 * 
	 * @param judiciaryGroupProperties
	 *            the judiciaryGroupProperties to set
	 */
	public void setJudiciaryGroupProperties(Map<String,Object> judiciaryGroupProperties) {
		// Replaces the map by reference; passing null makes later get and set calls throw.
		this.judiciaryGroupProperties = judiciaryGroupProperties;
	}



}
