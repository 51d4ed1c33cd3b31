/*
 * Groups FmkRuleDTO rules by screen id: put creates a screen's list on first use and appends after
 * that, so the same rule put twice appears twice.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppAccessRule {
	private Map<String, List<FmkRuleDTO>> accessRules = new HashMap<>();
	
	public void put(String screenId, FmkRuleDTO fmkRuleDTO){
		List<FmkRuleDTO> fmkRuleDTOs = accessRules.get(screenId);
		if (fmkRuleDTOs == null){
			fmkRuleDTOs = new ArrayList<>();
		} 
		fmkRuleDTOs.add(fmkRuleDTO);
		accessRules.put(screenId, fmkRuleDTOs);
	}
	
	/**
	 * A screen id that was never put gives null rather than an empty list.
	 */
	public List<FmkRuleDTO> getAccessRules(String screenId){
		return accessRules.get(screenId);
	} 
	
	public Map<String, List<FmkRuleDTO>> getAccessRules() {
		return accessRules;
	}
}
