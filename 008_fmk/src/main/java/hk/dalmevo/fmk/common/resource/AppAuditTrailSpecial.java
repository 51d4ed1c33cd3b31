/*
 * Lists special attribute names for each entity from FmkAuditTrailSpecialCodeDTO records, with
 * entity and attribute names both stored lower-cased.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Map<Entity Name, Attributes>
public final class AppAuditTrailSpecial {
	
	// Map<Entity Name, Attributes>
	private Map<String, List<String>> specials = new HashMap<String, List<String>>();

	public Map<String, List<String>> getAuditTrailSpecials() {
		return specials;
	}

	public void setAuditTrailSpecials(Map<String, List<String>> specials) {
		this.specials = specials;
	}

	/**
	 * Appends to the entity's existing list or starts a new one. Repeats are not filtered, so two
	 * puts of ("Case","Status") give case -> [status, status]. A null entity or attribute name
	 * throws NullPointerException at toLowerCase.
	 */
	public void put(FmkAuditTrailSpecialCodeDTO fmkAuditTrailSpecialDTO) {
		if (specials.containsKey(fmkAuditTrailSpecialDTO.getEntityName().toLowerCase())){
			specials.get(fmkAuditTrailSpecialDTO.getEntityName().toLowerCase()).add(fmkAuditTrailSpecialDTO.getAttributeName().toLowerCase());
		} else { 
			List<String> attributes = new ArrayList<>();
			attributes.add(fmkAuditTrailSpecialDTO.getAttributeName().toLowerCase());
			specials.put(fmkAuditTrailSpecialDTO.getEntityName().toLowerCase(), attributes);
		}
	}
	
	
}
