package hk.dalmevo.fmk.common.bean;

import java.io.Serializable;

/**
 * One parameter of a logged method call; isPrimitive is "1" for a plain value, else "0".
 */
public class EventMethodParamBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private String value;

	private String isPrimitive;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIsPrimitive() {
		return isPrimitive;
	}

	public void setIsPrimitive(String isPrimitive) {
		this.isPrimitive = isPrimitive;
	}
}
