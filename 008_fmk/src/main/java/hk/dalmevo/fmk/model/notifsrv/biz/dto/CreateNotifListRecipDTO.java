/*
 * Names one recipient of a notification list entry by user login id. Its seqNo is an Integer, so
 * it may be left null, unlike the int seqNo fields in the menu classes.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class CreateNotifListRecipDTO {
	
	private String recipUserLoginId;
	private Integer seqNo;
	
	public String getRecipUserLoginId() {
		return recipUserLoginId;
	}
	public void setRecipUserLoginId(String recipUserLoginId) {
		this.recipUserLoginId = recipUserLoginId;
	}
	public Integer getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(Integer seqNo) {
		this.seqNo = seqNo;
	}
	
	

}
