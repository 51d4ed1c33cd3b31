/*
 * Records one status change of a to-do item: when it happened, who triggered it and the resulting
 * status. Entries sort by trigger time.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import hk.dalmevo.fmk.common.util.CommonUtil;

import javax.xml.datatype.XMLGregorianCalendar;

public final class ToDoStatusHistDTO implements Comparable<ToDoStatusHistDTO> {
    private XMLGregorianCalendar trigDt;
    private String trigBy;
    private String status;

    public XMLGregorianCalendar getTrigDt() {
        return trigDt;
    }
    public void setTrigDt(XMLGregorianCalendar trigDt) {
        this.trigDt = trigDt;
    }
    public String getTrigBy() {
        return trigBy;
    }
    public void setTrigBy(String trigBy) {
        this.trigBy = trigBy;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    @Override
    public int compareTo(ToDoStatusHistDTO o) {
        // An entry whose other side has no trigger date sorts first, so undated entries end up
        // after dated ones.
        if(CommonUtil.isNullOrEmpty(o.getTrigDt())) return -1;
        if(CommonUtil.isNullOrEmpty(trigDt)) return 1;
        // Compares as Calendar instants, so an entry triggered earlier in time returns a negative
        // value and sorts first.
        return trigDt.toGregorianCalendar().compareTo(o.getTrigDt().toGregorianCalendar());
    }
}
