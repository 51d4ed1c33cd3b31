package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;

/**
 * The project an activity log belongs to.
 */
public class ProjCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
