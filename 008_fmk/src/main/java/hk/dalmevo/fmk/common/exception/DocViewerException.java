/*
 * Unchecked exception holding a list of document viewer DTOs plus a width, a height and a site
 * code. It adds no messages of its own and leaves the list created by its superclass's no-argument
 * constructor empty.
 */
package hk.dalmevo.fmk.common.exception;

import hk.dalmevo.fmk.model.docview.biz.dto.AbstractOpenDocViewerDTO;

import java.util.List;

public class DocViewerException extends JudiciaryRuntimeException {

	private static final long serialVersionUID = 1L;

	private List<AbstractOpenDocViewerDTO> docViewerDTOs;
	private int width;
	private int height;
	private String siteCode;
	
	/**
	 * Keeps the caller's list by reference; width and height are stored as given, with no range
	 * check.
	 */
	public DocViewerException(List<AbstractOpenDocViewerDTO> dtos, int width, int height, String siteCode) {
		
		this.docViewerDTOs = dtos;
		this.width = width;
		this.height = height;
		this.siteCode = siteCode;	
	}

	public List<AbstractOpenDocViewerDTO> getDocViewerDTOs() {
		return docViewerDTOs;
	}

	public void setDocViewerDTOs(List<AbstractOpenDocViewerDTO> docViewerDTOs) {
		this.docViewerDTOs = docViewerDTOs;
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

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

}
