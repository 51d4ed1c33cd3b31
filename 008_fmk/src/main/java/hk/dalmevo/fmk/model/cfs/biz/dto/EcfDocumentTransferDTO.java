/*
 * Describes one document transfer: the repository code, the cfs file id, a numeric document id and
 * the copy being moved. It reuses the copy type enum from EcfDocumentCopyDTO, so both classes
 * share one set of values.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public class EcfDocumentTransferDTO extends AbstractDTO {
	private static final long serialVersionUID = 1L;

	private String repositoryCode;
	private String cfsFileId;
	/**
	 * An int, so an unset value reads as 0 rather than null.
	 */
	private int icmsDocId;
	/**
	 * Stays null until setCopyType is called.
	 */
	private EcfDocumentCopyDTO.DocumentCopyType copyType; 


	public String getRepositoryCode() {
		return repositoryCode;
	}

	public void setRepositoryCode(String repositoryCode) {
		this.repositoryCode = repositoryCode;
	}
	
	public String getCfsFileId() {
		return cfsFileId;
	}

	public void setCfsFileId(String cfsFileId) {
		this.cfsFileId = cfsFileId;
	}

	public int getIcmsDocId() {
		return icmsDocId;
	}

	public void setIcmsDocId(int icmsDocId) {
		this.icmsDocId = icmsDocId;
	}

	public EcfDocumentCopyDTO.DocumentCopyType getCopyType() {
		return copyType;
	}

	public void setCopyType(EcfDocumentCopyDTO.DocumentCopyType copyType) {
		this.copyType = copyType;
	}


	/**
	 * Lists all four fields; a null String or copy type prints as null.
	 */
	@Override
	public String toString() {
		return "EcfDocumentTransferDTO [repositoryCode=" + repositoryCode + ", cfsFileId=" + cfsFileId + ", icmsDocId="
				+ icmsDocId + ", copyType=" + copyType + "]";
	}

}
