package hk.dalmevo.fmk.common.application;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <pre>
 * Description
 * Implements ExternalOrganizationAddress application object.
 * 
 * Class Attributes:
 *    	- 
 * </pre>
 * 
 */
public final class ExternalOrganisationAddress {

    /** externalOrganisationAddressProperties */
    private Map<String, Object> externalOrganisationAddressProperties = new HashMap<String, Object>();

    /**
     * 
     * getExternalOrganisationAddressProperty method
     * 
     * @param key key of Properties
     * @return Object Value of Properties
     */
    public Object getExternalOrganisationAddressProperty(String key) {
        // Returns null both for an absent key and for a key stored with a null value, since the
        // backing map is a HashMap.
        return this.externalOrganisationAddressProperties.get(key);
    }

    /**
     * 
     * setExternalOrganisationAddressProperty method
     * 
     * @param key key of Properties
     * @param v Value of Properties
     */
    public void setExternalOrganisationAddressProperty(String key,
            Object v) {
        // Replaces any earlier value under the same key; null keys and values are accepted by the
        // HashMap.
        this.externalOrganisationAddressProperties.put(key, v);
    }

    /**
     * 
     * getExternalOrganisationAddressProperties method
     * 
     * @return Map<String,Object> externalOrganisationAddressProperties.
     */
    public Map<String, Object> getExternalOrganisationAddressProperties() {
        // Hands out the live map, so changes made by the caller show up in this object.
        return externalOrganisationAddressProperties;
    }

    /**
     * setExternalOrganisationAddressProperties method
     * 
     * @param externalOrganisationAddressProperties externalOrganisationAddressProperties
     */
    public void setExternalOrganisationAddressProperties(
            Map<String, Object> externalOrganisationAddressProperties) {
        // Stores the given map itself without copying; passing null makes every later get or put
        // throw NullPointerException.
        this.externalOrganisationAddressProperties = externalOrganisationAddressProperties;
    }

}
