package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - FmkCert
 * 
 * A certificate (keystore) of a project, table CFMK_CERT.
 */
public class FmkCert extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int certificateId;

	private FmkProjCode project;

	private String certificateCode;

	private String alias;

	/**
	 * The keystore password as stored, i.e. encrypted; it is not decrypted here.
	 */
	private String password;

	/**
	 * The keystore file itself.
	 */
	private byte[] certificateFile;

	private Boolean active;

	private FmkAuditEntity auditEntity;

	public int getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(int certificateId) {
		this.certificateId = certificateId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
	}

	public String getCertificateCode() {
		return certificateCode;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public byte[] getCertificateFile() {
		return certificateFile;
	}

	public void setCertificateFile(byte[] certificateFile) {
		this.certificateFile = certificateFile;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is certificateId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + certificateId;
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
		FmkCert other = (FmkCert) obj;
		if (certificateId != other.certificateId) {
			return false;
		}
		return true;
	}

}
