/*
 * Carries the two keys of a notification list enquiry, appKey and viewKey, as plain strings that
 * may be left null.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class EnquireNotifListRequestDTO {
	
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
