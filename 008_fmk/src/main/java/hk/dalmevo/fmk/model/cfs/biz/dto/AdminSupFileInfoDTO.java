/*
 * Identifies a file by repository code, numeric source file id and cfs file id. Equality and
 * hashing cover exactly those three fields, so instances can act as keys in hash-based collections
 * as long as those fields are not changed while stored there.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public class AdminSupFileInfoDTO extends AbstractDTO{

	private static final long serialVersionUID = 1L;
	
	
	private String repositoryCode;
	private int sourceFileId;
	private String cfsFileId;
	
	public String getRepositoryCode() {
		return repositoryCode;
	}
	public void setRepositoryCode(String repositoryCode) {
		this.repositoryCode = repositoryCode;
	}
	public int getSourceFileId() {
		return sourceFileId;
	}
	public void setSourceFileId(int sourceFileId) {
		this.sourceFileId = sourceFileId;
	}
	public String getCfsFileId() {
		return cfsFileId;
	}
	public void setCfsFileId(String cfsFileId) {
		this.cfsFileId = cfsFileId;
	}
	/**
	 * Folds in each field with the multiplier 31, counting a null String as 0. For example, null
	 * cfsFileId, null repositoryCode and sourceFileId 5 give 31, then 961, then 961*31+5 = 29796.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cfsFileId == null) ? 0 : cfsFileId.hashCode());
		result = prime * result + ((repositoryCode == null) ? 0 : repositoryCode.hashCode());
		result = prime * result + sourceFileId;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals an
		// AdminSupFileInfoDTO, even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		AdminSupFileInfoDTO other = (AdminSupFileInfoDTO) obj;
		if (cfsFileId == null) {
			if (other.cfsFileId != null)
				return false;
		} else if (!cfsFileId.equals(other.cfsFileId))
			return false;
		if (repositoryCode == null) {
			if (other.repositoryCode != null)
				return false;
		} else if (!repositoryCode.equals(other.repositoryCode))
			return false;
		if (sourceFileId != other.sourceFileId)
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "AdminSupFileInfoDTO [repositoryCode=" + repositoryCode + ", sourceFileId=" + sourceFileId
				+ ", cfsFileId=" + cfsFileId + "]";
	}

	
}
