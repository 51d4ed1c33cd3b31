/*
 * Extends the PrimeFaces panel so that a panel rendered without a style class gets the default
 * class "jud-panel" at the start of encoding.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.panel.Panel;

/**
 * The Class JudPanel.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.Panel")
public class JudPanel extends Panel {

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponent#getFamily()
    */
   @Override
   public String getFamily() {
      // JSF pairs this family with the renderer type to pick the renderer from the render kit.
      return "org.primefaces.component";
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponent#encodeBegin(javax.faces.context.FacesContext)
    */
   @Override
   public void encodeBegin(FacesContext context) throws IOException {

      /*
       * Inject the default style class
       */
      String styleClass = this.getStyleClass();
      if (CommonUtil.isNullOrEmpty(styleClass)) {
         // Example: a style class of null or "" becomes "jud-panel", while "box" stays "box" and
         // is written back unchanged.
         styleClass = "jud-panel";
      }
      this.setStyleClass(styleClass);
   }

}
