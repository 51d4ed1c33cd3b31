/*
 * Holds one project message definition: a message code, and a main and a supplementary text, each
 * in English, Chinese and simple Chinese. It also carries a feedback flag, a severity code, an
 * active flag, audit details and a version timestamp. Most accessors store and return values
 * unchanged, but feedback is kept internally as a Short and converted to and from Boolean through
 * DataTypeUtil on every get and set. Equality and hashing use fmkProjMsgId alone, so two
 * definitions with the same id count as one regardless of code or text.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.sql.Timestamp;

/**
 * @Description : Entity Bean - FmkProjMsgCode.java
 *		
 */
public class FmkProjMsgCode extends AbstractFmkEntity {

    private static final long serialVersionUID = 1L;

    private int fmkProjMsgId;

    private FmkProjCode project;

    private String messageCode;

    private String mainMsgEnglish;

    private String mainMsgChinese;

    private String mainMsgSimpleChinese;

    private String suppMsgEnglish;

    private String suppMsgChinese;

    private String suppMsgSimpleChinese;

    /**
     * Kept as a Short, though getFeedback and setFeedback expose it only as a Boolean, so the
     * conversion sits in those two accessors.
     */
    private Short feedback;

    private String severityCode;

    /**
     * Unlike feedback, active is held and exposed as a Boolean with no conversion, and may be
     * null.
     */
    private Boolean active;

    private FmkAuditEntity auditEntity;

    private Timestamp version;

    public int getFmkProjMsgId() {
        return fmkProjMsgId;
    }

    public void setFmkProjMsgId(int fmkProjMsgId) {
        this.fmkProjMsgId = fmkProjMsgId;
    }

    public FmkProjCode getProject() {
        return project;
    }

    public void setProject(FmkProjCode project) {
        this.project = project;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMainMsgEnglish() {
        return mainMsgEnglish;
    }

    public void setMainMsgEnglish(String mainMsgEnglish) {
        this.mainMsgEnglish = mainMsgEnglish;
    }

    public String getMainMsgChinese() {
        return mainMsgChinese;
    }

    public void setMainMsgChinese(String mainMsgChinese) {
        this.mainMsgChinese = mainMsgChinese;
    }

    public String getMainMsgSimpleChinese() {
        return mainMsgSimpleChinese;
    }

    public void setMainMsgSimpleChinese(String mainMsgSimpleChinese) {
        this.mainMsgSimpleChinese = mainMsgSimpleChinese;
    }

    public String getSuppMsgEnglish() {
        return suppMsgEnglish;
    }

    public void setSuppMsgEnglish(String suppMsgEnglish) {
        this.suppMsgEnglish = suppMsgEnglish;
    }

    public String getSuppMsgChinese() {
        return suppMsgChinese;
    }

    public void setSuppMsgChinese(String suppMsgChinese) {
        this.suppMsgChinese = suppMsgChinese;
    }

    public String getSuppMsgSimpleChinese() {
        return suppMsgSimpleChinese;
    }

    public void setSuppMsgSimpleChinese(String suppMsgSimpleChinese) {
        this.suppMsgSimpleChinese = suppMsgSimpleChinese;
    }

    public Boolean getFeedback() {
        // Converts the stored Short through DataTypeUtil on each call; what a null field yields
        // depends on that helper.
        return DataTypeUtil.shortObjectToBooleanObject(feedback);
    }

    public void setFeedback(Boolean feedback) {
        // The inverse step turns the Boolean argument into the Short that is actually stored.
        this.feedback = DataTypeUtil.booleanObjectToShortObject(feedback);
    }

    public String getSeverityCode() {
        return severityCode;
    }

    public void setSeverityCode(String severityCode) {
        this.severityCode = severityCode;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public FmkAuditEntity getAuditEntity() {
        return auditEntity;
    }

    public void setAuditEntity(FmkAuditEntity auditEntity) {
        this.auditEntity = auditEntity;
    }

    public Timestamp getVersion() {
        return version;
    }

    public void setVersion(Timestamp version) {
        this.version = version;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For fmkProjMsgId 3 this gives 31 + 3 = 34; no other field affects the hash.
        result = prime * result + fmkProjMsgId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an identical runtime class, so a subclass instance never equals this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FmkProjMsgCode other = (FmkProjMsgCode) obj;
        if (fmkProjMsgId != other.fmkProjMsgId) {
            return false;
        }
        return true;
    }

}
