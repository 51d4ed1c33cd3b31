/*
 * Extends the PrimeFaces pick list so that, when encoding begins, a style class that is null or
 * empty is stored as an empty string; any other value is left as given.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.picklist.PickList;

/**
 * The Class JudPickList.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.PickList")
public class JudPickList extends PickList {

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
      // isNullOrEmpty treats null and "" alike, so only those two values are replaced.
      if (CommonUtil.isNullOrEmpty(styleClass)) {
         styleClass = "";
      }
      // Stores "" in place of null, so later reads of getStyleClass return an empty string.
      this.setStyleClass(styleClass);

   }

}
