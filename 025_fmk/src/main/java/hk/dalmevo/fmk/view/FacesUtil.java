package hk.dalmevo.fmk.view;

import com.sun.faces.component.visit.FullVisitContext;

import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.view.application.function.ApplicationFunctionHandler;
import hk.dalmevo.fmk.view.application.function.Page;
import hk.dalmevo.fmk.view.component.JudComponentUtils;
import hk.dalmevo.fmk.view.component.JudDialog;
import hk.dalmevo.fmk.view.component.JudMessage;
import hk.dalmevo.fmk.view.component.JudMessages;
import hk.dalmevo.fmk.view.component.bean.JudDialogMgmtBean;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.LogoutHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.component.visit.VisitCallback;
import javax.faces.component.visit.VisitContext;
import javax.faces.component.visit.VisitResult;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.primefaces.context.RequestContext;

/**
 * @function <This class provides application related framework functions for Faces Bean (Controller)> 
 *
 */
public class FacesUtil {

	/** The logger. */
	private static FmkLogger logger = new FmkLogger(FacesUtil.class);
	
	/** The Constant PRINT_COMPONENT_ID_PREFIX. */
	private static final String PRINT_COMPONENT_ID_PREFIX = "********************* Component ID: ";

	/**
	 * Gets the managed bean.
	 *to resolve the managed bean by name through the EL resolver and cast it to the given class.
	 * @param name the name
	 * @param clazz the clazz
	 * @return the managed bean
	 */
	public static <T> T getManagedBean(String name, Class<T> clazz) {
		// Returns null when the name does not resolve; a bean of another type throws
		// ClassCastException from the cast.
		ELContext elContext = FacesContext.getCurrentInstance().getELContext();
		Object obj = FacesContext.getCurrentInstance().getApplication()
				.getELResolver().getValue(elContext, null, name);

		return clazz.cast(obj);
	}

	/**
	 * Gets the request attribute.
	 *to cast external context to HttpServletRequest and get attribute from the request.
	 * @param name the name
	 * @return the request attribute
	 */
	public static Object getRequestAttribute(String name) {
		HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		return request.getAttribute(name);
	}

	/**
	 * Gets the context root.
	 *to cast external context request to  HttpServletRequest and get context path from the request.
	 * @return the context root
	 */
	public static String getContextRoot() {
		HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		return request.getContextPath();
	}

	/**
	 * Find component by name.
	 *to find component using component ID and visit children components related to parents
	 * @param name the name
	 * @return the UI component
	 */
	public static UIComponent findComponentByName(final String name) {
		// Null or empty names return null without walking the tree.
		if (CommonUtil.isNullOrEmpty(name)) {
			return null;
		}

		final FacesContext context = FacesContext.getCurrentInstance();
		UIViewRoot root = context.getViewRoot();
		// A one-element array lets the anonymous callback hand back the match, since a local it
		// captures must be final.
		final UIComponent[] found = new UIComponent[1];

		root.visitTree(new FullVisitContext(context), new VisitCallback() {
			public VisitResult visit(VisitContext context, UIComponent component) {
				// Compares the plain id, not the client id, so the first match in tree order wins
				// when ids repeat in different naming containers.
				if (component.getId().equals(name)) {
					found[0] = component;
					// COMPLETE stops the walk at the first match.
					return VisitResult.COMPLETE;
				}
				return VisitResult.ACCEPT;
			}
		});

		return found[0];
	}

	/**
	 * Find all component.
	 *to get all related components and view
	 * @param children the children
	 * @param result the result
	 * @return the list
	 */
	public static List<UIComponent> findAllComponent(List children,
			List<UIComponent> result) {
		// Depth-first, parent before children; the same result list is filled and returned, so
		// callers should pass an empty one.
		Iterator child = children.iterator();

		while (child.hasNext()) {
			UIComponent component = (UIComponent) child.next();
			result.add(component);
			if (component.getChildCount() > 0) {
				findAllComponent(component.getChildren(), result);
			}
		}
		return result;
	}

	/**
	 * Find component by id.
	 *to find component using client id and view root
	 * @param clientId the client id
	 * @return the UI component
	 */
	public static UIComponent findComponentById(String clientId) {
		return FacesContext.getCurrentInstance().getViewRoot()
				.findComponent(clientId);
	}

	/**
	 * Highlight component.
	 *marks an input component as invalid and registers its id for highlighting.
	 * @param component the component
	 */
	public static void highlightComponent(UIComponent component) {
		// Only UIInput components are marked; anything else, or null, is ignored.
		if (component != null && component instanceof UIInput) {
			UIInput input = (UIInput) component;
			input.setValid(false);
			CompositeComponentUtil.addComponent(component.getId());
		}
	}

	/**
	 * Highlight component with message.
	 *to highlight the given components and add the message to the first one, or as a global message if component id is empty
	 * @param componentId the component id
	 * @param message the message
	 */
	public static void highlightComponentWithMessage(String componentId,
			FacesMessage message) {

		if (!CommonUtil.isNullOrEmpty(componentId)) {

			// Every comma-separated id is highlighted, but the message is attached to the first
			// only: "a,b" puts it on "a".
			CompositeComponentUtil.addComponent(componentId);
			FacesContext.getCurrentInstance().addMessage(
					JudComponentUtils
							.findComponentClientId(CommonUtil.split(
									componentId, ",").get(0)), message);

		} else {
			FacesContext.getCurrentInstance().addMessage(null, message);
		}

	}

	/**
	 * Highlight component with message.
	 *to check (1) component id is null or not (2) If row id is null
	 * @param message the message
	 * @param facesMessage the faces message
	 */
	public static void highlightComponentWithMessage(BusinessMessage message,
			FacesMessage facesMessage) {

		// A null message or one with no component id goes out as a global message.
		if (CommonUtil.isNull(message)
				|| CommonUtil.isNullOrEmpty(message.getComponentId())) {
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			return;
		}

		String firstCompId = JudComponentUtils
				.findComponentClientId(CommonUtil.split(
						message.getComponentId(), ",").get(0));
		// For a table row the row number is put before the id in the client id, e.g.
		// "form:tbl:name" with row 3 becomes "form:tbl:3:name".
		if (message.getRowNo() != null) {
			firstCompId = StringUtils.replace(firstCompId, CommonUtil.split(
					message.getComponentId(), ",").get(0),
					message.getRowNo()
							+ ":"
							+ CommonUtil.split(message.getComponentId(), ",")
									.get(0));
		}
		FacesContext.getCurrentInstance().addMessage(firstCompId, facesMessage);
	}

	/**
	 * Update all jud message.
	 *to find component and view root from faces context view roots and render component of member of judMessage
	 */
	public static void updateAllJudMessage() {
		List<UIComponent> viewRootComps = new ArrayList<UIComponent>();
		viewRootComps = findAllComponent(FacesContext.getCurrentInstance()
				.getViewRoot().getChildren(), viewRootComps);
		for (UIComponent comp : viewRootComps) {
			if (comp instanceof JudMessage) {
				RequestContext.getCurrentInstance()
						.update(comp.getClientId());
			}
		}
	}

	/**
	 * Update all jud messages.
	 *to find component and view root from faces context view roots and render component of member of judMessages
	 */
	public static void updateAllJudMessages() {
		List<UIComponent> viewRootComps = new ArrayList<UIComponent>();
		viewRootComps = findAllComponent(FacesContext.getCurrentInstance()
				.getViewRoot().getChildren(), viewRootComps);
		for (UIComponent comp : viewRootComps) {
			if (comp instanceof JudMessages) {
				RequestContext.getCurrentInstance()
						.update(comp.getClientId());
			}
		}
	}

	/**
	 * Clear all jud messages.
	 *to remove all messages from the faces context message list when the view contains a judMessages component.
	 */
	public static void clearAllJudMessages() {
		List<UIComponent> viewRootComps = new ArrayList<UIComponent>();
		viewRootComps = findAllComponent(FacesContext.getCurrentInstance()
				.getViewRoot().getChildren(), viewRootComps);
		for (UIComponent comp : viewRootComps) {
			// The message list is emptied once for each JudMessages component found; later passes
			// find it already empty.
			if (comp instanceof JudMessages) {
				Iterator<FacesMessage> facesMsgs = FacesContext
						.getCurrentInstance().getMessages();
				// Removes through the iterator, which supports removal of queued messages.
				while (facesMsgs.hasNext()) {
					facesMsgs.next();
					facesMsgs.remove();
				}
			}
		}
	}

	/**
	 * Adds the message.
	 *facesContext get message and add message into it
	 * @param message the message
	 */
	public static void addMessage(FacesMessage message) {
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

	/**
	 * Clear highlight component.
	 *to clear highlight all component
	 */
	public static void clearHighlightComponent() {
		CompositeComponentUtil.reset();

	}

	/**
	 * Find parent component.
	 *to walk up the parents of the source until one with the given id is found
	 * @param source the source
	 * @param name the name
	 * @return the UI component
	 */
	public static UIComponent findParentComponent(UIComponent source,
			String name) {
		UIComponent component = null;
		// Walks up until a parent with the name, ignoring case, is found; if none matches, source
		// becomes null at the root and getParent throws a NullPointerException.
		while (component == null) {
			UIComponent parentComponent = source.getParent();
			if (parentComponent != null
					&& parentComponent.getId().equalsIgnoreCase(name)) {
				component = parentComponent;
			} else {
				source = parentComponent;
			}

		}

		return component;
	}

	/**
	 * Gets the resource bundle string.
	 *to split the expression into resource bundle name and key and get the resource bundle string in the current Locale.
	 * @param bundleName the bundle name
	 * @return the resource bundle string
	 */
	public static String getResourceBundleString(String bundleName) {

		if (CommonUtil.isNullOrEmpty(bundleName)) {
			return "";
		}

		try {
			// Expects a form like "bundle['key']": the part before the first quote, less its last
			// character "[", is the bundle name, and the text between the quotes is the key.
			List<String> mList = CommonUtil.split(bundleName, "\'");
			String resourceBundleName = mList.get(0).substring(0,
					mList.get(0).length() - 1);
			String resourceBundleKey = mList.get(1);
			return getResourceBundleString(resourceBundleName,
					resourceBundleKey);
		} catch (Exception ex) {
			return "";
		}

	}

	/**
	 * Gets the resource bundle string.
	 *Get FacesContext instance and use it to get the specific key from the ResourceBundle identified by var.
	 * @param resourceBundleName the resource bundle name
	 * @param resourceBundleKey the resource bundle key
	 * @return the resource bundle string
	 */
	public static String getResourceBundleString(String resourceBundleName,
			String resourceBundleKey) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ResourceBundle bundle = facesContext.getApplication()
				.getResourceBundle(facesContext, resourceBundleName);
		// No bundle registered under that name gives null, unlike the "" from the one-argument
		// form.
		if (bundle == null) {
			return null;
		}

		try {
			return bundle.getString(resourceBundleKey);
		} catch (MissingResourceException mre) {
			logger.debug("Resource bundle key : " + resourceBundleKey
					+ " cannot be found!");
			return null;
		}

	}

	/**
	 * Gets the resource bundle string.
	 *Get the resource bundle string and format it with the given parameters.
	 * @param resourceBundleName the resource bundle name
	 * @param resourceBundleKey the resource bundle key
	 * @param msgParameters the msg parameters
	 * @return the resource bundle string
	 */
	public static String getResourceBundleString(String resourceBundleName,
			String resourceBundleKey, Object... msgParameters) {
		String message = getResourceBundleString(resourceBundleName,
				resourceBundleKey);
		if (message != null) {
			try {
				// Arguments fill {0}, {1}, ... in the pattern; a bad pattern gives null.
				return MessageFormat.format(message, msgParameters);
			} catch (IllegalArgumentException iae) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Clear session.
	 *Get session from session util class and invalidate it.
	 */
	public static void clearSession() {
		HttpSession session = SessionUtil.getHttpSession();
		session.invalidate();

	}

	/**
	 * Clear all managed bean.
	 *Remove all session attributes that resolve to an AbstractManagedBean.
	 */
	@SuppressWarnings("unchecked")
	public static void clearAllManagedBean() {
		ELContext elContext = FacesContext.getCurrentInstance().getELContext();
		HttpSession session = SessionUtil.getHttpSession();
		Enumeration e = session.getAttributeNames();
		while (e.hasMoreElements()) {
			String attribName = (String) e.nextElement();
			// Each session attribute name is resolved through EL, so an attribute matches only if
			// its name resolves to an AbstractManagedBean.
			Object obj = FacesContext.getCurrentInstance().getApplication()
					.getELResolver().getValue(elContext, null, attribName);
			if (obj instanceof AbstractManagedBean) {
				// Removing from the session while walking its names depends on the container
				// returning an enumeration that tolerates this.
				session.removeAttribute(attribName);
			}
		}
	}

	/**
	 * Redirect.
	 *Redirect url using redirect method with and without parameter
	 * @param url the url
	 */
	public static void redirect(String url) {
		redirect(url, false);
	}

	/**
	 * Dispatch.
	 *Dispatch url using dispatch method with and without parameter
	 * @param url the url
	 */
	public static void dispatch(String url) {
		dispatch(url, false);
	}

	/**
	 * Redirect.
	 *Get external context from facesContext and redirect url using it.
	 * @param url the url
	 * @param clear the clear
	 */
	public static void redirect(String url, boolean clear) {
		try {
			if (clear) {
				clearAllManagedBean();
			}

			ExternalContext externalContext = FacesContext.getCurrentInstance()
					.getExternalContext();
			// The url is relative to the context root, e.g. "/x.jsf" under "/app" goes to
			// "/app/x.jsf".
			externalContext.redirect(externalContext.getRequestContextPath()
					+ url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Dispatch.
	 *Get external context from facesContext and dispatch url using it.
	 *@param url the url
	 * @param clear the clear
	 */
	public static void dispatch(String url, boolean clear) {
		try {
			if (clear) {
				clearAllManagedBean();
			}

			ExternalContext externalContext = FacesContext.getCurrentInstance()
					.getExternalContext();
			externalContext.dispatch(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Redirect to unauthorized page.
	 *Clear all managed bean and get Http servlet response and request from FacesUtil
	 * @param errmsg the errmsg
	 */
	public static void redirectToUnauthorizedPage(String errmsg) {
		try {
			// Managed beans are cleared before logout so none survive into a later session.
			clearAllManagedBean();
			ExternalContext externalContext = FacesContext.getCurrentInstance()
					.getExternalContext();
			LogoutHandler.logout(
					(HttpServletRequest) externalContext.getRequest(),
					(HttpServletResponse) externalContext.getResponse(), errmsg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Redirect by screen id.
	 *Look up the page of the screen id from ApplicationFunctionHandler and redirect to it with an encrypted token.
	 * @param screenId the screen id
	 */
	public static void redirectByScreenId(String screenId) {
		Page page = ApplicationFunctionHandler.getInstance()
				.getApplicationPageByScreenId(screenId);
		if (page != null) {
			// The millisecond timestamp makes each token different, e.g. "S01,20240101120000123"
			// before encryption.
			String tokenTime = DateUtil.dateToString(new Date(),
					"yyyyMMddHHmmssSSS");
			String token = page.getScreenId() + "," + tokenTime;
			String encryptedToken = CryptoUtil.encrypt(token);
			redirect(page.getActionUrl() + "?p=" + encryptedToken);
		} else {
			// An unknown screen id throws rather than staying on the page.
			throw new RuntimeException("Screen id '[" + screenId
					+ "]' is not found!");
		}

	}

	/**
	 * Creates the method expression.
	 *Get FacesContext instance and use it to get ELContext, then createMethodExpression using the instance of ELContext.
	 * @param methodExpression the method expression
	 * @param returnType the return type
	 * @param parameterTypes the parameter types
	 * @return the method expression
	 */
	public static MethodExpression createMethodExpression(
			String methodExpression, Class<?> returnType,
			Class<?>... parameterTypes) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		return facesContext
				.getApplication()
				.getExpressionFactory()
				.createMethodExpression(facesContext.getELContext(),
						methodExpression, returnType, parameterTypes);
	}

	/**
	 * Creates the method expression.
	 *Get FacesContext instance and use it to get ELContext, then createMethodExpression using the instance of ELContext.
	 * @param methodExpression the method expression
	 * @return the method expression
	 */
	public static MethodExpression createMethodExpression(
			String methodExpression) {
		FacesContext context = FacesContext.getCurrentInstance();
		return context
				.getApplication()
				.getExpressionFactory()
				.createMethodExpression(context.getELContext(),
						methodExpression, Void.class, new Class[0]);
	}

	/**
	 * Checks if is visible.
	 *Walk up the parent components; a component inside a judDialog is visible only if that dialog is visible.
	 * @param component the component
	 * @return true, if is visible
	 */
	public static boolean isVisible(UIComponent component) {

		UIComponent comp = component;
		// A component that is not rendered is never visible.
		if (comp.isRendered()) {
			do {
				comp = getParent(comp);

				if (comp == null) {
					// The root was reached with every ancestor rendered and no dialog found, so it
					// is visible.
					return true;
				}

				if (comp instanceof JudDialog) {
					JudDialog dialog = (JudDialog) comp;
					JudDialogMgmtBean bean = getManagedBean(
							"judDialogMgmtBean",
							JudDialogMgmtBean.class);
					// The nearest enclosing dialog alone decides; ancestors above it are not
					// checked.
					return bean.isVisible(dialog.getId());
				}
			} while (comp.isRendered());
			return false;
		}
		return false;
	}

	/**
	 * Gets the parent.
	 *to get the parent of the component.
	 * @param child the child
	 * @return the parent
	 */
	public static UIComponent getParent(UIComponent child) {
		return child.getParent();
	}

	/**
	 * Gets the value change listener.
	 *this method is used to wrap a MethodExpression in a MethodExpressionValueChangeListener.
	 * @param methodExpression the method expression
	 * @return the value change listener
	 */
	public static MethodExpressionValueChangeListener getValueChangeListener(
			String methodExpression) {
		// A null return type accepts any return; the method must take a ValueChangeEvent.
		MethodExpression me = createMethodExpression(methodExpression, null,
				new Class[] { ValueChangeEvent.class });
		return new MethodExpressionValueChangeListener(me);

	}

	/**
	 * Gets the view id.
	 *used to get ViewRoot id from faces context
	 * @return the view id
	 */
	public static String getViewId() {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getViewRoot().getViewId();
	}

	/**
	 * Change2xhtml.
	 *used to replace String data jsfPage to xhtml
	 * @param jsfPage the jsf page
	 * @return the string
	 */
	public static String change2xhtml(String jsfPage) {
		// Replaces every ".jsf", not just the suffix.
		return jsfPage.replace(".jsf", ".xhtml");
	}

	/**
	 * Change2jsf.
	 *used to replace String data xhtml to jsfPage
	 * @param xhtmlPage the xhtml page
	 * @return the string
	 */
	public static String change2jsf(String xhtmlPage) {
		// Replaces every ".xhtml", not just the suffix.
		return xhtmlPage.replace(".xhtml", ".jsf");
	}

	/**
	 * Gets the current locale.
	 *method used to get ViewRoot locale
	 * @return the current locale
	 */
	public static Locale getCurrentLocale() {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getViewRoot().getLocale();
	}

	/**
	 * Gets the fid url.
	 *to get the first page mapped to the fid in fidToPageMap
	 * @param fid the fid
	 * @return the fid url
	 */
	@SuppressWarnings("unchecked")
	public static String getFidUrl(String fid) {
		String url = null;
		Map<String, List<String>> fidToPageMap = ApplicationWebContextProvider
				.getBean(
						"fidToPageMap",
						HashMap.class);
		if (!CommonUtil.isNullOrEmpty(fidToPageMap)) {

			List<String> list = fidToPageMap.get(fid);
			if (!CommonUtil.isNullOrEmpty(list)) {
				// Only the first page mapped to the fid is used; an unknown fid or empty map gives
				// null.
				url = list.get(0);
			}
		}

		return url;
	}

	/**
	 * Prints the component id.
	 *get componenet class name from framework UIComponent and print component Id
	 * @param logger the logger
	 * @param uicomp the uicomp
	 */
	public static void printComponentId(FmkLogger logger, UIComponent uicomp) {
		logger.debug(PRINT_COMPONENT_ID_PREFIX + uicomp.getClientId()
				+ " Class: " + uicomp.getClass().getName());
	}

	/**
	 * Update component.
	 *update component method get component instance and update component using request context
	 * @param updateCompIdList the update comp id list
	 */
	public static void updateComponent(List<String> updateCompIdList) {
		if (!CommonUtil.isNullOrEmpty(updateCompIdList)) {
			for (String compId : updateCompIdList) {
				RequestContext.getCurrentInstance().update(compId);
			}
		}
	}

	/**
	 * Update msg box components.
	 *used to update msg box component using update component method
	 * @param msgBoxId the msg box id
	 */
	public static void updateMsgBoxComponents(String msgBoxId) {
		updateComponent(Arrays.asList(msgBoxId));
	}

}
