/*
 * Keeps one shared ApplicationFunction and, when it is set, indexes its functions and pages into
 * four hash maps so menu and page-access code can find them by screen id, action URL, function id
 * or controller name. The lookup methods read these maps directly, so they throw
 * NullPointerException until setApplicationFunction has run with a non-null value or the page maps
 * have been supplied through their setters.
 */
package hk.dalmevo.fmk.view.application.function;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Manage the {@link ApplicationFunction} in this module for UI menu and page
 * access
 * </p>
 */
public class ApplicationFunctionHandler {

	/**
	 * Created lazily on the first getInstance call and then returned to every caller.
	 */
	private static ApplicationFunctionHandler handler;

	private ApplicationFunction applicationFunction;

	/**
	 * Keys are screen ids exactly as given, so lookups here are case-sensitive even though
	 * default-page matching ignores case.
	 */
	private Map<String, Page> applicationPagesByScreenId;

	/**
	 * Keys are action URLs after FacesUtil.change2xhtml, so callers must pass the converted form
	 * to getApplicationPageByUrl.
	 */
	private Map<String, Page> applicationPagesByUrl;

	private Map<String, Function> applicationFunctionsByFunctionId;

	private Map<String, Function> applicationFunctionsByControllerName;

	public static ApplicationFunctionHandler getInstance() {
		if (handler == null) {
			handler = new ApplicationFunctionHandler();
		}
		return handler;
	}

	public ApplicationFunction getApplicationFunction() {
		return applicationFunction;
	}

	public void setApplicationFunction(ApplicationFunction applicationFunction) {
		this.applicationFunction = applicationFunction;
		// A null argument leaves any existing maps and entries untouched.
		if (this.applicationFunction != null) {
			// Maps are created only once, so a later call adds to earlier entries, and an equal
			// key is overwritten by the later function or page.
			if (applicationPagesByScreenId == null) {
				applicationPagesByScreenId = new HashMap<String, Page>();
			}
			if (applicationPagesByUrl == null) {
				applicationPagesByUrl = new HashMap<String, Page>();
			}
			if (applicationFunctionsByFunctionId == null) {
				applicationFunctionsByFunctionId = new HashMap<>();
			}
			if (applicationFunctionsByControllerName == null) {
				applicationFunctionsByControllerName = new HashMap<>();
			}
			List<Function> functions = applicationFunction.getFunctions();
			for (Function function : functions) {
				String defaultScreenId = function.getDefaultScreenId();
				// Checked while iterating, so an exception leaves functions processed before it
				// already indexed.
				if (CommonUtil.isNullOrEmpty(defaultScreenId)) {
					throw new RuntimeException("The attribute [defaultScreenId] is not allow null or empty; [functionId=" + function.getFunctionId() + "]");
				}
				applicationFunctionsByFunctionId.put(function.getFunctionId(), function);
				// Keys are upper-cased here; the lookup by controller name converts its
				// argument the same way.
				applicationFunctionsByControllerName.put(function.getController().getName().toUpperCase(), function);
				List<Page> pages = function.getPages();
				for (Page page : pages) {
					// Case-insensitive, so defaultScreenId "abc" marks a page whose screen id is
					// "ABC" as default.
					if (defaultScreenId.equalsIgnoreCase(page.getScreenId())) {
						page.setDefaultPage(true);
					}
					page.setFunctionId(function.getFunctionId());
					applicationPagesByScreenId.put(page.getScreenId(), page);

					applicationPagesByUrl.put(FacesUtil.change2xhtml(page.getActionUrl()), page);
				}
			}
		}
	}

	public Map<String, Page> getApplicationPagesByScreenId() {
		return applicationPagesByScreenId;
	}

	public void setApplicationPagesByScreenId(Map<String, Page> applicationPagesByScreenId) {
		this.applicationPagesByScreenId = applicationPagesByScreenId;
	}

	public Map<String, Page> getApplicationPagesByUrl() {
		return applicationPagesByUrl;
	}

	public void setApplicationPagesByUrl(Map<String, Page> applicationPagesByUrl) {
		this.applicationPagesByUrl = applicationPagesByUrl;
	}

	public Page getApplicationPageByScreenId(String screenId) {
		return applicationPagesByScreenId.get(screenId);
	}

	public Page getApplicationPageByUrl(String actionUrl) {
		return applicationPagesByUrl.get(actionUrl);
	}
	
	/**
	 * To get Function by functionId
	 * 
	 * @param functionId
	 *            Function.getFunctionId()
	 */
	public Function getApplicationFunctionByFunctionId(String functionId) {
		return applicationFunctionsByFunctionId.get(functionId);
	}
	
	/**
	 * To get Function by getController().getName()
	 * 
	 * @param ControllerName
	 *            Function.getController().getName()
	 */
	public Function getApplicationFunctionByControllerName(String ControllerName) {
		// A null name looks up the null key, which is never stored, so the result is null.
		return applicationFunctionsByControllerName.get(ControllerName == null ? null : ControllerName.toUpperCase());
	}

}
