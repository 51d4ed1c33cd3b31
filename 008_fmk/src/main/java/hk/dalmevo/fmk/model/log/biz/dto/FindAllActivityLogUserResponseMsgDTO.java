package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;

/**
 * The users the activity log service holds logs of.
 */
public class FindAllActivityLogUserResponseMsgDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
