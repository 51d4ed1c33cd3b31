package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Field access means JAXB binds the private fields directly, so renaming a field changes the XML
 * element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EcfDocumentCopyDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Part of equality: the same file with MAIN and ORIGINAL counts as two distinct copies.
	 */
	public enum DocumentCopyType {
		MAIN, 
		ORIGINAL
	}

    /** The court code. */
    private String courtCode;
    
    /** The cfs file id. */
    private String cfsFileId;
    
    /** Document copy type */
    private DocumentCopyType documentCopyType;

    /**
     * Gets the court code.
     *
     * @return the court code
     */
    public String getCourtCode() {
		return courtCode;
	}
    
	/**
	 * Sets the court code.
	 *
	 * @param courtCode the new court code
	 */
	public void setCourtCode(String courtCode) {
		this.courtCode = courtCode;
	}

    /**
     * Gets the cfs file id.
     *
     * @return the cfs file id
     */
    public String getCfsFileId() {
		return cfsFileId;
	}
    
	/**
	 * Sets the cfs file id.
	 *
	 * @param cfsFileId the new cfs file id
	 */
    public void setCfsFileId(String cfsFileId) {
        this.cfsFileId = cfsFileId;
    }
    
    public DocumentCopyType getDocumentCopyType() {
		return documentCopyType;
	}

	public void setDocumentCopyType(DocumentCopyType documentCopyType) {
		this.documentCopyType = documentCopyType;
	}

	/*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses only cfsFileId and documentCopyType, matching equals; courtCode is left out of
        // both, so two copies differing only by court are equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cfsFileId == null) ? 0 : cfsFileId.hashCode());
        result = prime * result + ((documentCopyType == null) ? 0 : documentCopyType.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals this class even with the same
        // fields.
        if (getClass() != obj.getClass())
            return false;
        EcfDocumentCopyDTO other = (EcfDocumentCopyDTO) obj;
        if (cfsFileId == null) {
            if (other.cfsFileId != null)
                return false;
        } else if (!cfsFileId.equals(other.cfsFileId))
            return false;
        // Enum constants are singletons, so reference comparison is enough and handles null on
        // both sides.
        if (documentCopyType != other.documentCopyType)
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
	@Override
	public String toString() {
		// The label says icmsDocId but the value printed is cfsFileId.
		return "EcfDocumentCopyDTO [icmsDocId=" + cfsFileId + ", documentCopyType=" + documentCopyType + "]";
	}
}
