/*
 * Carries one document section-level detail record as a flat, serializable bean. It holds an id, a
 * set of String flags, free-form String type codes, a certificate date, ordrId and partcpRoleId,
 * and a nested list of IntendToAdmitWsDTO entries. Every accessor reads or writes its own field
 * directly, with no validation, defaults or derived values. Every field therefore starts null and
 * holds whatever the caller last set. Setters and getters may be called in any order.
 */
package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DocSecLvlDtlWsDTO implements Serializable {

    /**
     * Fixed so serialized forms stay compatible; changing it makes Java serialization reject
     * previously written instances with InvalidClassException.
     */
    private static final long serialVersionUID = -8114389329865346689L;

    /**
     * Integer rather than int, so null means the id has not been set. IntendToAdmitWsDTO has a
     * field of the same name, but nothing here copies this value onto the nested entries.
     */
    private Integer docSecLvlDtlId;

    /**
     * Flags are held as String, not boolean, and no value is checked, so any text, an empty string
     * or null passes through unchanged.
     */
    private String wholeOrPartClaimFlag;

    /**
     * The setter stores and the getter returns the same mutable Date object, not a copy. A caller
     * that later changes the Date it passed in also changes this field.
     */
    private Date dateOfCert;

    private String dfltJudgtServFlag;

    private String dfJudgtEnclosedFlag;

    /**
     * Plain String with no format or length check.
     */
    private String labrTribunalCaseNo;

    private String runOrFixuListFlag;

    private String otherAppealAgstType;

    private String otherDesc;

    private String renewedVerFlag;

    private String revisedVerFlag;

    /**
     * Integer, so reading it into an int through getSeqNo throws NullPointerException while it is
     * unset. No ordering or uniqueness is enforced.
     */
    private Integer seqNo;

    private String supplalFlag;

    private String withExbtAndAddlRmksFlag;

    private String withNoStmtOfTurthFlag;

    private String admisRestEventFlag;

    private String claimAcptFlag;

    private String pymtProposalAcptFlag;

    /**
     * Fields ending in TypeCd are free-form Strings; this class does not check them against any
     * list of codes.
     */
    private String propPymtTypeCd;

    private String consentOrdrTypeCd;

    private String examOrdrTypeCd;

    private String exparteAppNatTypeCd;

    private String expertRptTypeCd;

    private String judgtTypeCd;

    private String chrgOrGrsheOrdrTypeCd;

    private String pursuantToJudgtTypeCd;

    private String subpoenaTypeCd;

    private String intendsToContstTypeCd;

    private String reqsPymtTypeCd;

    private String appealAgstTypeCd;

    /**
     * Both ids are Integer and stay null until set; no check ties them to any other record.
     */
    private Integer ordrId;

    private Integer partcpRoleId;

    /**
     * Null until set. Serializing this object also serializes the list, so the list implementation
     * passed in must itself be Serializable, or writing fails with NotSerializableException.
     */
    private List<IntendToAdmitWsDTO> intendToAdmit;

    public Integer getDocSecLvlDtlId() {
        return docSecLvlDtlId;
    }

    public void setDocSecLvlDtlId(Integer docSecLvlDtlId) {
        this.docSecLvlDtlId = docSecLvlDtlId;
    }

    public String getWholeOrPartClaimFlag() {
        return wholeOrPartClaimFlag;
    }

    public void setWholeOrPartClaimFlag(String wholeOrPartClaimFlag) {
        this.wholeOrPartClaimFlag = wholeOrPartClaimFlag;
    }

    public Date getDateOfCert() {
        return dateOfCert;
    }

    public void setDateOfCert(Date dateOfCert) {
        this.dateOfCert = dateOfCert;
    }

    public String getDfltJudgtServFlag() {
        return dfltJudgtServFlag;
    }

    public void setDfltJudgtServFlag(String dfltJudgtServFlag) {
        this.dfltJudgtServFlag = dfltJudgtServFlag;
    }

    public String getDfJudgtEnclosedFlag() {
        return dfJudgtEnclosedFlag;
    }

    public void setDfJudgtEnclosedFlag(String dfJudgtEnclosedFlag) {
        this.dfJudgtEnclosedFlag = dfJudgtEnclosedFlag;
    }

    public String getLabrTribunalCaseNo() {
        return labrTribunalCaseNo;
    }

    public void setLabrTribunalCaseNo(String labrTribunalCaseNo) {
        this.labrTribunalCaseNo = labrTribunalCaseNo;
    }

    public String getRunOrFixuListFlag() {
        return runOrFixuListFlag;
    }

    public void setRunOrFixuListFlag(String runOrFixuListFlag) {
        this.runOrFixuListFlag = runOrFixuListFlag;
    }

    public String getOtherAppealAgstType() {
        return otherAppealAgstType;
    }

    public void setOtherAppealAgstType(String otherAppealAgstType) {
        this.otherAppealAgstType = otherAppealAgstType;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public String getRenewedVerFlag() {
        return renewedVerFlag;
    }

    public void setRenewedVerFlag(String renewedVerFlag) {
        this.renewedVerFlag = renewedVerFlag;
    }

    public String getRevisedVerFlag() {
        return revisedVerFlag;
    }

    public void setRevisedVerFlag(String revisedVerFlag) {
        this.revisedVerFlag = revisedVerFlag;
    }

    public Integer getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    public String getSupplalFlag() {
        return supplalFlag;
    }

    public void setSupplalFlag(String supplalFlag) {
        this.supplalFlag = supplalFlag;
    }

    public String getWithExbtAndAddlRmksFlag() {
        return withExbtAndAddlRmksFlag;
    }

    public void setWithExbtAndAddlRmksFlag(String withExbtAndAddlRmksFlag) {
        this.withExbtAndAddlRmksFlag = withExbtAndAddlRmksFlag;
    }

    public String getWithNoStmtOfTurthFlag() {
        return withNoStmtOfTurthFlag;
    }

    public void setWithNoStmtOfTurthFlag(String withNoStmtOfTurthFlag) {
        this.withNoStmtOfTurthFlag = withNoStmtOfTurthFlag;
    }

    public String getAdmisRestEventFlag() {
        return admisRestEventFlag;
    }

    public void setAdmisRestEventFlag(String admisRestEventFlag) {
        this.admisRestEventFlag = admisRestEventFlag;
    }

    public String getClaimAcptFlag() {
        return claimAcptFlag;
    }

    public void setClaimAcptFlag(String claimAcptFlag) {
        this.claimAcptFlag = claimAcptFlag;
    }

    public String getPymtProposalAcptFlag() {
        return pymtProposalAcptFlag;
    }

    public void setPymtProposalAcptFlag(String pymtProposalAcptFlag) {
        this.pymtProposalAcptFlag = pymtProposalAcptFlag;
    }

    public String getPropPymtTypeCd() {
        return propPymtTypeCd;
    }

    public void setPropPymtTypeCd(String propPymtTypeCd) {
        this.propPymtTypeCd = propPymtTypeCd;
    }

    public String getConsentOrdrTypeCd() {
        return consentOrdrTypeCd;
    }

    public void setConsentOrdrTypeCd(String consentOrdrTypeCd) {
        this.consentOrdrTypeCd = consentOrdrTypeCd;
    }

    public String getExamOrdrTypeCd() {
        return examOrdrTypeCd;
    }

    public void setExamOrdrTypeCd(String examOrdrTypeCd) {
        this.examOrdrTypeCd = examOrdrTypeCd;
    }

    public String getExparteAppNatTypeCd() {
        return exparteAppNatTypeCd;
    }

    public void setExparteAppNatTypeCd(String exparteAppNatTypeCd) {
        this.exparteAppNatTypeCd = exparteAppNatTypeCd;
    }

    public String getExpertRptTypeCd() {
        return expertRptTypeCd;
    }

    public void setExpertRptTypeCd(String expertRptTypeCd) {
        this.expertRptTypeCd = expertRptTypeCd;
    }

    public String getJudgtTypeCd() {
        return judgtTypeCd;
    }

    public void setJudgtTypeCd(String judgtTypeCd) {
        this.judgtTypeCd = judgtTypeCd;
    }

    public String getChrgOrGrsheOrdrTypeCd() {
        return chrgOrGrsheOrdrTypeCd;
    }

    public void setChrgOrGrsheOrdrTypeCd(String chrgOrGrsheOrdrTypeCd) {
        this.chrgOrGrsheOrdrTypeCd = chrgOrGrsheOrdrTypeCd;
    }

    public String getPursuantToJudgtTypeCd() {
        return pursuantToJudgtTypeCd;
    }

    public void setPursuantToJudgtTypeCd(String pursuantToJudgtTypeCd) {
        this.pursuantToJudgtTypeCd = pursuantToJudgtTypeCd;
    }

    public String getSubpoenaTypeCd() {
        return subpoenaTypeCd;
    }

    public void setSubpoenaTypeCd(String subpoenaTypeCd) {
        this.subpoenaTypeCd = subpoenaTypeCd;
    }

    public String getIntendsToContstTypeCd() {
        return intendsToContstTypeCd;
    }

    public void setIntendsToContstTypeCd(String intendsToContstTypeCd) {
        this.intendsToContstTypeCd = intendsToContstTypeCd;
    }

    public String getReqsPymtTypeCd() {
        return reqsPymtTypeCd;
    }

    public void setReqsPymtTypeCd(String reqsPymtTypeCd) {
        this.reqsPymtTypeCd = reqsPymtTypeCd;
    }

    public String getAppealAgstTypeCd() {
        return appealAgstTypeCd;
    }

    public void setAppealAgstTypeCd(String appealAgstTypeCd) {
        this.appealAgstTypeCd = appealAgstTypeCd;
    }

    /**
     * Returns null when no id was set; unboxing the result to int then throws
     * NullPointerException.
     */
    public Integer getOrdrId() {
        return ordrId;
    }

    public void setOrdrId(Integer ordrId) {
        this.ordrId = ordrId;
    }

    public Integer getPartcpRoleId() {
        return partcpRoleId;
    }

    /**
     * Set independently of the partcpRoleId values inside the intendToAdmit entries; nothing here
     * keeps them consistent.
     */
    public void setPartcpRoleId(Integer partcpRoleId) {
        this.partcpRoleId = partcpRoleId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents.
     */
    public List<IntendToAdmitWsDTO> getIntendToAdmit() {
        return intendToAdmit;
    }

    /**
     * Keeps the caller's list reference as is. Null is accepted, and later reads then return null,
     * not an empty list.
     */
    public void setIntendToAdmit(List<IntendToAdmitWsDTO> intendToAdmit) {
        this.intendToAdmit = intendToAdmit;
    }
}
