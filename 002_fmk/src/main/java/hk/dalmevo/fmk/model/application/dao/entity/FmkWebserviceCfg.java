package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkWebserviceCfg
 * 
 * The client configuration of one web service of a project, table CFMK_WS_CFG.
 */
public class FmkWebserviceCfg extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int webserviceCfgId;

	private FmkProjCode project;

	private String webserviceCfgCode;

	private String webserviceCfgDescription;

	private String endpoint;

	private Boolean mtomEnabled;

	/**
	 * Held as text, as in the DTO; callers parse it.
	 */
	private String webserviceClientTimeout;

	/**
	 * Null for a configuration that holds for every site.
	 */
	private String siteCode;

	private FmkAuditEntity auditEntity;

	public int getWebserviceCfgId() {
		return webserviceCfgId;
	}

	public void setWebserviceCfgId(int webserviceCfgId) {
		this.webserviceCfgId = webserviceCfgId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
	}

	public String getWebserviceCfgCode() {
		return webserviceCfgCode;
	}

	public void setWebserviceCfgCode(String webserviceCfgCode) {
		this.webserviceCfgCode = webserviceCfgCode;
	}

	public String getWebserviceCfgDescription() {
		return webserviceCfgDescription;
	}

	public void setWebserviceCfgDescription(String webserviceCfgDescription) {
		this.webserviceCfgDescription = webserviceCfgDescription;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public Boolean getMtomEnabled() {
		return mtomEnabled;
	}

	public void setMtomEnabled(Boolean mtomEnabled) {
		this.mtomEnabled = mtomEnabled;
	}

	public String getWebserviceClientTimeout() {
		return webserviceClientTimeout;
	}

	public void setWebserviceClientTimeout(String webserviceClientTimeout) {
		this.webserviceClientTimeout = webserviceClientTimeout;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is webserviceCfgId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + webserviceCfgId;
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkWebserviceCfg other = (FmkWebserviceCfg) obj;
		if (webserviceCfgId != other.webserviceCfgId) {
			return false;
		}
		return true;
	}

}
