package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.view.FacesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class for converting resource code to corresponding content <br>
 * 
 */
public class JsfBusinessMessageUtil {

	/**
	 * Return message parameters which can be showed on User Interface, support multi-language and system parameter
	 * code
	 * 
	 * @param parameters
	 * @return List<String> checked message parameters
	 */
	public static List<String> getCheckedMessageParameters(List<String> parameters) {
		// A null list gives null, not an empty list, so callers get a null parameter list through
		// to message formatting.
		if (parameters != null) {
			List<String> checkedParams = new ArrayList<String>();
			for (int i = 0; i < parameters.size(); i++) {
				String inputParameter = parameters.get(i);
				// Only text that contains both "[" and "]" is treated as a resource key. A null
				// entry throws here.
				if ((inputParameter.indexOf("[") != -1) && (inputParameter.indexOf("]") != -1)) {
					checkedParams.add(FacesUtil.getResourceBundleString(inputParameter));
				} else
					checkedParams.add(inputParameter);
			}
			return checkedParams;
		} else
			return null;
	}

}
