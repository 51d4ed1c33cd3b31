/*
 * Pairs a repository code and a source file id, both text, with a free-form metadata map. Equality
 * and hashing use only the two ids, so files that differ only in metadata compare equal and
 * collapse into one entry in a set.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Map;

public class CfsFileInfoDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;
	
	
	private String repositoryCode;
	private String sourceFileId;
	
	/**
	 * Map values are plain Objects, so readers must cast them by key; setMetadata stores the map
	 * reference as given.
	 */
	private Map<String, Object> metadata;

	public String getRepositoryCode() {
		return repositoryCode;
	}

	public void setRepositoryCode(String repositoryCode) {
		this.repositoryCode = repositoryCode;
	}

	public String getSourceFileId() {
		return sourceFileId;
	}

	public void setSourceFileId(String sourceFileId) {
		this.sourceFileId = sourceFileId;
	}

	public Map<String, Object> getMetadata() {
		return metadata;
	}

	public void setMetadata(Map<String, Object> metadata) {
		this.metadata = metadata;
	}

	/**
	 * With both ids null the result is 31*1+0 = 31, then 31*31+0 = 961. Metadata is left out of
	 * the hash, so it can change without moving the object within a hash table.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((repositoryCode == null) ? 0 : repositoryCode.hashCode());
		result = prime * result + ((sourceFileId == null) ? 0 : sourceFileId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CfsFileInfoDTO other = (CfsFileInfoDTO) obj;
		if (repositoryCode == null) {
			if (other.repositoryCode != null)
				return false;
		} else if (!repositoryCode.equals(other.repositoryCode))
			return false;
		if (sourceFileId == null) {
			if (other.sourceFileId != null)
				return false;
		} else if (!sourceFileId.equals(other.sourceFileId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "CfsFileInfoDTO [repositoryCode=" + repositoryCode + ", sourceFileId=" + sourceFileId + ", metadata="
				+ metadata + "]";
	}

	
}
