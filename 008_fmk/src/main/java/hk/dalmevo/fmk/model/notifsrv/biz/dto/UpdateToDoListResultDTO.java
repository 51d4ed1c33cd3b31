package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

/**
 * The notification service's answer to a to-do item update.
 */
public class UpdateToDoListResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
