package hk.dalmevo.fmk.common.security;

import java.io.Serializable;

/**
 * A role held by a judiciary user.
 */
public class JudiciaryRole implements Serializable {

	private static final long serialVersionUID = 1L;
}
