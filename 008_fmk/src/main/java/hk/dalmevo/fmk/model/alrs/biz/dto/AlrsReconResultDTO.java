package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The DTO for the result of a reconciliation test.
 * 
 * This class is to be extended by the respective projects based on the fields defined.
 * 
 */
public class AlrsReconResultDTO implements Serializable {

	/**
	 * The serial version is fixed at 1, so a subclass that adds fields should declare its own
	 * serialVersionUID rather than rely on this one.
	 */
	private static final long serialVersionUID = 1L;

}
