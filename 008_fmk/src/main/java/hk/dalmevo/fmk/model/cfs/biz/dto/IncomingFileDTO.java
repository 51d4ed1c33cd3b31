/*
 * Records one incoming file: its numeric id, its repository and source project codes, source and
 * cfs file ids, a sequence number, source site and court, file format, certificate type, a
 * checksum with its algorithm name, and a set of metadata entries. Every field is set and read
 * through plain accessors with no validation, and toString prints all of them, including each
 * metadata element.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Set;

public class IncomingFileDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The primitive int and long fields read as 0 until set, so 0 cannot be told apart from an
	 * unset id or sequence number.
	 */
	private int incomingFileId;
	private String repoCd;
	private String srcProjCd;
	private String srcFileId;
	private String cfsFileId;
	private long seqNo;
	private String srcSite;
	private String courtCd;
	private String fileFormat;
	private String certType;
	/**
	 * The checksum and its algorithm name are stored as given and are never computed or compared
	 * here; any check against the file's contents is left to the caller.
	 */
	private String checksum;
	private String checksumAlgorithm;
	/**
	 * As a Set, it drops duplicates according to FileMetadataDTO's own equals and hashCode;
	 * setMetadata stores the set reference as given.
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

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getChecksumAlgorithm() {
		return checksumAlgorithm;
	}

	public void setChecksumAlgorithm(String checksumAlgorithm) {
		this.checksumAlgorithm = checksumAlgorithm;
	}

	public Set<FileMetadataDTO> getMetadata() {
		return metadata;
	}

	public void setMetadata(Set<FileMetadataDTO> metadata) {
		this.metadata = metadata;
	}
	
	@Override
	public String toString() {
		return "IncomingFileDTO [incomingFileId=" + incomingFileId + ", repoCd=" + repoCd + ", srcProjCd=" + srcProjCd
				+ ", srcFileId=" + srcFileId + ", cfsFileId=" + cfsFileId + ", seqNo=" + seqNo + ", srcSite=" + srcSite
				+ ", courtCd=" + courtCd + ", fileFormat=" + fileFormat + ", certType=" + certType + ", checksum="
				+ checksum + ", checksumAlgorithm=" + checksumAlgorithm + ", metadata=" + metadata + "]";
	}
}
