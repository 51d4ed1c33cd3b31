package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * One recipient of an outbound inbox message.
 */
public class OutBoundInboxMsgRecipDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
