/*
 * Plain serializable bean for one node of a report's XML tree: tag name, text, a list of
 * TagAttributeBean and child nodes of this same type, so a whole tree is built by nesting.
 */
package hk.dalmevo.fmk.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One element of the XML a report request carries: tag, text, attributes and child elements.
 */
public class ReportDataDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tagName;

	private String tagValue;

	private List<TagAttributeBean> tagAttributes;

	/**
	 * Child nodes, each with its own tag, attributes and children; null until set, like the
	 * attribute list.
	 */
	private List<ReportDataDetailBean> reportDataDetailBean;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	public List<TagAttributeBean> getTagAttributes() {
		return tagAttributes;
	}

	public void setTagAttributes(List<TagAttributeBean> tagAttributes) {
		this.tagAttributes = tagAttributes;
	}

	public List<ReportDataDetailBean> getReportDataDetailBean() {
		return reportDataDetailBean;
	}

	public void setReportDataDetailBean(List<ReportDataDetailBean> reportDataDetailBean) {
		this.reportDataDetailBean = reportDataDetailBean;
	}
}
