/*
 * Unchecked exception carrying files to display plus a width and a height. The files come either
 * as a FileViewer list or as one Base64 document with its name and alias.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.List;

public final class FileViewerException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;

	private List<FileViewer> fileViewers;
	private String base64String;
	private String printAlias;
	private String docName;
	/**
	 * Sizes are stored as given; no check rejects zero or negative values.
	 */
	private int width;
	private int height;

	/**
	 * List form: base64String, docName and printAlias stay null.
	 */
	public FileViewerException(List<FileViewer> fileViewers, int width, int height) {

		this.fileViewers = fileViewers;
		this.width = width;
		this.height = height;
	}

	/**
	 * Single-document form: fileViewers stays null. The arguments put docName before printAlias,
	 * which is the reverse of the field order.
	 */
	public FileViewerException(String base64String, String docName, String printAlias, int width, int height) {

		this.base64String = base64String;
		this.docName = docName;
		this.printAlias = printAlias;
		this.width = width;
		this.height = height;
	}

	public List<FileViewer> getFileViewers() {
		return fileViewers;
	}

	public void setFileViewers(List<FileViewer> fileViewers) {
		this.fileViewers = fileViewers;
	}

	public String getBase64String() {
		return base64String;
	}

	public void setBase64String(String base64String) {
		this.base64String = base64String;
	}

	public String getPrintAlias() {
		return printAlias;
	}

	public void setPrintAlias(String printAlias) {
		this.printAlias = printAlias;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
