/*
 * Holds one outbound inbox message: an id, a project code, the sender, a title and a body each in
 * three variants (plain, Tc and Sc), recipient entries, subject areas, attachments and a creation
 * date. It is only a holder, with every setter storing the given reference unchanged. Subject
 * areas and attachments use types that are Comparable by seqNo, so a caller can sort them into
 * display order before sending.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class OutBoundInboxMsgDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until it is set; nothing in this class assigns it.
     */
    private String inboxMsgId;
    private String projCd;
    private String initBy;
    private String title;
    private String titleTc;
    /**
     * Title and content each come in three variants, and nothing here checks that they agree or
     * are present.
     */
    private String titleSc;
    private String content;
    private String contentTc;
    private String contentSc;
    private List<OutBoundInboxMsgRecipDTO> toRecipients;
    private List<OutBoundInboxMsgSubjAreaDTO> subjAreas;
    private List<OutBoundInboxMsgAttDTO> attachments;
    /**
     * java.util.Date, unlike the XMLGregorianCalendar dates used in the to-do DTOs, so callers
     * must convert between the two when mapping.
     */
    private Date createDt;

    public String getInboxMsgId() {
        return inboxMsgId;
    }

    public void setInboxMsgId(String inboxMsgId) {
        this.inboxMsgId = inboxMsgId;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public String getProjCd() {
        return projCd;
    }

    public void setProjCd(String projCd) {
        this.projCd = projCd;
    }

    public String getInitBy() {
        return initBy;
    }

    public void setInitBy(String initBy) {
        this.initBy = initBy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTc() {
        return titleTc;
    }

    public void setTitleTc(String titleTc) {
        this.titleTc = titleTc;
    }

    public String getTitleSc() {
        return titleSc;
    }

    public void setTitleSc(String titleSc) {
        this.titleSc = titleSc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTc() {
        return contentTc;
    }

    public void setContentTc(String contentTc) {
        this.contentTc = contentTc;
    }

    public String getContentSc() {
        return contentSc;
    }

    public void setContentSc(String contentSc) {
        this.contentSc = contentSc;
    }

    public List<OutBoundInboxMsgRecipDTO> getToRecipients() {
        return toRecipients;
    }

    public void setToRecipients(List<OutBoundInboxMsgRecipDTO> toRecipients) {
        this.toRecipients = toRecipients;
    }

    /**
     * The getter and setter for this list are split apart by the attachment accessors, but they
     * work on the same field.
     */
    public List<OutBoundInboxMsgSubjAreaDTO> getSubjAreas() {
        return subjAreas;
    }

    public List<OutBoundInboxMsgAttDTO> getAttachments() {
        return attachments;
    }
    public void setAttachments(List<OutBoundInboxMsgAttDTO> attachments) {
        this.attachments = attachments;
    }
    public void setSubjAreas(List<OutBoundInboxMsgSubjAreaDTO> subjAreas) {
        this.subjAreas = subjAreas;
    }


}
