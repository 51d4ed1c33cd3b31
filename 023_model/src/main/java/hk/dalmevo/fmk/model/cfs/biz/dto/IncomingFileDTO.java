/*
 * Describes one incoming file as a bean extending AbstractDTO, with a numeric id and sequence
 * number, repository, source project, source file, site and court codes, a CFS file id, and a set
 * of FileMetadataDTO entries. Accessors store and return values without checks, and toString lists
 * every field in declaration order.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Set;

public class IncomingFileDTO extends AbstractDTO {

    private static final long serialVersionUID = 1L;
    
    /**
     * Primitive fields, here and seqNo, default to 0 when never set, unlike the String fields,
     * which default to null.
     */
    private int incomingFileId;
    
    private String repoCd;
    
    private String srcProjCd;
    
    private String srcFileId;
    
    private String cfsFileId;
    
    private long seqNo;
    
    private String srcSite;
    
    private String courtCd;
    
    /**
     * A Set decides duplicate entries by FileMetadataDTO's equals and hashCode; the set is stored
     * and returned by reference.
     */
    private Set<FileMetadataDTO> metadata;
    
    public int getIncomingFileId() {
        return incomingFileId;
    }

    public void setIncomingFileId(int incomingFileId) {
        this.incomingFileId = incomingFileId;
    }

    public String getRepoCd() {
        return repoCd;
    }

    public void setRepoCd(String repoCd) {
        this.repoCd = repoCd;
    }

    public String getSrcProjCd() {
        return srcProjCd;
    }

    public void setSrcProjCd(String srcProjCd) {
        this.srcProjCd = srcProjCd;
    }

    public String getSrcFileId() {
        return srcFileId;
    }

    public void setSrcFileId(String srcFileId) {
        this.srcFileId = srcFileId;
    }

    public String getCfsFileId() {
        return cfsFileId;
    }

    public void setCfsFileId(String cfsFileId) {
        this.cfsFileId = cfsFileId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public String getSrcSite() {
        return srcSite;
    }

    public void setSrcSite(String srcSite) {
        this.srcSite = srcSite;
    }

    public String getCourtCd() {
        return courtCd;
    }

    public void setCourtCd(String courtCd) {
        this.courtCd = courtCd;
    }

    public Set<FileMetadataDTO> getMetadata() {
        return metadata;
    }

    public void setMetadata(Set<FileMetadataDTO> metadata) {
        this.metadata = metadata;
    }

    public String toString() {

        StringBuilder sb = new StringBuilder("IncomingFileDTO [");
        sb.append("incomingFileId=");
        sb.append(incomingFileId);
        sb.append(", repoCd=");
        sb.append(repoCd);
        sb.append(", srcProjCd=");
        sb.append(srcProjCd);
        sb.append(", srcFileId=");
        sb.append(srcFileId);
        sb.append(", cfsFileId=");
        sb.append(cfsFileId);
        sb.append(", seqNo=");
        sb.append(seqNo);
        sb.append(", srcSite=");
        sb.append(srcSite);
        sb.append(", courtCd=");
        sb.append(courtCd);
        sb.append(", metadata=");
        // StringBuilder.append(Object) goes through String.valueOf, so a null set prints as null;
        // otherwise the set's own toString prints each entry's toString.
        sb.append(metadata).append("]");

        return sb.toString();
    }
    
}
