package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * The notification service's answer to an e-mail sent.
 */
public class SendEmailResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
