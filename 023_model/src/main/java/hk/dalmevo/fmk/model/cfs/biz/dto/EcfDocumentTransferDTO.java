/*
 * Holds a document transfer record with a repository code, a CFS file id string and an int ICMS
 * document id, plus a toString that prints all three.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

public class EcfDocumentTransferDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

    private String repositoryCode;

    private String cfsFileId;
    
    /**
     * Primitive int, so an unset id reads as 0 rather than null, and toString then prints 0.
     */
    private int icmsDocId;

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

	@Override
	public String toString() {
		return "EcfDocumentTransferDTO [repositoryCode=" + repositoryCode + ", cfsFileId=" + cfsFileId
				+ ", icmsDocId=" + icmsDocId + "]";
	}
    
}
