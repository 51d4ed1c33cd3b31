/*
 * A recipient entry returned by a notification list enquiry, holding a login id and a seqNo. It is
 * Comparable so that a list of these can be sorted by seqNo.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class EnquireNotifListRecipDTO implements Comparable<EnquireNotifListRecipDTO>{
	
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
	/**
	 * Orders by ascending seqNo through subtraction: 2 compared with 5 gives -3, so the entry with
	 * 2 sorts first. Both seqNo values are unboxed, so each must be non-null.
	 */
	@Override
	public int compareTo(EnquireNotifListRecipDTO o) {
		return this.seqNo-o.getSeqNo();
		
	}
	
	

}
