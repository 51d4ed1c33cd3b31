/*
 * Registers a PrimeFaces DefaultCommand under its own component type with the generic PrimeFaces
 * family; encodeBegin just delegates, so rendering is unchanged.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.defaultcommand.DefaultCommand;

/**
 * 
 * The Class JudDefaultCommand.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.DefaultCommand")
public class JudDefaultCommand extends DefaultCommand {
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
		// Family used with the renderer type to choose the renderer.
		return "org.primefaces.component";
	}
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		super.encodeBegin(context);
	}
}
