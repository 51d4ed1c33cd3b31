/*
 * Column component that, when encoding begins, turns a null style class into an empty string, then
 * lets the PrimeFaces column encode as usual.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.column.Column;

/** 
 * Extended column component that sets a null styleClass to an empty string.
 * 
 */
@FacesComponent("hk.dalmevo.fmk.view.component.Column")
public class JudColumn extends Column {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		
		String styleClass = this.getStyleClass();
		// Only null is replaced; an empty or set class is kept as given.
		if(styleClass == null){
			this.setStyleClass("");
		}
		super.encodeBegin(context);
	}
	
	

}
