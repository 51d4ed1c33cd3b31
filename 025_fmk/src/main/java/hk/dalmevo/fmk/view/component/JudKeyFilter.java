/*
 * Registers the PrimeFaces Extensions key filter under its own component type, reporting the
 * extensions family and leaving encoding entirely to the parent.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.extensions.component.keyfilter.KeyFilter;

@FacesComponent("hk.dalmevo.fmk.view.component.KeyFilter")
public class JudKeyFilter extends KeyFilter {
	
	@Override
	public String getFamily() {
		return "org.primefaces.extensions.component";
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		super.encodeBegin(context);
	}
	
}
