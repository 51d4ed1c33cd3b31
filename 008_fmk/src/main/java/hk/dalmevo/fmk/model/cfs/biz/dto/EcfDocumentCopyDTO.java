/*
 * Names one copy of a document by court code, cfs file id and copy type, and binds them to XML
 * through its fields. Equality and hashing cover only the file id and the copy type, so two copies
 * that differ only in court code compare equal.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EcfDocumentCopyDTO extends AbstractDTO {
	private static final long serialVersionUID = 1L;
	
	public enum DocumentCopyType {
		MAIN, ORIGINAL;
        /**
         * Overloads equals rather than overriding it, and compares the constant's name as text:
         * MAIN.equals("MAIN") is true, MAIN.equals("main") is false, and a null argument gives
         * false. This overload is chosen only when the argument's static type is String.
         */
        public boolean equals(String value) {
            return this.toString().equals(value);
        }
	}
	
	private String courtCode;
	private String cfsFileId;
	private DocumentCopyType documentCopyType;

	public String getCourtCode() {
		return courtCode;
	}

	public void setCourtCode(String courtCode) {
		this.courtCode = courtCode;
	}

	public String getCfsFileId() {
		return cfsFileId;
	}

	public void setCfsFileId(String cfsFileId) {
		this.cfsFileId = cfsFileId;
	}

	public DocumentCopyType getDocumentCopyType() {
		return documentCopyType;
	}

	public void setDocumentCopyType(DocumentCopyType documentCopyType) {
		this.documentCopyType = documentCopyType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cfsFileId == null) ? 0 : cfsFileId.hashCode());
		// An enum's hashCode is based on identity, so this value is stable within one run but can
		// differ between JVM runs.
		result = prime * result + ((documentCopyType == null) ? 0 : documentCopyType.hashCode());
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
		EcfDocumentCopyDTO other = (EcfDocumentCopyDTO) obj;
		if (cfsFileId == null) {
			if (other.cfsFileId != null)
				return false;
		} else if (!cfsFileId.equals(other.cfsFileId))
			return false;
		if (documentCopyType != other.documentCopyType)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints cfsFileId under the label icmsDocId and leaves courtCode out.
		return "EcfDocumentCopyDTO [icmsDocId=" + cfsFileId + ", documentCopyType=" + documentCopyType + "]";
	}

}
