package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

import java.io.Serializable;

/**
 * One association between two documents.
 */
public class DocAssoWsDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
