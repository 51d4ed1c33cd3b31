package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.extensions.component.ckeditor.CKEditor;

/**
 * Custom CKEditor,based on the open source component at 
 * http://ckeditor.com/ with the Primefaces extension.
 * 
 * XHTML at: &lt;j:ckEditor&lt;/j:ckEditor&gt;
 * 
 */
@FacesComponent("hk.dalmevo.fmk.view.component.CkEditor")
public class JudCkEditor extends CKEditor {

	@Override
	public String getFamily() {
		// Keeps the PrimeFaces Extensions family so the stock CKEditor renderer is used.
		return "org.primefaces.extensions.component";
		
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		
		// Only delegates; the editor gets no defaults of its own here.
		super.encodeBegin(context);
	}

	
	
}
