package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * One error a notification service call reports.
 */
public class ErrorMessageDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
