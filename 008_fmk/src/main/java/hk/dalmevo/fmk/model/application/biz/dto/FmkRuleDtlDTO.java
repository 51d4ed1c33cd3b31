/*
 * Holds one detail row of a rule: an id, a sequence number, two operands, an operator string, an
 * attribute type for each operand and a data type. All values are plain strings or numbers set
 * through accessors, and this class neither orders rows by seqNo nor checks operands against their
 * types.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * The DTO for FMK Rule Detail Data Object.
 */
public final class FmkRuleDtlDTO implements Serializable {
	
	/** Auto-gen - Serial Version UID. */
	private static final long serialVersionUID = 1L;

	private int fmkRuleDtlId;

	/**
	 * An Integer, unlike the int id, so a row with no sequence number reads as null, and unboxing
	 * it to int would throw NullPointerException.
	 */
	private Integer seqNo;
	
	private String operand1;
	
	private String operand2;
	
	private String opr;
	
	/**
	 * Each operand has its own attribute type field, operand1AttbType for operand1 and
	 * operand2AttbType for operand2, and they are set independently.
	 */
	private String operand1AttbType;
	
	private String operand2AttbType;
	
	private String dataType;

	public int getFmkRuleDtlId() {
		return fmkRuleDtlId;
	}


	public void setFmkRuleDtlId(int fmkRuleDtlId) {
		this.fmkRuleDtlId = fmkRuleDtlId;
	}


	public Integer getSeqNo() {
		return seqNo;
	}


	public void setSeqNo(Integer seqNo) {
		this.seqNo = seqNo;
	}


	public String getOperand1() {
		return operand1;
	}


	public void setOperand1(String operand1) {
		this.operand1 = operand1;
	}


	public String getOperand2() {
		return operand2;
	}


	public void setOperand2(String operand2) {
		this.operand2 = operand2;
	}


	public String getOpr() {
		return opr;
	}


	public void setOpr(String opr) {
		this.opr = opr;
	}


	public String getOperand1AttbType() {
		return operand1AttbType;
	}


	public void setOperand1AttbType(String operand1AttbType) {
		this.operand1AttbType = operand1AttbType;
	}


	public String getOperand2AttbType() {
		return operand2AttbType;
	}


	public void setOperand2AttbType(String operand2AttbType) {
		this.operand2AttbType = operand2AttbType;
	}


	public String getDataType() {
		return dataType;
	}


	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
