/*
 * Carries a court code and the kind of certificate used for a digital signature, and binds both to
 * XML through its fields.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * FIELD access makes JAXB read and write the private fields directly, so renaming a field changes
 * its XML element name even if the accessors stay the same.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EcfDocDetailDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;
	
	public enum DigitalSignCertType { SYSTEM, COURT, NONE }

    private String courtCd;
    private DigitalSignCertType digitalSignCertType;

    public String getCourtCd() {
        return courtCd;
    }

    public void setCourtCd(String courtCd) {
        this.courtCd = courtCd;
    }

    public DigitalSignCertType getDigitalSignCertType() {
        return digitalSignCertType;
    }

    public void setDigitalSignCertType(DigitalSignCertType digitalSignCertType) {
        this.digitalSignCertType = digitalSignCertType;
    }

    @Override
    public String toString() {
        return "EcfDocDetailDTO [courtCd=" + courtCd + ", digitalSignCertType=" + digitalSignCertType + "]";
    }


	
}
