package hk.dalmevo.fmk.common.security.user;

import java.util.HashMap;
import java.util.Map;

/**
 * Judiciary Group. This contains all the Judiciary Group Properties.
 */
public final class JudiciaryGroup {

	/**
	 * Keyed by JudiciaryGroupConstant names; the map is shared by reference through the getters
	 * and setters below.
	 */
	private Map<String, Object> judiciaryGroupProperties = new HashMap<String, Object>();

	/**
	 * Constructs.
	 */
	public JudiciaryGroup() {
	}

	/**
	 * Constructs and sets GROUP_CODE,PROJECT_CODE, COURT_CODE, SECTION_CODE
	 */
	public JudiciaryGroup(String groupCode, String projectCode, String courtCode, String sectionCode) {
		// Construct by fields
		setJudiciaryGroupProperty(JudiciaryGroupConstant.GROUP_CODE, groupCode);
		setJudiciaryGroupProperty(JudiciaryGroupConstant.PROJECT_CODE, projectCode);
		setJudiciaryGroupProperty(JudiciaryGroupConstant.COURT_CODE, courtCode);
		// All four keys are always stored, even when an argument is null.
		setJudiciaryGroupProperty(JudiciaryGroupConstant.SECTION_CODE, sectionCode);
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
		return judiciaryGroupProperties;
	}

	/**
	 * Set Judiciary Group Properties Map
	 * 
	 * @param judiciaryGroupProperties
	 *            the judiciaryGroupProperties to set
	 */
	public void setJudiciaryGroupProperties(Map<String, Object> judiciaryGroupProperties) {
		this.judiciaryGroupProperties = judiciaryGroupProperties;
	}

}
