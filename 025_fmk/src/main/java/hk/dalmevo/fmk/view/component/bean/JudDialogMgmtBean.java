/*
 * Session-scoped JSF bean that tracks which dialogs are open. Requests add or remove an id taken
 * from the "dialog" request parameter, and views ask isVisible for a component id.
 */
package hk.dalmevo.fmk.view.component.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

@ManagedBean(name="judDialogMgmtBean")
@SessionScoped
public class JudDialogMgmtBean implements Serializable {
	
	private static final long serialVersionUID = 2616149090577013820L;
	
	/**
	 * Dialog ids in the order they were added; duplicates are kept because addDialog does not
	 * check for them.
	 */
	private List<String> openDailogs = new ArrayList<String>();
	
	/**
	 * Records the "dialog" request parameter as open.
	 */
	public void addDialog() {
		Map<String, String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
		String dialog = params.get("dialog");
		openDailogs.add(dialog);
	}
	
	/**
	 * List.remove(Object) drops only the first equal entry, so an id that was added twice still
	 * counts as visible after one removal.
	 */
	public void removeDialog() {
		Map<String, String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
		String dialog = params.get("dialog");
		openDailogs.remove(dialog);
	}
	
	public boolean isVisible(String componetId) {
		for (String comp : openDailogs) {
			if (comp.equals(componetId)) return true;
		}
		return false;
	}
}
