/*
 * Holds one configuration key with its value, both as Strings. Any number, flag or list inside the
 * value must be parsed by the reader, for example with CommonUtil.toBoolean or CommonUtil.split.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * One configuration entry of the project (CFMK_PROJ_CFG).
 */
public class FmkProjCfgCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String configKey;

	private String configValue;

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
}
