package hk.dalmevo.fmk.model.docview.biz.dto;

import java.io.Serializable;

/**
 * What the document viewer opens: a document, its title, whether it may be printed, the terms to highlight.
 */
public abstract class AbstractOpenDocViewerDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String docId;

	private String title;

	private boolean enablePrint;

	private String searchTerms;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isEnablePrint() {
		return enablePrint;
	}

	public void setEnablePrint(boolean enablePrint) {
		this.enablePrint = enablePrint;
	}

	public String getSearchTerms() {
		return searchTerms;
	}

	public void setSearchTerms(String searchTerms) {
		this.searchTerms = searchTerms;
	}
}
