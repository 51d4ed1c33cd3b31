package hk.dalmevo.fmk.ejb.webservice.bean;

import java.io.Serializable;

/**
 * The preferences the portal service returns for a portal id.
 */
public class FrameworkDataArray implements Serializable {

	private static final long serialVersionUID = 1L;
}
