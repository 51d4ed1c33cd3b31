/*
 * A recipient entry returned by a to-do enquiry, holding a login id and a seqNo. It compares by
 * seqNo in the same way as EnquireNotifListRecipDTO.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class EnquireToDoListRecipDTO implements Comparable<EnquireToDoListRecipDTO>{
	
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
	 * Orders by ascending seqNo through subtraction: 4 compared with 1 gives 3, so the entry with
	 * 1 comes first. Both seqNo values are unboxed and must be set.
	 */
	@Override
	public int compareTo(EnquireToDoListRecipDTO o) {
		return this.seqNo-o.getSeqNo();
		
	}
	

}
