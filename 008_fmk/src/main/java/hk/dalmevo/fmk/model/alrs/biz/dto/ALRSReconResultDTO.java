package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The audit log routing service's answer to a reconciliation request.
 */
public class ALRSReconResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
