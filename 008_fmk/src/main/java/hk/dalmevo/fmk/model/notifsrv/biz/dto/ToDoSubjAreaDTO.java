/*
 * Holds one subject area of a to-do item, with a code, a description and a sequence number;
 * compareTo orders items by ascending sequence number.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

public final class ToDoSubjAreaDTO implements Comparable<ToDoSubjAreaDTO> {
    private String subjAreaCd;
    private String subjAreaInfo;
    private Integer seqNo;

    public String getSubjAreaCd() {
        return subjAreaCd;
    }
    public void setSubjAreaCd(String subjAreaCd) {
        this.subjAreaCd = subjAreaCd;
    }
    public String getSubjAreaInfo() {
        return subjAreaInfo;
    }
    public void setSubjAreaInfo(String subjAreaInfo) {
        this.subjAreaInfo = subjAreaInfo;
    }
    public Integer getSeqNo() {
        return seqNo;
    }
    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }
    @Override
    public int compareTo(ToDoSubjAreaDTO o) {
        // For 3 against 7 this gives -4, so this item comes first; both seqNo values must be
        // non-null.
        return seqNo-o.getSeqNo();
    }
}
