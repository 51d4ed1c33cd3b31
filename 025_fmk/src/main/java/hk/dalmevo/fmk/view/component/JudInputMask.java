/*
 * InputMask registered under its own component type with the generic org.primefaces.component
 * family; before the parent's encoding it gives a null style class the default "jud-inputMask".
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.inputmask.InputMask;

@FacesComponent("hk.dalmevo.fmk.view.component.InputMask")
public class JudInputMask extends InputMask {
    
    @Override
    public String getFamily() {
        return "org.primefaces.component";
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        String styleClass = getStyleClass();
        // Only null is replaced; an empty style class is kept as it is.
        if (styleClass == null) {
            setStyleClass("jud-inputMask");
        }
        super.encodeBegin(context);
    }
}
