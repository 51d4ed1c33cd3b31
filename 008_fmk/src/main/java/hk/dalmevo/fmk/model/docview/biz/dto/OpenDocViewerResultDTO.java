/*
 * Pairs a composition id and a client id with a nested AbstractOpenDocViewerDTO, typed as the
 * abstract class so any subclass, such as the ecf-doc or misc-file variants, fits. It also extends
 * that class itself, yet toString prints only the three fields declared here.
 */
package hk.dalmevo.fmk.model.docview.biz.dto;

public class OpenDocViewerResultDTO extends AbstractOpenDocViewerDTO {

    private static final long serialVersionUID = 1L;
    
    private String compositionId;
    
    private String clientId;
    
    private AbstractOpenDocViewerDTO openDocViewerDTO;

    public String getCompositionId() {
        return compositionId;
    }

    public void setCompositionId(String compositionId) {
        this.compositionId = compositionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public AbstractOpenDocViewerDTO getOpenDocViewerDTO() {
        return openDocViewerDTO;
    }

    public void setOpenDocViewerDTO(AbstractOpenDocViewerDTO openDocViewerDTO) {
        this.openDocViewerDTO = openDocViewerDTO;
    }

    @Override
    public String toString() {
        // The nested DTO is printed through its own toString, so its full detail appears inline,
        // and a null one prints as "null".
        return "OpenDocViewerResultDTO [compositionId=" + compositionId
                + ", clientId=" + clientId + ", openDocViewerDTO="
                + openDocViewerDTO + "]";
    }
}
