/*
 * Holds one entry of the intendToAdmit list in DocSecLvlDtlWsDTO: an id, a String flag, a
 * partcpRoleId and a docSecLvlDtlId named like that class's id field. Each field is read and
 * written directly, with no checks.
 */
package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

import java.io.Serializable;

public class IntendToAdmitWsDTO implements Serializable {

    /**
     * Changing this value breaks deserialization of previously serialized entries.
     */
    private static final long serialVersionUID = -6329925443985754155L;

    private Integer intendToAdmitId;

    /**
     * String, not boolean; any value or null is kept as given.
     */
    private String intendToAdmitFlag;

    private Integer partcpRoleId;

    private Integer docSecLvlDtlId;

    public Integer getIntendToAdmitId() {
        return intendToAdmitId;
    }

    public void setIntendToAdmitId(Integer intendToAdmitId) {
        this.intendToAdmitId = intendToAdmitId;
    }

    public String getIntendToAdmitFlag() {
        return intendToAdmitFlag;
    }

    public void setIntendToAdmitFlag(String intendToAdmitFlag) {
        this.intendToAdmitFlag = intendToAdmitFlag;
    }

    public Integer getPartcpRoleId() {
        return partcpRoleId;
    }

    public void setPartcpRoleId(Integer partcpRoleId) {
        this.partcpRoleId = partcpRoleId;
    }

    public Integer getDocSecLvlDtlId() {
        return docSecLvlDtlId;
    }

    public void setDocSecLvlDtlId(Integer docSecLvlDtlId) {
        this.docSecLvlDtlId = docSecLvlDtlId;
    }

}
