package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;

/**
 * A search of the audit and activity logs.
 */
public class SearchAuditActivityLogRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
