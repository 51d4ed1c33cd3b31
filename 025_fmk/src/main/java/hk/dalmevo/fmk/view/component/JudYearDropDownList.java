/*
 * A PrimeFaces drop-down of years that fills its own items on the first pre-render of the view.
 * The constructor subscribes it to the view root's pre-render event and attaches a value-change
 * listener and a non-global Ajax behavior. Each pre-render event reaches processEvent, then
 * rendering, then update. update adds an optional label column, an optional blank default entry
 * and one item per year from getYears. Flags in the state helper keep those children from being
 * added twice.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.el.ValueExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ComponentSystemEvent;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.event.PreRenderViewEvent;
import javax.faces.event.SystemEvent;
import javax.faces.event.SystemEventListener;

import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.column.Column;
import org.primefaces.component.outputlabel.OutputLabel;
import org.primefaces.component.selectonemenu.SelectOneMenu;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.YearDropDownList")
public class JudYearDropDownList extends SelectOneMenu implements SystemEventListener {
	/**
	 * Keys for flags kept in component state that mark the column and the item list as already
	 * added.
	 */
	private final String APPENDED = "appended";
	private final String ADD_SELECTED_ITEMS = "addSelectedItems";
	
	/**
	 * When false, update gives the menu a column holding an OutputLabel.
	 */
	private boolean disableTextWrap;
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	/**
	 * Requires a current FacesContext with a view root, since the pre-render subscription is made
	 * here.
	 */
	public JudYearDropDownList() {
		final FacesContext context = FacesContext.getCurrentInstance();
		final UIViewRoot root = context.getViewRoot();
		
        root.subscribeToViewEvent(PreRenderViewEvent.class, this);
        final MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		final AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
        ajaxBehavior.setGlobal(false);
		
		this.addValueChangeListener(valueChangeListener);
		this.addClientBehavior("valueChange", ajaxBehavior);
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {		
		this.setValid(CompositeComponentUtil.isValid(this.getId()));
		
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-selectOneMenu";
		}
		
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
	
	/**
	 * The cast holds for PreRenderViewEvent; rendering then builds children, and the flags make
	 * repeat calls add nothing.
	 */
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		super.processEvent((ComponentSystemEvent) event);
		
		rendering();
	}
	
	private void update(final SelectOneMenu comp) {
		try {
			// Unset flags evaluate to null and fall back to false, so the first pass always runs.
			final boolean isAppended = this.getAttributeValue(APPENDED, false);
			if(!isAppended) {
				if(!disableTextWrap) {
					final String var = this.getVar();
					if(CommonUtil.isNullOrEmpty(var)) {
						// The column content needs an iteration variable, so an empty var defaults
						// to the component id.
						this.setVar(this.getId());
					}
					final Column column = new Column();
					column.getChildren().add(new OutputLabel());
					this.getChildren().add(column);
				}
				
				this.getStateHelper().put(APPENDED, true);
			}
			
			// Without this flag every later pre-render would append the full year list again.
			final boolean isAddSelectedItems = this.getAttributeValue(ADD_SELECTED_ITEMS, false);
			if(!isAddSelectedItems) {
				List<UIComponent> children = this.getChildren();
				// only support range of years instead of a list of year
				List<String> years = this.getYears();
				
				final String defaultLabel = this.getAttributeValue("defaultLabel", null);
				// Adds a leading entry with an empty value that shows defaultLabel, placed ahead
				// of the years.
				if(!CommonUtil.isNullOrEmpty(defaultLabel)) {
					final UISelectItem item = new UISelectItem();
					item.setItemValue("");
					item.setItemLabel(defaultLabel);
					children.add(item);
				}
				
				for(final String year : years) {
					final UISelectItem item = new UISelectItem();
					item.setItemValue(year);
					item.setItemLabel(year);
					
					children.add(item);
				}
				
				// If getYears throws, for example on a non-numeric from value, the catch below
				// skips this line and no items are added.
				this.getStateHelper().put(ADD_SELECTED_ITEMS, true);
			}
		} catch (Exception ex) {
		}
	}
	
	private void rendering() {
		// Finds this instance among the parent's children and runs update on it.
		final List<UIComponent> tree = this.getParent().getChildren();
		for(int i = 0; i < tree.size(); i++) {
			if (tree.get(i) == this) {
				this.update((SelectOneMenu) tree.get(i));
				break;
			}
		}
	}
	
	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}
	
	@SuppressWarnings("unchecked")
	private <T> T getAttributeValue(String key, T defaultValue) {
		final T value = (T) this.getStateHelper().eval(key);
        return (value != null) ? value : defaultValue;
	}
	
	private List<String> getYears() {
		int maxYear = 0;
		int minYear = 0;
		// An absent or zero bound is replaced by the current year.
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		
		final Object fromYearObject = this.getAttributes().get("from");
		final Object toYearObject = this.getAttributes().get("to");
		// from and to must be numeric strings: a missing attribute counts as 0, and a non-string
		// value or bad text throws.
		final int fromYear = fromYearObject != null ? Integer.parseInt((String) fromYearObject) : 0;
		final int toYear = toYearObject != null ? Integer.parseInt((String) toYearObject) : 0;
		// With from="2010" and no to, the range runs from 2010 to the current year. With only
		// to="2030", it runs from the current year to 2030.
		if(fromYear == 0 && toYear == 0) {
			maxYear = currentYear;
			minYear = currentYear;
		} else if(fromYear == 0){
			maxYear = toYear;
			minYear = currentYear;
		} else if(toYear == 0) {
			maxYear = currentYear;
			minYear = fromYear;
		} else {
			maxYear = toYear;
			minYear = fromYear;
		}

		return createYearList(minYear, maxYear);
	}

	private List<String> createYearList(int begin, int end) {
		// Direction sets ascending or descending order. With begin 2020 and end 2023, size is 4,
		// giving "2020" to "2023". With 2023 to 2020, the list counts down. Equal bounds give one
		// entry, since direction 0 only repeats begin once.
		int direction = begin < end ? 1 : (begin > end ? -1 : 0);
		int size = Math.abs(end - begin) + 1;
		List<String> years = new ArrayList<String>();
		for(int i = 0; i < size; i++) {
			years.add((begin + i * direction) + "");
		}
		
		return years;
	}
	
	public boolean isDisableTextWrap() {
		return disableTextWrap;
	}

	public void setDisableTextWrap(boolean disableTextWrap) {
		this.disableTextWrap = disableTextWrap;
	}
	
	/**
	 * Writes the current local value into the bound value expression; exceptions are caught and
	 * ignored.
	 */
	public void valueChanged() {
		try {
			final ValueExpression ve = this.getValueExpression("value");
			if (ve != null) {
				final Object value = (Object) this.getValue();
				ve.setValue(this.getFacesContext().getELContext(), value);
			}
		} catch (Exception ex) {
		}
	}
}
