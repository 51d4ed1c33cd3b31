package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

import java.io.Serializable;

/**
 * One participant role that a document is in.
 */
public class DocInPartcpRoleWsDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
