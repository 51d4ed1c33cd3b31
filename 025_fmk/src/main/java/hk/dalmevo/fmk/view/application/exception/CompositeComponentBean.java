/*
 * Session-scoped JSF bean holding a list of component names to highlight and one error flag, both
 * read through the getters. Callers add names with addComponent, drop them with
 * removeHighlightComponent, and call reset to clear the list and the flag together.
 */
package hk.dalmevo.fmk.view.application.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "compositeComponentBean")
@SessionScoped
public class CompositeComponentBean implements Serializable {

	private static final long serialVersionUID = -352482004056987092L;

	private List<String> highlightComponents = new ArrayList<String>();

	private boolean errorMessage;

	/**
	 * Empty constructor
	 */
	public CompositeComponentBean() {
	}

	/**
	 * Remove highlight for component
	 * 
	 * @param componentName
	 */
	public void removeHighlightComponent(String componentName) {
		// List.remove(Object) drops only the first equal entry, so a name added twice stays in the
		// list until it is removed twice; an absent name leaves the list unchanged.
		highlightComponents.remove(componentName);
	}

	// Getter, Setter
	public List<String> getHighlightComponents() {
		return highlightComponents;
	}

	public void setHighlightComponents(List<String> highlightComponents) {
		this.highlightComponents = highlightComponents;
	}

	// Business
	/**
	 * Add component into highlight list
	 * 
	 * @param componentName
	 */
	public void addComponent(String componentName) {
		highlightComponents.add(componentName);
	}

	public boolean isErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(boolean errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Reset to default
	 */
	public void reset() {
		// Clearing before replacing also empties the old list for any caller still holding it from
		// getHighlightComponents or passed in through setHighlightComponents.
		highlightComponents.clear();
		highlightComponents = new ArrayList<String>();
		errorMessage = false;
	}

}
