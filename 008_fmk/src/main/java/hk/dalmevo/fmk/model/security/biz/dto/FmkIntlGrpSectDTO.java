package hk.dalmevo.fmk.model.security.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

/**
 * Identity is grpSectionId alone: name, description and code play no part in equals or hashCode.
 */
public final class FmkIntlGrpSectDTO extends AbstractDTO {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    private int grpSectionId;
    private String grpSectionName;
    private String grpSectionDesc;
    private String grpSectionCode;

    /**
     * Getter method for the field grpSectionId.
     *
     * @return the grpSectionId
     */
    public int getGrpSectionId() {
        return grpSectionId;
    }

    /**
     * Setter method for the field grpSectionId.
     *
     * @param grpSectionId
     *            the grpSectionId to set
     */
    public void setGrpSectionId(int grpSectionId) {
        this.grpSectionId = grpSectionId;
    }

    /**
     * Getter method for the field grpSectionName.
     *
     * @return the grpSectionName
     */
    public String getGrpSectionName() {
        return grpSectionName;
    }

    /**
     * Setter method for the field grpSectionName.
     *
     * @param grpSectionName
     *            the grpSectionName to set
     */
    public void setGrpSectionName(String grpSectionName) {
        this.grpSectionName = grpSectionName;
    }

    /**
     * Getter method for the field grpSectionDesc.
     *
     * @return the grpSectionDesc
     */
    public String getGrpSectionDesc() {
        return grpSectionDesc;
    }

    /**
     * Setter method for the field grpSectionDesc.
     *
     * @param grpSectionDesc
     *            the grpSectionDesc to set
     */
    public void setGrpSectionDesc(String grpSectionDesc) {
        this.grpSectionDesc = grpSectionDesc;
    }

    /**
     * Getter method for the field grpSectionCode.
     *
     * @return the grpSectionCode
     */
    public String getGrpSectionCode() {
        return grpSectionCode;
    }

    /**
     * Setter method for the field grpSectionCode.
     *
     * @param grpSectionCode
     *            the grpSectionCode to set
     */
    public void setGrpSectionCode(String grpSectionCode) {
        this.grpSectionCode = grpSectionCode;
    }

    /**
     * Hashes only grpSectionId so that hashCode agrees with equals; adding a field here without
     * adding it to equals would still be consistent, but the reverse would not.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a single int the result is 31 + id, for example id 5 gives 36; two unsaved
        // instances with id 0 hash and compare equal.
        result = prime * result + grpSectionId;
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
        // Uses an exact class comparison rather than instanceof; the class is final, so both give
        // the same result.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FmkIntlGrpSectDTO other = (FmkIntlGrpSectDTO) obj;
        if (grpSectionId != other.grpSectionId) {
            return false;
        }
        return true;
    }

}
