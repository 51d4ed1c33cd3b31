package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * An e-mail the notification service sends.
 */
public class EmailMessageDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
