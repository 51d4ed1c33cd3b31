/*
 * Applies framework defaults to a PrimeFaces DataTable before delegating to its rendering: style
 * class, bottom paginator, empty message, multiple sort mode, a localised paginator template and,
 * when paginated, a row count from application config. Each default is applied only when the page
 * left the value unset, except the paginator template, which is always replaced.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.datatable.DataTable;

/**
 * 
 * The Class JudDataTable.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.DataTable")
public class JudDataTable extends DataTable {

	/** The DEFAULT row page */
	private final int DEFAULT_ROW_PAGE = 20;

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-dataTable";
		}
		setStyleClass(styleClass);

		// Attributes the page already set are kept; only null or empty ones get defaults.
		if (CommonUtil.isNullOrEmpty(getPaginatorPosition())) {
			setPaginatorPosition("bottom");
		}

		// Read from the raw attributes map with false as the default, then written back, so a
		// table with no paginator attribute stays unpaginated and skips the row default below.
		boolean defaultPaginator = getAttributeValue("paginator", false);
		setPaginator(defaultPaginator);

		if (CommonUtil.isNullOrEmpty(getEmptyMessage())) {
			setEmptyMessage("No records found.");
		}

		if (CommonUtil.isNullOrEmpty(getSortMode())) {
			setSortMode("multiple");
		}

		// English unless the locale equals zh_TW or zh_CN exactly; zh_CN gives "前往页面".
		String goToPageLabel = "Go To Page";
		Locale locale = FacesUtil.getCurrentLocale();
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			goToPageLabel = "前往頁面";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			goToPageLabel = "前往页面";
		}
		// Any template set on the page is overwritten here.
		setPaginatorTemplate("{FirstPageLink} {PreviousPageLink} {PageLinks} {NextPageLink} {LastPageLink} <span class=\"ui-paginator-jtp-label\">" + goToPageLabel + "</span> {JumpToPageDropdown}");

		if (defaultPaginator) {
			String pageRow = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.JSF.DATATABLE.PAGEROW");
			// Rows are set only when still 0; config "50" gives 50, a missing or empty value gives
			// DEFAULT_ROW_PAGE (20), and a non-numeric value makes Integer.parseInt throw
			// NumberFormatException.
			if (this.getRows() == 0) {
				setRows(CommonUtil.isNullOrEmpty(pageRow) ? DEFAULT_ROW_PAGE : Integer.parseInt(pageRow));
			}
		}

		super.encodeBegin(context);
	}

	/**
	 * Gets the attribute value.
	 *
	 * @param <T>
	 *            the generic type
	 * @param key
	 *            the key
	 * @param defaultValue
	 *            the default value
	 * @return the attribute value
	 */
	@SuppressWarnings("unchecked")
	private <T> T getAttributeValue(String key, T defaultValue) {
		// Unchecked cast: a stored value of another type is only detected as a ClassCastException
		// where the caller assigns it.
		T value = (T) getAttributes().get(key);
		return (value != null) ? value : defaultValue;
	}

}
