/*
 * Collects, for each data-source name, the entity names carried by FmkAuditTrailCfgDTO records.
 * put appends one name per call, and getValue returns the stored list or null for an unknown name.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailCfgDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppAuditTrailCfg {
	
	private Map<String, List<String>> appAuditTrailCfg = new HashMap<String, List<String>>();

	public Map<String, List<String>> getAppAuditTrailCfg() {
		return appAuditTrailCfg;
	}

	public void setAppAuditTrailCfg(Map<String, List<String>> appAuditTrailCfg) {
		this.appAuditTrailCfg = appAuditTrailCfg;
	}
	
	public List<String> getValue(String dsName){
		return appAuditTrailCfg.get(dsName);
	}
	
	public void put(FmkAuditTrailCfgDTO fmkAuditTrailCfgDTO){
		List<String> entNames = appAuditTrailCfg.get(fmkAuditTrailCfgDTO.getDsName());
		// A missing list, or one that CommonUtil.isNullOrEmpty rejects, is replaced by a new list
		// before the name is added.
		if (CommonUtil.isNullOrEmpty(entNames))
			entNames = new ArrayList<>();
		
		entNames.add(fmkAuditTrailCfgDTO.getExEntName());
		appAuditTrailCfg.put(fmkAuditTrailCfgDTO.getDsName(), entNames);
	}
}
