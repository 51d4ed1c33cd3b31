/*
 * Stores project configuration entries by config key and offers two lookups: a strict one that
 * throws on a missing key and a lenient one that falls back to a default.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;

import java.util.HashMap;
import java.util.Map;

public final class AppConfigData {
	
	private Map<String, FmkProjCfgCodeDTO> appConfigData = new HashMap<String, FmkProjCfgCodeDTO>();

	public Map<String, FmkProjCfgCodeDTO> getAppConfigData() {
		return appConfigData;
	}

	public void setAppConfigData(Map<String, FmkProjCfgCodeDTO> appConfigData) {
		this.appConfigData = appConfigData;
	}
	
	public void put(String configKey, FmkProjCfgCodeDTO appConfigDataDTO){
		appConfigData.put(configKey, appConfigDataDTO);
	}
	
	public String getValue(String name){
		FmkProjCfgCodeDTO obj = appConfigData.get(name);
		
		if (CommonUtil.isNull(obj)){
			// The message names the project code, taken from AppResourceUtil, and the missing key,
			// so the absent CFMK_PROJ_CFG row can be found.
			throw new RuntimeException("Application Configuration is Missing in table 'CFMK_PROJ_CFG' ( project_code:"
		        + AppResourceUtil.getInstance().getProjectCode() + ", Config_key :" + name + ")" );
		}
		return obj.getConfigValue();
	}
	
	/**
	 * The default is used only when no entry exists. An entry whose config value is null still
	 * returns null.
	 */
	public String getValue(String name, String defaultValue){
		FmkProjCfgCodeDTO obj = appConfigData.get(name);
		
		if (CommonUtil.isNull(obj)){
			return defaultValue;
		}
		return obj.getConfigValue();
	}
}
