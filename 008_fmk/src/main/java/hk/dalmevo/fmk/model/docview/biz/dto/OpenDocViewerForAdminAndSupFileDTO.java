/*
 * Parameters for opening a viewer: it adds a repository code to the fields inherited from
 * AbstractOpenDocViewerDTO.
 */
package hk.dalmevo.fmk.model.docview.biz.dto;

public class OpenDocViewerForAdminAndSupFileDTO extends AbstractOpenDocViewerDTO {

    private static final long serialVersionUID = 1L;
    
    private String repositoryCode;

    public String getRepositoryCode() {
        return repositoryCode;
    }

    public void setRepositoryCode(String repositoryCode) {
        this.repositoryCode = repositoryCode;
    }

    /**
     * Lists the local code first, then the inherited values through their getters, so any change
     * to those getters shows up here as well.
     */
    @Override
    public String toString() {
        return "OpenDocViewerForAdminAndSupFileDTO [repositoryCode="
                + repositoryCode + ", getDocId()=" + getDocId()
                + ", getTitle()=" + getTitle() + ", isEnablePrint()="
                + isEnablePrint() + ", getSearchTerms()=" + getSearchTerms()
                + "]";
    }
}
