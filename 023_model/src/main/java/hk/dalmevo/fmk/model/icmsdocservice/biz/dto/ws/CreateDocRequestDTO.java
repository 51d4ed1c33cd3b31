package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The Class CreateDocRequestDTO.
 */
public class CreateDocRequestDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -6590919015202027648L;

    /** The doc ref no. */
    private String docRefNo;

    /** The doc ver no. */
    private Integer docVerNo;

    /** The doc confid flag. */
    private String docConfidFlag;

    /** The doc urg flag. */
    private String docUrgFlag;

    /** The orig annot flag. */
    private String origAnnotFlag;

    /** The doc addl name. */
    private String docAddlName;

    /** The doc addl name chin. */
    private String docAddlNameChin;

    /** The doc submit date. */
    private Date docSubmitDate;

    /** The doc file date. */
    private Date docFileDate;

    /** The doc cap date. */
    private Date docCapDate;

    /** The ors ordr. */
    private String orsOrdr;

    /** The ors rule. */
    private String orsRule;

    /** The ors sub rule. */
    private String orsSubRule;

    /** The chap no. */
    private Integer chapNo;

    /** The sect no. */
    private String sectNo;

    /** The subsect no. */
    private String subsectNo;

    /** The out doc sender. */
    private String outDocSender;

    /** The out doc send date. */
    private Date outDocSendDate;

    /** The ofl issue date. */
    private Date oflIssueDate;

    /** The doc dtl. */
    private String docDtl;

    /** The phy file copy exist flag. */
    private String phyFileCopyExistFlag;

    /** The insist filing flag. */
    private String insistFilingFlag;

    /** The doc type cd. */
    private String docTypeCd;

    /** The doc lang type cd. */
    private String docLangTypeCd;

    /** The doc class cd. */
    private String docClassCd;

    /** The doc status cd. */
    private String docStatusCd;

    /** The in doc fmt cd. */
    private String inDocFmtCd;

    /** The out doc fmt cd. */
    private String outDocFmtCd;

    /** The store doc fmt cd. */
    private String storeDocFmtCd;

    /** The doc ver by pty cd. */
    private String docVerByPtyCd;

    /** The file move loc cd. */
    private String fileMoveLocCd;

    /** The doc rej rsn type cd. */
    private Integer docRejRsnTypeCd;

    /** The prep by user id. */
    private String prepByUserId;

    /** The doc cap user id. */
    private String docCapUserId;

    /** The file by partcp role id. */
    private int fileByPartcpRoleId;

    /** The doc in partcp roles. */
    private List<DocInPartcpRoleWsDTO> docInPartcpRoles;

    /** The hrn asso doc ids. */
    private List<Integer> hrnAssoDocIds;

    /** The hrn Schd asso doc ids. */
    private List<Integer> hrnSchdAssoDocIds;

    /** The doc asso fr docs. */
    private List<DocAssoWsDTO> docAssoFrDocs;

    /** The doc asso rel docs. */
    private List<DocAssoWsDTO> docAssoRelDocs;

    /** The doc sec lvl dtl. */
    private DocSecLvlDtlWsDTO docSecLvlDtl;

    /**
     * Gets the doc ref no.
     *
     * @return the doc ref no
     */
    public String getDocRefNo() {
        return docRefNo;
    }

    /**
     * Sets the doc ref no.
     *
     * @param docRefNo the new doc ref no
     */
    public void setDocRefNo(String docRefNo) {
        this.docRefNo = docRefNo;
    }

    /**
     * Gets the doc ver no.
     *
     * @return the doc ver no
     */
    public Integer getDocVerNo() {
        return docVerNo;
    }

    /**
     * Sets the doc ver no.
     *
     * @param docVerNo the new doc ver no
     */
    public void setDocVerNo(Integer docVerNo) {
        // Stored as given; no range or positivity check on the version number.
        this.docVerNo = docVerNo;
    }

    /**
     * Gets the doc confid flag.
     *
     * @return the doc confid flag
     */
    public String getDocConfidFlag() {
        return docConfidFlag;
    }

    /**
     * Sets the doc confid flag.
     *
     * @param docConfidFlag the new doc confid flag
     */
    public void setDocConfidFlag(String docConfidFlag) {
        this.docConfidFlag = docConfidFlag;
    }

    /**
     * Gets the doc urg flag.
     *
     * @return the doc urg flag
     */
    public String getDocUrgFlag() {
        return docUrgFlag;
    }

    /**
     * Sets the doc urg flag.
     *
     * @param docUrgFlag the new doc urg flag
     */
    public void setDocUrgFlag(String docUrgFlag) {
        this.docUrgFlag = docUrgFlag;
    }

    /**
     * Gets the orig annot flag.
     *
     * @return the orig annot flag
     */
    public String getOrigAnnotFlag() {
        return origAnnotFlag;
    }

    /**
     * Sets the orig annot flag.
     *
     * @param origAnnotFlag the new orig annot flag
     */
    public void setOrigAnnotFlag(String origAnnotFlag) {
        this.origAnnotFlag = origAnnotFlag;
    }

    /**
     * Gets the doc addl name.
     *
     * @return the doc addl name
     */
    public String getDocAddlName() {
        return docAddlName;
    }

    /**
     * Sets the doc addl name.
     *
     * @param docAddlName the new doc addl name
     */
    public void setDocAddlName(String docAddlName) {
        this.docAddlName = docAddlName;
    }

    /**
     * Gets the doc addl name chin.
     *
     * @return the doc addl name chin
     */
    public String getDocAddlNameChin() {
        return docAddlNameChin;
    }

    /**
     * Sets the doc addl name chin.
     *
     * @param docAddlNameChin the new doc addl name chin
     */
    public void setDocAddlNameChin(String docAddlNameChin) {
        this.docAddlNameChin = docAddlNameChin;
    }

    /**
     * Gets the doc submit date.
     *
     * @return the doc submit date
     */
    public Date getDocSubmitDate() {
        return docSubmitDate;
    }

    /**
     * Sets the doc submit date.
     *
     * @param docSubmitDate the new doc submit date
     */
    public void setDocSubmitDate(Date docSubmitDate) {
        this.docSubmitDate = docSubmitDate;
    }

    /**
     * Gets the doc file date.
     *
     * @return the doc file date
     */
    public Date getDocFileDate() {
        return docFileDate;
    }

    /**
     * Sets the doc file date.
     *
     * @param docFileDate the new doc file date
     */
    public void setDocFileDate(Date docFileDate) {
        this.docFileDate = docFileDate;
    }

    /**
     * Gets the doc cap date.
     *
     * @return the doc cap date
     */
    public Date getDocCapDate() {
        return docCapDate;
    }

    /**
     * Sets the doc cap date.
     *
     * @param docCapDate the new doc cap date
     */
    public void setDocCapDate(Date docCapDate) {
        this.docCapDate = docCapDate;
    }

    /**
     * Gets the ors ordr.
     *
     * @return the ors ordr
     */
    public String getOrsOrdr() {
        return orsOrdr;
    }

    /**
     * Sets the ors ordr.
     *
     * @param orsOrdr the new ors ordr
     */
    public void setOrsOrdr(String orsOrdr) {
        this.orsOrdr = orsOrdr;
    }

    /**
     * Gets the ors rule.
     *
     * @return the ors rule
     */
    public String getOrsRule() {
        return orsRule;
    }

    /**
     * Sets the ors rule.
     *
     * @param orsRule the new ors rule
     */
    public void setOrsRule(String orsRule) {
        this.orsRule = orsRule;
    }

    /**
     * Gets the ors sub rule.
     *
     * @return the ors sub rule
     */
    public String getOrsSubRule() {
        return orsSubRule;
    }

    /**
     * Sets the ors sub rule.
     *
     * @param orsSubRule the new ors sub rule
     */
    public void setOrsSubRule(String orsSubRule) {
        this.orsSubRule = orsSubRule;
    }

    /**
     * Gets the chap no.
     *
     * @return the chap no
     */
    public Integer getChapNo() {
        return chapNo;
    }

    /**
     * Sets the chap no.
     *
     * @param chapNo the new chap no
     */
    public void setChapNo(Integer chapNo) {
        // Boxed chapter number, while section and subsection numbers are Strings and may carry
        // non-numeric text.
        this.chapNo = chapNo;
    }

    /**
     * Gets the sect no.
     *
     * @return the sect no
     */
    public String getSectNo() {
        return sectNo;
    }

    /**
     * Sets the sect no.
     *
     * @param sectNo the new sect no
     */
    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    /**
     * Gets the subsect no.
     *
     * @return the subsect no
     */
    public String getSubsectNo() {
        return subsectNo;
    }

    /**
     * Sets the subsect no.
     *
     * @param subsectNo the new subsect no
     */
    public void setSubsectNo(String subsectNo) {
        this.subsectNo = subsectNo;
    }

    /**
     * Gets the out doc sender.
     *
     * @return the out doc sender
     */
    public String getOutDocSender() {
        return outDocSender;
    }

    /**
     * Sets the out doc sender.
     *
     * @param outDocSender the new out doc sender
     */
    public void setOutDocSender(String outDocSender) {
        this.outDocSender = outDocSender;
    }

    /**
     * Gets the out doc send date.
     *
     * @return the out doc send date
     */
    public Date getOutDocSendDate() {
        return outDocSendDate;
    }

    /**
     * Sets the out doc send date.
     *
     * @param outDocSendDate the new out doc send date
     */
    public void setOutDocSendDate(Date outDocSendDate) {
        this.outDocSendDate = outDocSendDate;
    }

    /**
     * Gets the ofl issue date.
     *
     * @return the ofl issue date
     */
    public Date getOflIssueDate() {
        return oflIssueDate;
    }

    /**
     * Sets the ofl issue date.
     *
     * @param oflIssueDate the new ofl issue date
     */
    public void setOflIssueDate(Date oflIssueDate) {
        this.oflIssueDate = oflIssueDate;
    }

    /**
     * Gets the doc dtl.
     *
     * @return the doc dtl
     */
    public String getDocDtl() {
        return docDtl;
    }

    /**
     * Sets the doc dtl.
     *
     * @param docDtl the new doc dtl
     */
    public void setDocDtl(String docDtl) {
        this.docDtl = docDtl;
    }

    /**
     * Gets the phy file copy exist flag.
     *
     * @return the phy file copy exist flag
     */
    public String getPhyFileCopyExistFlag() {
        return phyFileCopyExistFlag;
    }

    /**
     * Sets the phy file copy exist flag.
     *
     * @param phyFileCopyExistFlag the new phy file copy exist flag
     */
    public void setPhyFileCopyExistFlag(String phyFileCopyExistFlag) {
        this.phyFileCopyExistFlag = phyFileCopyExistFlag;
    }

    /**
     * Gets the insist filing flag.
     *
     * @return the insist filing flag
     */
    public String getInsistFilingFlag() {
        return insistFilingFlag;
    }

    /**
     * Sets the insist filing flag.
     *
     * @param insistFilingFlag the new insist filing flag
     */
    public void setInsistFilingFlag(String insistFilingFlag) {
        this.insistFilingFlag = insistFilingFlag;
    }

    /**
     * Gets the doc type cd.
     *
     * @return the doc type cd
     */
    public String getDocTypeCd() {
        return docTypeCd;
    }

    /**
     * Sets the doc type cd.
     *
     * @param docTypeCd the new doc type cd
     */
    public void setDocTypeCd(String docTypeCd) {
        this.docTypeCd = docTypeCd;
    }

    /**
     * Gets the doc lang type cd.
     *
     * @return the doc lang type cd
     */
    public String getDocLangTypeCd() {
        return docLangTypeCd;
    }

    /**
     * Sets the doc lang type cd.
     *
     * @param docLangTypeCd the new doc lang type cd
     */
    public void setDocLangTypeCd(String docLangTypeCd) {
        this.docLangTypeCd = docLangTypeCd;
    }

    /**
     * Gets the file by partcp role id.
     *
     * @return the file by partcp role id
     */
    public int getFileByPartcpRoleId() {
        return fileByPartcpRoleId;
    }

    /**
     * Sets the file by partcp role id.
     *
     * @param fileByPartcpRoleId the new file by partcp role id
     */
    public void setFileByPartcpRoleId(int fileByPartcpRoleId) {
        // Accepts any int, including 0 and negatives.
        this.fileByPartcpRoleId = fileByPartcpRoleId;
    }

    /**
     * Gets the hrn asso doc ids.
     *
     * @return the hrn asso doc ids
     */
    public List<Integer> getHrnAssoDocIds() {
        return hrnAssoDocIds;
    }

    /**
     * Sets the hrn asso doc ids.
     *
     * @param hrnAssoDocIds the new hrn asso doc ids
     */
    public void setHrnAssoDocIds(List<Integer> hrnAssoDocIds) {
        // The list is kept by reference, so the caller must not change it after handing it over if
        // the request is reused.
        this.hrnAssoDocIds = hrnAssoDocIds;
    }

    /**
     * Gets the doc asso fr docs.
     *
     * @return the doc asso fr docs
     */
    public List<DocAssoWsDTO> getDocAssoFrDocs() {
        return docAssoFrDocs;
    }

    /**
     * Sets the doc asso fr docs.
     *
     * @param docAssoFrDocs the new doc asso fr docs
     */
    public void setDocAssoFrDocs(List<DocAssoWsDTO> docAssoFrDocs) {
        this.docAssoFrDocs = docAssoFrDocs;
    }

    /**
     * Gets the doc asso rel docs.
     *
     * @return the doc asso rel docs
     */
    public List<DocAssoWsDTO> getDocAssoRelDocs() {
        return docAssoRelDocs;
    }

    /**
     * Sets the doc asso rel docs.
     *
     * @param docAssoRelDocs the new doc asso rel docs
     */
    public void setDocAssoRelDocs(List<DocAssoWsDTO> docAssoRelDocs) {
        this.docAssoRelDocs = docAssoRelDocs;
    }

    /**
     * Gets the doc class cd.
     *
     * @return the doc class cd
     */
    public String getDocClassCd() {
        return docClassCd;
    }

    /**
     * Sets the doc class cd.
     *
     * @param docClassCd the new doc class cd
     */
    public void setDocClassCd(String docClassCd) {
        this.docClassCd = docClassCd;
    }

    /**
     * Gets the doc status cd.
     *
     * @return the doc status cd
     */
    public String getDocStatusCd() {
        return docStatusCd;
    }

    /**
     * Sets the doc status cd.
     *
     * @param docStatusCd the new doc status cd
     */
    public void setDocStatusCd(String docStatusCd) {
        this.docStatusCd = docStatusCd;
    }

    /**
     * Gets the in doc fmt cd.
     *
     * @return the in doc fmt cd
     */
    public String getInDocFmtCd() {
        return inDocFmtCd;
    }

    /**
     * Sets the in doc fmt cd.
     *
     * @param inDocFmtCd the new in doc fmt cd
     */
    public void setInDocFmtCd(String inDocFmtCd) {
        this.inDocFmtCd = inDocFmtCd;
    }

    /**
     * Gets the out doc fmt cd.
     *
     * @return the out doc fmt cd
     */
    public String getOutDocFmtCd() {
        return outDocFmtCd;
    }

    /**
     * Sets the out doc fmt cd.
     *
     * @param outDocFmtCd the new out doc fmt cd
     */
    public void setOutDocFmtCd(String outDocFmtCd) {
        this.outDocFmtCd = outDocFmtCd;
    }

    /**
     * Gets the store doc fmt cd.
     *
     * @return the store doc fmt cd
     */
    public String getStoreDocFmtCd() {
        return storeDocFmtCd;
    }

    /**
     * Sets the store doc fmt cd.
     *
     * @param storeDocFmtCd the new store doc fmt cd
     */
    public void setStoreDocFmtCd(String storeDocFmtCd) {
        this.storeDocFmtCd = storeDocFmtCd;
    }

    /**
     * Gets the doc cap user id.
     *
     * @return the doc cap user id
     */
    public String getDocCapUserId() {
        return docCapUserId;
    }

    /**
     * Sets the doc cap user id.
     *
     * @param docCapUserId the new doc cap user id
     */
    public void setDocCapUserId(String docCapUserId) {
        this.docCapUserId = docCapUserId;
    }

    /**
     * Gets the doc ver by pty cd.
     *
     * @return the doc ver by pty cd
     */
    public String getDocVerByPtyCd() {
        return docVerByPtyCd;
    }

    /**
     * Sets the doc ver by pty cd.
     *
     * @param docVerByPtyCd the new doc ver by pty cd
     */
    public void setDocVerByPtyCd(String docVerByPtyCd) {
        this.docVerByPtyCd = docVerByPtyCd;
    }

    /**
     * Gets the prep by user id.
     *
     * @return the prep by user id
     */
    public String getPrepByUserId() {
        return prepByUserId;
    }

    /**
     * Sets the prep by user id.
     *
     * @param prepByUserId the new prep by user id
     */
    public void setPrepByUserId(String prepByUserId) {
        this.prepByUserId = prepByUserId;
    }

    /**
     * Gets the file move loc cd.
     *
     * @return the file move loc cd
     */
    public String getFileMoveLocCd() {
        return fileMoveLocCd;
    }

    /**
     * Sets the file move loc cd.
     *
     * @param fileMoveLocCd the new file move loc cd
     */
    public void setFileMoveLocCd(String fileMoveLocCd) {
        this.fileMoveLocCd = fileMoveLocCd;
    }

    /**
     * Gets the doc rej rsn type cd.
     *
     * @return the doc rej rsn type cd
     */
    public Integer getDocRejRsnTypeCd() {
        return docRejRsnTypeCd;
    }

    /**
     * Sets the doc rej rsn type cd.
     *
     * @param docRejRsnTypeCd the new doc rej rsn type cd
     */
    public void setDocRejRsnTypeCd(Integer docRejRsnTypeCd) {
        // Null allowed; a reject reason code is only present when the caller sets one.
        this.docRejRsnTypeCd = docRejRsnTypeCd;
    }

    /**
     * Gets the doc in partcp roles.
     *
     * @return the doc in partcp roles
     */
    public List<DocInPartcpRoleWsDTO> getDocInPartcpRoles() {
        return docInPartcpRoles;
    }

    /**
     * Sets the doc in partcp roles.
     *
     * @param docInPartcpRoles the new doc in partcp roles
     */
    public void setDocInPartcpRoles(List<DocInPartcpRoleWsDTO> docInPartcpRoles) {
        // No defensive copy; the getter returns the same list, so edits through it change this
        // request.
        this.docInPartcpRoles = docInPartcpRoles;
    }

    /**
     * Gets the doc sec lvl dtl.
     *
     * @return the doc sec lvl dtl
     */
    public DocSecLvlDtlWsDTO getDocSecLvlDtl() {
        return docSecLvlDtl;
    }

    /**
     * Sets the doc sec lvl dtl.
     *
     * @param docSecLvlDtl the new doc sec lvl dtl
     */
    public void setDocSecLvlDtl(DocSecLvlDtlWsDTO docSecLvlDtl) {
        this.docSecLvlDtl = docSecLvlDtl;
    }

    /**
     * Gets the hrn Schd asso doc ids.
     *
     * @return the hrnSchdAssoDocIds
     */
    public List<Integer> getHrnSchdAssoDocIds() {
        return hrnSchdAssoDocIds;
    }

    /**
     * Sets the hrn Schd asso doc ids.
     *
     * @param hrnSchdAssoDocIds the hrnSchdAssoDocIds to set
     */
    public void setHrnSchdAssoDocIds(List<Integer> hrnSchdAssoDocIds) {
        // Kept apart from hrnAssoDocIds; setting one never touches the other.
        this.hrnSchdAssoDocIds = hrnSchdAssoDocIds;
    }

}
