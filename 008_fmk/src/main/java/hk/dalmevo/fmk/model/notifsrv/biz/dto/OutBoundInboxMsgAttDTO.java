/*
 * Carries one attachment of an outbound inbox message: a file name, its binary content and a
 * sequence number. Field-level JAXB access binds the fields directly, and compareTo orders
 * attachments by ascending sequence number.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.io.Serializable;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;

@XmlAccessorType(XmlAccessType.FIELD)
public final class OutBoundInboxMsgAttDTO implements Serializable, Comparable<OutBoundInboxMsgAttDTO> {
    private static final long serialVersionUID = 1L;
    private String filename;
    /**
     * Marks the content as raw binary for XML binding, so it is carried as an octet stream rather
     * than as typed text.
     */
    @XmlMimeType("application/octet-stream")
    private DataHandler fileContent;
    private Integer seqNo;

    public String getFilename() {
        return filename;
    }
    public void setFilename(String filename) {
        this.filename = filename;
    }
    public DataHandler getFileContent() {
        return fileContent;
    }
    public void setFileContent(DataHandler fileContent) {
        this.fileContent = fileContent;
    }
    public Integer getSeqNo() {
        return seqNo;
    }
    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }
    @Override
    public int compareTo(OutBoundInboxMsgAttDTO o) {
        // Both seqNo values must be set because they are unboxed; for 2 against 5 the result is
        // -3, so this attachment sorts first.
        return seqNo-o.getSeqNo();
    }
}
