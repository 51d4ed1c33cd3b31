package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The audit trails the audit log routing service returns.
 */
public class AlrsResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The batches routed by this request.
	 */
	private Integer noOfBatch;

	/**
	 * The audit trail records those batches held.
	 */
	private Integer noOfAuditTrail;

	public Integer getNoOfBatch() {
		return noOfBatch;
	}

	public void setNoOfBatch(Integer noOfBatch) {
		this.noOfBatch = noOfBatch;
	}

	public Integer getNoOfAuditTrail() {
		return noOfAuditTrail;
	}

	public void setNoOfAuditTrail(Integer noOfAuditTrail) {
		this.noOfAuditTrail = noOfAuditTrail;
	}
}
