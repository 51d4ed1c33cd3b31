/*
 * Request-scoped JSF bean whose listeners pass value-change and date-select events on to the
 * framework's own input components. Each handler checks the event's component type and calls that
 * component's valueChanged; the bean keeps no state between calls.
 */
package hk.dalmevo.fmk.view.component.bean;

import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.component.JudCalendar;
import hk.dalmevo.fmk.view.component.JudInputText;
import hk.dalmevo.fmk.view.component.JudInputTextarea;
import hk.dalmevo.fmk.view.component.JudSelectBooleanCheckbox;
import hk.dalmevo.fmk.view.component.JudSelectManyCheckbox;
import hk.dalmevo.fmk.view.component.JudSelectOneMenu;
import hk.dalmevo.fmk.view.component.JudSelectOneRadio;
import hk.dalmevo.fmk.view.component.JudYearDropDownList;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.event.ValueChangeEvent;

import org.primefaces.event.SelectEvent;

@ManagedBean(name="judUIInputMgmtBean")
@RequestScoped
public class JudUIInputMgmtBean extends AbstractManagedBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The instanceof checks run in order and the first match wins. If one of these component
	 * classes extends another, the subclass must be tested before its parent, or the parent's
	 * branch takes the event. Components of any type not listed are silently ignored.
	 */
	public void valueChanged(ValueChangeEvent event) {
		UIComponent uicomp = event.getComponent();
		if (uicomp instanceof JudSelectOneMenu) {
			JudSelectOneMenu comp = (JudSelectOneMenu)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudYearDropDownList) {
			JudYearDropDownList comp = (JudYearDropDownList)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudInputText) {
			JudInputText comp = (JudInputText)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudInputTextarea) {
			JudInputTextarea comp = (JudInputTextarea)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudSelectOneRadio) {
			JudSelectOneRadio comp = (JudSelectOneRadio)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudSelectBooleanCheckbox) {
			JudSelectBooleanCheckbox comp = (JudSelectBooleanCheckbox)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudSelectManyCheckbox) {
			JudSelectManyCheckbox comp = (JudSelectManyCheckbox)uicomp;
			comp.valueChanged();
		}
		else if (uicomp instanceof JudCalendar) {
			JudCalendar comp = (JudCalendar)uicomp;
			comp.valueChanged();
		}
	}
	
	/**
	 * Handles PrimeFaces select events. Only a JudCalendar source is passed on, to the same
	 * valueChanged used for ordinary value changes.
	 */
	public void dateSelected(SelectEvent event) {
		UIComponent uicomp = event.getComponent();
		if (uicomp instanceof JudCalendar) {
			JudCalendar comp = (JudCalendar)uicomp;
			comp.valueChanged();
		}
	}
}
