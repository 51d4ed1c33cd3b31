/*
 * Plain serializable bean for one name and value pair that a ReportDataDetailBean lists among its
 * tag attributes; both are strings and null until set.
 */
package hk.dalmevo.fmk.common.bean;

import java.io.Serializable;

/**
 * One attribute of a report data element.
 */
public class TagAttributeBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String attrName;

	private String attrValue;

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
}
