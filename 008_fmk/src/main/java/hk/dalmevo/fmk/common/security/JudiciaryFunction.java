package hk.dalmevo.fmk.common.security;

import java.io.Serializable;

/**
 * A function granted to a judiciary user.
 */
public class JudiciaryFunction implements Serializable {

	private static final long serialVersionUID = 1L;
}
