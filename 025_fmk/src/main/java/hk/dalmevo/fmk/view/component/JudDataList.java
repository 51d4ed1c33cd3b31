package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.datalist.DataList;

/**
 * 
 * The Class JudDataList.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.DataList")
public class JudDataList extends DataList {

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
		// Uses the PrimeFaces component family so the stock PrimeFaces renderer is picked up.
		return "org.primefaces.component";
	}

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// Null style class becomes empty. The parent encodeBegin is then called.
		String styleClass = getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
