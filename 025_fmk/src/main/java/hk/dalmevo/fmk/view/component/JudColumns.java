/*
 * Dynamic columns component that replaces a null style class with an empty string when encoding
 * begins, then lets the PrimeFaces columns component encode as usual.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.columns.Columns;

/** 
 * Extended columns component that sets a null styleClass to an empty string.
 * 
 */
@FacesComponent("hk.dalmevo.fmk.view.component.Columns")
public class JudColumns extends Columns {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		
		String styleClass = this.getStyleClass();
		// A class given in markup, even an empty one, is left as it is.
		if(styleClass == null){
			this.setStyleClass("");
		}
		super.encodeBegin(context);
	}
	
	

}
