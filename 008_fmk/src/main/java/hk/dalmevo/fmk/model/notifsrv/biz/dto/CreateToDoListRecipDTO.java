/*
 * Names one recipient of a to-do item by user login id, with an Integer seqNo that may be null. It
 * has the same fields as CreateNotifListRecipDTO but is a separate type with no shared base.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class CreateToDoListRecipDTO {
	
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
