package hk.dalmevo.fmk.ejb.cct.dto;

import java.io.Serializable;

/**
 * One sort order of a common code query: type ASC or DESC, and the attribute.
 */
public class CommonCodeOrderDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	private String attribute;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
}
