/*
 * Converts between a map from string keys to lists of audit trail DTOs and a list of key/list
 * entries that JAXB can write as XML. Marshalling turns each map entry into one list entry, and
 * unmarshalling reverses this.
 */
package hk.dalmevo.fmk.xml.element.adapters;

import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailDTO;
import hk.dalmevo.fmk.xml.element.ListOfAuditTrailDTOEntry;
import hk.dalmevo.fmk.xml.element.MapAuditTrailDTOEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class MapAuditTrailDTOAdapter extends XmlAdapter<ListOfAuditTrailDTOEntry, Map<String, List<AuditTrailDTO>>> {
	
	@Override
	public Map<String, List<AuditTrailDTO>> unmarshal(ListOfAuditTrailDTOEntry map) throws Exception {
		Map<String, List<AuditTrailDTO>>result = new HashMap<String, List<AuditTrailDTO>>();
		for (MapAuditTrailDTOEntry me : map.getList()) {
			// Keys go into a HashMap, so a key that repeats keeps only the last entry's list, and
			// entry order is not kept.
			result.put(me.getKey(), me.getList());
		}
		return result;
	}
	
	@Override
	public ListOfAuditTrailDTOEntry marshal(Map<String, List<AuditTrailDTO>> map) throws Exception {
		ListOfAuditTrailDTOEntry result = new ListOfAuditTrailDTOEntry();
		// Entries are written in the map's own iteration order.
		for (Map.Entry<String, List<AuditTrailDTO>> entry : map.entrySet()) {
			MapAuditTrailDTOEntry mapEntry = new MapAuditTrailDTOEntry();
			mapEntry.setKey(entry.getKey());
			// The DTOs are added to the entry's list instead of the entry taking the map's list.
			mapEntry.getList().addAll(entry.getValue());
			result.getList().add(mapEntry);
		}
		return result;
	}
}
