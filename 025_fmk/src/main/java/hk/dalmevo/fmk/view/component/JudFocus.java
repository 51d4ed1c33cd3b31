/*
 * Focus registered under its own component type; it reports the generic org.primefaces.component
 * family and otherwise leaves encoding entirely to the parent.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.focus.Focus;

@FacesComponent("hk.dalmevo.fmk.view.component.Focus")
public class JudFocus extends Focus {
    
    public JudFocus() {
        super();
    }

    @Override
    public String getFamily() {
        return "org.primefaces.component";
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
    }
}
