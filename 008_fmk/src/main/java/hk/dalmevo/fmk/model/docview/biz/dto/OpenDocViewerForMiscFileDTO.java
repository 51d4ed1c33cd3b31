/*
 * Parameters for opening a viewer that add a repository code to the inherited fields; the shape is
 * the same as OpenDocViewerForAdminAndSupFileDTO, kept as a separate type.
 */
package hk.dalmevo.fmk.model.docview.biz.dto;

public class OpenDocViewerForMiscFileDTO extends AbstractOpenDocViewerDTO {

    private static final long serialVersionUID = 1L;
    
    private String repositoryCode;

    public String getRepositoryCode() {
        return repositoryCode;
    }

    public void setRepositoryCode(String repositoryCode) {
        this.repositoryCode = repositoryCode;
    }

    @Override
    public String toString() {
        return "OpenDocViewerForMiscFileDTO [repositoryCode=" + repositoryCode
                + ", getDocId()=" + getDocId() + ", getTitle()=" + getTitle()
                + ", isEnablePrint()=" + isEnablePrint()
                + ", getSearchTerms()=" + getSearchTerms() + "]";
    }
}
