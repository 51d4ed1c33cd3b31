/*
 * Growl registered under its own component type, reporting the generic org.primefaces.component
 * family; rendering relies on the inherited encode steps other than encodeBegin.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.growl.Growl;

@FacesComponent("hk.dalmevo.fmk.view.component.Growl")
public class JudGrowl extends Growl {
    
    @Override
    public String getFamily() {
        return "org.primefaces.component";
    }
    
    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        // The default begin encoding is intentionally skipped
    }
    
}
