package hk.dalmevo.fmk.model.notifsrv.biz.dto;

/**
 * Notification Subject Area DTO class
 */
public final class NotifListSubjAreaDTO implements Comparable<NotifListSubjAreaDTO> {
    /**
     * Subject area with English, Chinese and simplified Chinese descriptions, ordered by seqNo.
     */
    private String subjAreaCd;
    private String subjAreaInfo;
    private String subjAreaInfoChin;
    private String subjAreaInfoChinSimpl;
    /**
     * Boxed Integer, so it can be null, and compareTo unboxes it.
     */
    private Integer seqNo;

    /**
     * Get subject area description
     * @return
     */
    public String getSubjAreaInfo() {
        return subjAreaInfo;
    }
    /**
     * Set subject area description
     * @param subjAreaInfo
     */
    public void setSubjAreaInfo(String subjAreaInfo) {
        this.subjAreaInfo = subjAreaInfo;
    }
    /**
     * Get subject area code
     * @return
     */
    public String getSubjAreaCd() {
        return subjAreaCd;
    }
    /**
     * Set subject area code
     * @param subjAreaCd
     */
    public void setSubjAreaCd(String subjAreaCd) {
        this.subjAreaCd = subjAreaCd;
    }
    /**
     * Get sequence no.
     * @return
     */
    public Integer getSeqNo() {
        return seqNo;
    }
    /**
     * set sequence no.
     * @param seqNo
     */
    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }
    /**
     * Get subject area description in Chinese
     * @return
     */
    public String getSubjAreaInfoChin() {
        return subjAreaInfoChin;
    }
    /**
     * set subject area description in Chinese
     * @param subjAreaInfoChin
     */
    public void setSubjAreaInfoChin(String subjAreaInfoChin) {
        this.subjAreaInfoChin = subjAreaInfoChin;
    }
    /**
     * get subject area description in simplified Chinese
     * @return
     */
    public String getSubjAreaInfoChinSimpl() {
        return subjAreaInfoChinSimpl;
    }
    /**
     * set subject area description in simplified Chinese
     * @param subjAreaInfoChinSimpl
     */
    public void setSubjAreaInfoChinSimpl(String subjAreaInfoChinSimpl) {
        this.subjAreaInfoChinSimpl = subjAreaInfoChinSimpl;
    }

    /**
     * Compare the sequence no.
     */
    @Override
    public int compareTo(NotifListSubjAreaDTO o) {
        // Subtraction gives ascending seqNo order, for example 3 - 5 = -2, so 3 sorts first. A
        // null seqNo on either side throws NullPointerException when unboxed. Values far apart,
        // such as Integer.MAX_VALUE - (-1), overflow and reverse the sign.
        return seqNo - o.getSeqNo();
    }
}
