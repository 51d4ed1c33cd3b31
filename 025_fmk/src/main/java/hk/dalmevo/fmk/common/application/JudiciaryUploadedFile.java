/*
 * Holds one uploaded file as a serializable bean, with its content kept both as a stream and as a
 * byte array.
 */
package hk.dalmevo.fmk.common.application;

import java.io.InputStream;
import java.io.Serializable;

/**
 * A file the user uploaded: its content (as a stream and as bytes), name, size and MIME type.
 */
public class JudiciaryUploadedFile implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The stream is transient, so it is not serialized and is null after deserialization, while
	 * fileContent still holds the bytes.
	 */
	private transient InputStream fileInputStream;

	private byte[] fileContent;

	private String fileName;

	/**
	 * The size is set on its own and is not derived from fileContent.
	 */
	private long fileSize;

	private String fileType;

	public InputStream getFileInputStream() {
		return fileInputStream;
	}

	public void setFileInputStream(InputStream fileInputStream) {
		this.fileInputStream = fileInputStream;
	}

	public byte[] getFileContent() {
		return fileContent;
	}

	public void setFileContent(byte[] fileContent) {
		this.fileContent = fileContent;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
