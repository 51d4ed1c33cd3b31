package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * An enquiry of the to-do list of an application view.
 */
public class EnquireToDoListRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appKey;

	private String viewKey;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getViewKey() {
		return viewKey;
	}

	public void setViewKey(String viewKey) {
		this.viewKey = viewKey;
	}
}
