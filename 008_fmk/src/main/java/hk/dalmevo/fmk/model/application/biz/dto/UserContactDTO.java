package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * One contact of a user who passes the second authentication.
 */
public class UserContactDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
