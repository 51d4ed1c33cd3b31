/*
 * Describes one subject area attached to an outbound inbox message: a code, descriptions in three
 * variants and a sequence number. It is Serializable, so it can travel with the message, and
 * Comparable, so a list of subject areas sorts by ascending seqNo.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

public final class OutBoundInboxMsgSubjAreaDTO implements Serializable, Comparable<OutBoundInboxMsgSubjAreaDTO>{
    private static final long serialVersionUID = 1L;
    private String subjAreaCd;
    private String subjAreaInfo;
    private String subjAreaInfoChin;
    private String subjAreaInfoChinSimpl;
    /**
     * Controls the sort order; it must be set on every element before sorting, because it is
     * unboxed during comparison.
     */
    private Integer seqNo;
    public String getSubjAreaInfo() {
        return subjAreaInfo;
    }
    public void setSubjAreaInfo(String subjAreaInfo) {
        this.subjAreaInfo = subjAreaInfo;
    }
    public String getSubjAreaCd() {
        return subjAreaCd;
    }
    public void setSubjAreaCd(String subjAreaCd) {
        this.subjAreaCd = subjAreaCd;
    }
    public Integer getSeqNo() {
        return seqNo;
    }
    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }
    public String getSubjAreaInfoChin() {
        return subjAreaInfoChin;
    }
    public void setSubjAreaInfoChin(String subjAreaInfoChin) {
        this.subjAreaInfoChin = subjAreaInfoChin;
    }
    public String getSubjAreaInfoChinSimpl() {
        return subjAreaInfoChinSimpl;
    }
    public void setSubjAreaInfoChinSimpl(String subjAreaInfoChinSimpl) {
        this.subjAreaInfoChinSimpl = subjAreaInfoChinSimpl;
    }

    @Override
    public int compareTo(OutBoundInboxMsgSubjAreaDTO o) {
        // Subtracts the sequence numbers: 4 against 1 gives 3, so this entry sorts after the
        // other.
        return seqNo-o.getSeqNo();
    }
}
