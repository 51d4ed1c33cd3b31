package hk.dalmevo.fmk.model.cfs.biz.dto;

import java.io.Serializable;

/**
 * The metadata a document is saved with in the file store.
 */
public class DocumentMetadataDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The court the document belongs to; a copy is given for that court only.
	 */
	private String courtCode;

	public String getCourtCode() {
		return courtCode;
	}

	public void setCourtCode(String courtCode) {
		this.courtCode = courtCode;
	}
}
