/*
 * A PrimeFaces graphic image registered under its own component type that turns a null or empty
 * style class into an empty string before the inherited begin encoding runs.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.graphicimage.GraphicImage;

@FacesComponent("hk.dalmevo.fmk.view.component.GraphicImage")
public class JudGraphicImage extends GraphicImage {

    @Override
    public String getFamily() {
        // JSF pairs this family with the renderer type to look up the renderer, so reusing the
        // PrimeFaces family keeps the stock graphic image renderer.
        return "org.primefaces.component";
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        String styleClass = getStyleClass();
        if (CommonUtil.isNullOrEmpty(styleClass)) {
            styleClass = "";
        }
        // Normalises the style class, then runs the default begin encoding
        setStyleClass(styleClass);
        super.encodeBegin(context);
    }
}
