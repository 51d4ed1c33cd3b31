package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * A court level type code of the security service.
 */
public class FmkCourtLvlTypeCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
