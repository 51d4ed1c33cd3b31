/*
 * Indexes AuditTrailSearchCodeDTO records by entity name and then by key column, with both keys
 * lower-cased, so anyone reading the map directly must lower-case both keys too.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;

import java.util.HashMap;
import java.util.Map;

//Map<Entity Name, Map<Key column, AuditTrailSearchCodeDTO>>
public final class AppAuditTrailSearch {
	
	// Map<Entity Name, Map<Key column, AuditTrailSearchCodeDTO>>
	private Map<String, Map<String, AuditTrailSearchCodeDTO>> searches = new HashMap<String, Map<String, AuditTrailSearchCodeDTO>>();

	public Map<String, Map<String, AuditTrailSearchCodeDTO>> getAuditTrailSearches() {
		return searches;
	}

	public void setAuditTrailSearches(Map<String, Map<String, AuditTrailSearchCodeDTO>> searches) {
		this.searches = searches;
	}

	/**
	 * Example: entity "Case" with key column "CaseNo" is stored at searches["case"]["caseno"], and
	 * a second DTO with the same pair replaces the first. A null entity name or key column throws
	 * NullPointerException at toLowerCase.
	 */
	public void put(AuditTrailSearchCodeDTO auditTrailSearchDTO) {
		if (searches.containsKey(auditTrailSearchDTO.getEntityName().toLowerCase())){
			searches.get(auditTrailSearchDTO.getEntityName().toLowerCase()).put(auditTrailSearchDTO.getKeyColumn().toLowerCase(), auditTrailSearchDTO);
		} else { 
			Map<String, AuditTrailSearchCodeDTO> attributes = new HashMap<>();
			attributes.put(auditTrailSearchDTO.getKeyColumn().toLowerCase(), auditTrailSearchDTO);
			searches.put(auditTrailSearchDTO.getEntityName().toLowerCase(), attributes);
		}
	}
}
