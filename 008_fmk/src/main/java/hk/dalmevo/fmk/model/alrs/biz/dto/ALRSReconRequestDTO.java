package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * A reconciliation request to the audit log routing service.
 */
public class ALRSReconRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The configured code recognized by the ALRS.
	 */
	private String configurationCode;

	public String getConfigurationCode() {
		return configurationCode;
	}

	public void setConfigurationCode(String configurationCode) {
		this.configurationCode = configurationCode;
	}
}
