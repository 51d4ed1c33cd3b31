/*
 * Holds a function's properties in a mutable map, read or written one entry at a time or swapped
 * out whole.
 */
package hk.dalmevo.fmk.common.security.user;

import java.util.HashMap;
import java.util.Map;

public final class JudiciaryFunction {
	
	private Map<String, Object> judiciaryfunctionProperties = new HashMap<String, Object>();
	
	
	
	public Object getJudiciaryFunctionProperty(String propertyName) {
		return judiciaryfunctionProperties.get(propertyName);
	}
	
	public void setJudiciaryFunctionProperty(String propertyName, Object value) {
		judiciaryfunctionProperties.put(propertyName, value);
	}

	public Map<String, Object> getJudiciaryfunctionProperties() {
		return judiciaryfunctionProperties;
	}

	/**
	 * Stores the given map itself, so later property calls act on it; a null map makes them throw.
	 */
	public void setJudiciaryfunctionProperties(Map<String, Object> judiciaryfunctionProperties) {
		this.judiciaryfunctionProperties = judiciaryfunctionProperties;
	}


	
}
