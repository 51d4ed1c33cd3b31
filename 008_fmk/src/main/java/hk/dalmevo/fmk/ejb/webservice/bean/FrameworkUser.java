package hk.dalmevo.fmk.ejb.webservice.bean;

import java.io.Serializable;

/**
 * The user the portal user service returns for a portal id.
 */
public class FrameworkUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
