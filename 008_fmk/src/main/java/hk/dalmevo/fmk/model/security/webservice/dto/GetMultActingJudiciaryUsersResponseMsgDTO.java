package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

/**
 * The security service's answer for several acting appointment login names.
 */
public class GetMultActingJudiciaryUsersResponseMsgDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
