/*
 * Keeps FmkCertDTO entries keyed by certificate code. put overwrites any entry for the same code,
 * and getValue returns null when none exists.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;

import java.util.HashMap;
import java.util.Map;

public final class AppCertificate {
	
	private Map<String, FmkCertDTO> appCertificate = new HashMap<String, FmkCertDTO>();

	public Map<String, FmkCertDTO> getAppCertificate() {
		return appCertificate;
	}

	/**
	 * Adopts the caller's map itself, so both sides see later changes.
	 */
	public void setAppCertificate(Map<String, FmkCertDTO> appCertificate) {
		this.appCertificate = appCertificate;
	}
	
	public void put(String certCode, FmkCertDTO fmkCertDTO){
		appCertificate.put(certCode, fmkCertDTO);
	}
	
	public FmkCertDTO getValue(String certCode){
		return appCertificate.get(certCode);
	}
}
