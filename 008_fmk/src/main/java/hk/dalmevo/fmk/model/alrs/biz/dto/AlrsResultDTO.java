package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The audit trails the audit log routing service returns.
 */
public class AlrsResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
