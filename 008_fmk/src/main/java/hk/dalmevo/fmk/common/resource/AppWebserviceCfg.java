/*
 * Maps web service configuration codes to their FmkWebserviceCfgDTO settings in a HashMap, with
 * lookup and insert by code.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.util.HashMap;
import java.util.Map;

public final class AppWebserviceCfg {

	private Map<String, FmkWebserviceCfgDTO> appWebserviceCfg = new HashMap<String, FmkWebserviceCfgDTO>();

	public Map<String, FmkWebserviceCfgDTO> getAppWebserviceCfg() {
		return appWebserviceCfg;
	}

	public void setAppWebserviceCfg(Map<String, FmkWebserviceCfgDTO> appWebserviceCfg) {
		this.appWebserviceCfg = appWebserviceCfg;
	}

	/**
	 * Returns null when no entry exists for the code.
	 */
	public FmkWebserviceCfgDTO getValue(String webserviceCfgCode) {
		return appWebserviceCfg.get(webserviceCfgCode);
	}
	/**
	 * A second put with the same code replaces the earlier DTO.
	 */
	public void put(String webserviceCfgCode, FmkWebserviceCfgDTO fmkWebserviceCfgDTO) {
		appWebserviceCfg.put(webserviceCfgCode, fmkWebserviceCfgDTO);
	}



}
