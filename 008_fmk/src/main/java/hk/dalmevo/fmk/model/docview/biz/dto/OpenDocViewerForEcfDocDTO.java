/*
 * Parameters for opening a viewer on one document: to the inherited fields it adds a copy type, a
 * starting page and six boolean switches for annotation, amend and redact behaviour. All fields
 * are plain values with matching accessors and no checks between them, so a caller can, for
 * example, set canWriteAnnotation while enableAnnotation is false. toString prints every local
 * field and then four inherited values.
 */
package hk.dalmevo.fmk.model.docview.biz.dto;

public class OpenDocViewerForEcfDocDTO extends AbstractOpenDocViewerDTO {

    private static final long serialVersionUID = 1L;
    
    private String documentCopyType;
    /**
     * Defaults to 0 when never set; no range against the document's page count is checked here.
     */
    private int goToPage;
    /**
     * Every boolean here starts false, so each feature stays off unless its setter turns it on.
     */
    private boolean enableAnnotation;
    private boolean canReadOthersAnnotation;
    private boolean canWriteAnnotation;
    /**
     * Stored independently of canWriteAnnotation; nothing here ties one flag to the other.
     */
    private boolean canTakeOwnerOfOthersAnnotation;
    private boolean enableAmend;
    private boolean enableRedact;
    
    public String getDocumentCopyType() {
        return documentCopyType;
    }
    public void setDocumentCopyType(String documentCopyType) {
        this.documentCopyType = documentCopyType;
    }
    public int getGoToPage() {
        return goToPage;
    }
    public void setGoToPage(int goToPage) {
        this.goToPage = goToPage;
    }
    public boolean isEnableAnnotation() {
        return enableAnnotation;
    }
    public void setEnableAnnotation(boolean enableAnnotation) {
        this.enableAnnotation = enableAnnotation;
    }
    public boolean isCanReadOthersAnnotation() {
        return canReadOthersAnnotation;
    }
    public void setCanReadOthersAnnotation(boolean canReadOthersAnnotation) {
        this.canReadOthersAnnotation = canReadOthersAnnotation;
    }
    public boolean isCanWriteAnnotation() {
        return canWriteAnnotation;
    }
    public void setCanWriteAnnotation(boolean canWriteAnnotation) {
        this.canWriteAnnotation = canWriteAnnotation;
    }
    public boolean isCanTakeOwnerOfOthersAnnotation() {
        return canTakeOwnerOfOthersAnnotation;
    }
    public void setCanTakeOwnerOfOthersAnnotation(
            boolean canTakeOwnerOfOthersAnnotation) {
        this.canTakeOwnerOfOthersAnnotation = canTakeOwnerOfOthersAnnotation;
    }
    public boolean isEnableAmend() {
        return enableAmend;
    }
    public void setEnableAmend(boolean enableAmend) {
        this.enableAmend = enableAmend;
    }
    public boolean isEnableRedact() {
        return enableRedact;
    }
    public void setEnableRedact(boolean enableRedact) {
        this.enableRedact = enableRedact;
    }

    /**
     * Local fields are printed by direct reference and inherited ones through getDocId, getTitle,
     * isEnablePrint and getSearchTerms, so a new field in either class must be added here by hand
     * before it appears.
     */
    @Override
    public String toString() {
        return "OpenDocViewerForEcfDocDTO [documentCopyType="
                + documentCopyType + ", goToPage=" + goToPage
                + ", enableAnnotation=" + enableAnnotation
                + ", canReadOthersAnnotation=" + canReadOthersAnnotation
                + ", canWriteAnnotation=" + canWriteAnnotation
                + ", canTakeOwnerOfOthersAnnotation="
                + canTakeOwnerOfOthersAnnotation + ", enableAmend="
                + enableAmend + ", enableRedact=" + enableRedact
                + ", getDocId()=" + getDocId() + ", getTitle()=" + getTitle()
                + ", isEnablePrint()=" + isEnablePrint()
                + ", getSearchTerms()=" + getSearchTerms() + "]";
    }
}
