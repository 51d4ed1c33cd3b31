/*
 * Facelets tag handler that extends PrimeFaces's file download handler; its constructor and apply
 * only pass through to the parent, so all behaviour is inherited.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.view.facelets.FaceletContext;
import javax.faces.view.facelets.TagConfig;

import org.primefaces.component.filedownload.FileDownloadTagHandler;

/** JUD file download override */
public class JudFiledownload extends FileDownloadTagHandler {

    public JudFiledownload(TagConfig config) {
        super(config);
    }

    @Override
    public void apply(FaceletContext context, UIComponent parent) throws IOException {
        super.apply(context, parent);
    }


}
