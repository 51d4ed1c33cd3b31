/*
 * Serializable holder of a miscellaneous file's source file id and file name, set and read through
 * plain accessors with no checks.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import java.io.Serializable;

/**
 * A miscellaneous file the file store finds by metadata.
 */
public class MiscFileDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String; no format is checked here.
	 */
	private String sourceFileId;

	private String fileName;

	public String getSourceFileId() {
		return sourceFileId;
	}

	public void setSourceFileId(String sourceFileId) {
		this.sourceFileId = sourceFileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
