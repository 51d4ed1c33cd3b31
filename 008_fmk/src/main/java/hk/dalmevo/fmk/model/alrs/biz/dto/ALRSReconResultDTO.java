/*
 * Holds two counts from a reconciliation, routed and pending audit trails, as Integer, so either
 * count can be null as well as zero. Unboxing a null count into an int throws
 * NullPointerException.
 */
package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The audit log routing service's answer to a reconciliation request.
 */
public class ALRSReconResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer noOfRoutedAuditTrail;

	private Integer noOfPendingAuditTrail;

	public Integer getNoOfRoutedAuditTrail() {
		return noOfRoutedAuditTrail;
	}

	public void setNoOfRoutedAuditTrail(Integer noOfRoutedAuditTrail) {
		this.noOfRoutedAuditTrail = noOfRoutedAuditTrail;
	}

	public Integer getNoOfPendingAuditTrail() {
		return noOfPendingAuditTrail;
	}

	public void setNoOfPendingAuditTrail(Integer noOfPendingAuditTrail) {
		this.noOfPendingAuditTrail = noOfPendingAuditTrail;
	}
}
