package hk.dalmevo.fmk.common.bean;

import java.util.List;

/**
 * 
 * <pre>
 * Description 
 * Report Data Bean Object
 * 
 * Class Attributes:
 *      - 
 * </pre>
 * 
 */
public final class ReportDataBean {

    /** xmlVersion */
    private String xmlVersion;

    /**
     * The version and encoding are plain strings and are not checked against XML rules.
     */
    private String xmlEncoding;

    /**
     * Null until set; callers must check before iterating.
     */
    private List<ReportDataDetailBean> reportDataDetailBean;

    /**
     * getXmlVersion method
     * 
     * @return String xmlVersion.
     */
    public String getXmlVersion() {
        return xmlVersion;
    }

    /**
     * setXmlVersion method
     * 
     * @param xmlVersion xmlVersion
     */
    public void setXmlVersion(String xmlVersion) {
        this.xmlVersion = xmlVersion;
    }

    /**
     * getXmlEncoding method
     * 
     * @return String xmlEncoding.
     */
    public String getXmlEncoding() {
        return xmlEncoding;
    }

    /**
     * setXmlEncoding method
     * 
     * @param xmlEncoding xmlEncoding
     */
    public void setXmlEncoding(String xmlEncoding) {
        this.xmlEncoding = xmlEncoding;
    }

    /**
     * getReportDataDetailBean method
     * 
     * @return List<ReportDataDetailBean> reportDataDetailBean.
     */
    public List<ReportDataDetailBean> getReportDataDetailBean() {
        // Returns the stored list itself, not a copy.
        return reportDataDetailBean;
    }

    /**
     * setReportDataDetailBean method
     * 
     * @param reportDataDetailBean reportDataDetailBean
     */
    public void setReportDataDetailBean(
            List<ReportDataDetailBean> reportDataDetailBean) {
        // Keeps the caller's list by reference, so later changes to it show up in this bean.
        this.reportDataDetailBean = reportDataDetailBean;
    }

}
