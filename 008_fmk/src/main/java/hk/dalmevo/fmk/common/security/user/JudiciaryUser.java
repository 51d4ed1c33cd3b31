package hk.dalmevo.fmk.common.security.user;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * User. Hold User Properties (Internal User Properties or External User Properties). This contains all the User
 * Properties.<br/>
 * The Properties are defined in InternalUserPropertiesConstant and ExternalUserPropertiesConstant.
 */
public final class JudiciaryUser implements Serializable {
	

	/**
	 * Serialized form includes both property maps and appData, so stored values must themselves be
	 * serializable for session replication or persistence.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Internal User Type
	 */
	public static final String INTERNAL_USER = "INTU";
	
	/**
	 * External User Type
	 */
	public static final String EXTERNAL_USER = "EXTU";
	
	/**
	 * JJO User Type
	 */
	public static final String JJO_USER = "JJOU";
		

	/**
	 * Key-Value(Object) map that stores all Internal User Properties. If the user is external, this map should be empty. For
	 * map keys,Please refer InternalUserPropertiesConstant.
	 */
	private Map<String, Object> internalUserProperties = new HashMap<String, Object>();

	/**
	 * Key-Value map that stores all External User Properties. If the user is internal, this map should be empty. For
	 * map keys,Please refer ExternalUserPropertiesConstant.
	 */
	private Map<String, Object> externalUserProperties = new HashMap<String, Object>();
	
	/**
	 * Application Data
	 */
	private ApplicationData appData;

	/**
	 * Get Internal User Property.
	 * 
	 * @param propertyName
	 *            property's name
	 * @return value of the property, null if the property does not exist
	 */
	public Object getInternalUserProperty(String propertyName) {
		return internalUserProperties.get(propertyName);
	}

	/**
	 * Set Internal User Property. Set property with key.
	 * 
	 * @param propertyName
	 *            property's name
	 * @param value
	 *            value
	 */
	public void setInternalUserProperty(String propertyName, Object value) {
		internalUserProperties.put(propertyName, value);
	}

	/**
	 * Get External User Property.
	 * 
	 * @param propertyName
	 *            property's name
	 * @return value of the property, null if the property does not exist
	 */
	public Object getExternalUserProperty(String propertyName) {
		return externalUserProperties.get(propertyName);
	}

	/**
	 * Set External User Property. Set property with key.
	 * 
	 * @param propertyName
	 *            property's name
	 * @param value
	 *            value
	 */
	public void setExternalUserProperty(String propertyName, Object value) {
		externalUserProperties.put(propertyName, value);
	}

	/**
	 * Get Application Data
	 * 
	 * @return the appData
	 */
	public ApplicationData getAppData() {
		return appData;
	}

	/**
	 * Set Application Data
	 * 
	 * @param appData
	 *            the appData to set
	 */
	public void setAppData(ApplicationData appData) {
		this.appData = appData;
	}

	/**
	 * Get Internal User Properties Map.
	 * 
	 * @return internalUserProperties
	 */
	public Map<String, Object> getInternalUserProperties() {
		// Returns the live map; changes made through it affect getUserType and every property
		// getter.
		return internalUserProperties;
	}

	/**
	 * Set Internal User Properties Map.
	 * 
	 * @param internalUserProperties
	 *            the internalUserProperties to set
	 */
	public void setInternalUserProperties(Map<String, Object> internalUserProperties) {
		// Replacing the map with a non-empty one can change the result of getUserType; passing
		// null makes later calls throw.
		this.internalUserProperties = internalUserProperties;
	}

	/**
	 * Get External User Properties Map.
	 * 
	 * @return externalUserProperties
	 */
	public Map<String, Object> getExternalUserProperties() {
		return externalUserProperties;
	}

	/**
	 * Set External User Properties Map.
	 * 
	 * @param externalUserProperties
	 *            the externalUserProperties to set
	 */
	public void setExternalUserProperties(Map<String, Object> externalUserProperties) {
		this.externalUserProperties = externalUserProperties;
	}

	/**
	 * Get User Type.
	 * @return user type in #INTERNAL_USER, #JJO_USER or #EXTERNAL_USER, null if no properties are set
	 */
	public String getUserType() {
		//Internal properties present: internal or JJO user
		if (internalUserProperties.size() > 0) {
			// A null or missing JJO value makes this internal user rather than JJO, assuming
			// CommonUtil.toBoolean treats null as false; the cast fails if a non-String value was
			// stored under JJO.
			if(CommonUtil.toBoolean((String) internalUserProperties.get(InternalUserPropertiesConstant.JJO))){
				return JudiciaryUser.JJO_USER;
			}
			
			return JudiciaryUser.INTERNAL_USER;
		} else if (externalUserProperties.size() > 0) {
			return JudiciaryUser.EXTERNAL_USER;
		}
		// Both maps empty: no type, so the ByUserType accessors read nothing and write nothing.
		return null;
	}
	
	/**
	 * Get the login name according to User Type.
	 * @return the LOGIN_NAME property, null if no properties are set
	 */
	public String getUsername() {
		return (String) getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME");
	}

	/**
	 * Get a property according to User Type.
	 * 
	 * @param internalUserProperty
	 *            Internal User Property, refer Internal Properties Names Constants in
	 *            InternalUserPropertiesConstant.java
	 * @param externalUserProperty
	 *            External User Property, refer External Properties Names Constants in
	 *            ExternalUserPropertiesConstant.java
	 * @return value of the property, null if it could not be found for the User Type
	 */
	public Object getPropertyByUserType(String internalUserProperty, String externalUserProperty) {
		Object propertyValue = null;
		// JJO users share the internal property map, so both types read from
		// internalUserProperties.
		if (JudiciaryUser.INTERNAL_USER.equals(getUserType()) || JudiciaryUser.JJO_USER.equals(getUserType()) ) {
			// A null or empty key yields null rather than a lookup.
			if (!CommonUtil.isNullOrEmpty(internalUserProperty)) {
				propertyValue = getInternalUserProperty(internalUserProperty);
			}
		} else if (JudiciaryUser.EXTERNAL_USER.equals(getUserType())) {
			if (!CommonUtil.isNullOrEmpty(externalUserProperty)) {
				propertyValue = getExternalUserProperty(externalUserProperty);
			}
		}
		return propertyValue;
	}

	/**
	 * Set a property according to User Type. The propertyValue will be set to only one property according to User Type,
	 * i.e. if the User Type is external, the property specified by externalUserProperty will be set.
	 * 
	 * @param internalUserProperty
	 *            Internal User Property, refer Internal Properties Names Constants in
	 *            InternalUserPropertiesConstant.java
	 * @param externalUserProperty
	 *            External User Property, refer External Properties Names Constants in
	 *            ExternalUserPropertiesConstant.java
	 * @param propertyValue
	 *            The value of the property to be set.
	 */
	public void setPropertyByUserType(String internalUserProperty, String externalUserProperty, Object propertyValue) {
		// When getUserType returns null the value is silently dropped; set at least one plain
		// property first so the type can be decided.
		if (JudiciaryUser.INTERNAL_USER.equals(getUserType()) || JudiciaryUser.JJO_USER.equals(getUserType()) ) {
			if (!CommonUtil.isNullOrEmpty(internalUserProperty)) {
				setInternalUserProperty(internalUserProperty, propertyValue);
			}
		} else if (JudiciaryUser.EXTERNAL_USER.equals(getUserType())) {
			if (!CommonUtil.isNullOrEmpty(externalUserProperty)) {
				setExternalUserProperty(externalUserProperty, propertyValue);
			}
		}
	}
	
	/**
	 * Set two corresponding properties according to User Type. Only one property will be set according to User Type,
	 * i.e. if the User Type is external, the property specified by externalUserProperty will be set.
	 * 
	 * @param internalUserProperty
	 *            Internal User Property, refer Internal Properties Names Constants in
	 *            InternalUserPropertiesConstant.java
	 * @param internalPropertyValue
	 *            The value of the property to be set for internal user.
	 * @param externalUserProperty
	 *            External User Property, refer External Properties Names Constants in
	 *            ExternalUserPropertiesConstant.java
	 * @param externalPropertyValue
	 *            The value of the property to be set for external user.
	 */
	public void setPropertyByUserType(String internalUserProperty, Object internalPropertyValue, String externalUserProperty, Object externalPropertyValue) {
		// Only the value paired with the matching map is stored; the other value is ignored.
		if (JudiciaryUser.INTERNAL_USER.equals(getUserType()) || JudiciaryUser.JJO_USER.equals(getUserType()) ) {
			if (!CommonUtil.isNullOrEmpty(internalUserProperty)) {
				setInternalUserProperty(internalUserProperty, internalPropertyValue);
			}
		} else if (JudiciaryUser.EXTERNAL_USER.equals(getUserType())) {
			if (!CommonUtil.isNullOrEmpty(externalUserProperty)) {
				setExternalUserProperty(externalUserProperty, externalPropertyValue);
			}
		}
	}
	
	

	
}
