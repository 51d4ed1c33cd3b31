/*
 * Extends the PrimeFaces row editor with its own component family and an encodeBegin override
 * whose body is empty, so this component does nothing in its own begin-encoding step.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.roweditor.RowEditor;

/**
 * The Class JudRowEditor.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.RowEditor")
public class JudRowEditor extends RowEditor {

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponent#getFamily()
    */
   @Override
   public String getFamily() {
      // JSF pairs this family with the renderer type to pick the renderer used for this editor.
      return "org.primefaces.component";
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponent#encodeBegin(javax.faces.context.FacesContext)
    */
   @Override
   public void encodeBegin(FacesContext context) throws IOException {

   }

}
