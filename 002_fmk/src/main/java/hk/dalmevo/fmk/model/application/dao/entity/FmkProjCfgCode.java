/*
 * Carries one key/value configuration row of a project, with an active flag and the shared audit
 * columns. Keys and values are plain strings, and any typing or parsing of a value is left to
 * callers.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkProjCfgCode
 * 
 * One configuration entry (key and value) of a project, table CFMK_PROJ_CFG.
 */
public class FmkProjCfgCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int projCfgId;

	/**
	 * Link to the owning project object; the rows of a project are found through its project code.
	 */
	private FmkProjCode project;

	private String configKey;

	private String configValue;

	/**
	 * This is a Boolean wrapper, so it may be null as well as true or false, and unboxing it
	 * without a null check can throw.
	 */
	private Boolean active;

	private FmkAuditEntity auditEntity;

	public int getProjCfgId() {
		return projCfgId;
	}

	public void setProjCfgId(int projCfgId) {
		this.projCfgId = projCfgId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
	}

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

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	/**
	 * The result is 31 + projCfgId; e.g. id 5 gives 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is projCfgId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + projCfgId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// A subclass instance never equals this class, even when the ids match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkProjCfgCode other = (FmkProjCfgCode) obj;
		if (projCfgId != other.projCfgId) {
			return false;
		}
		return true;
	}

}
