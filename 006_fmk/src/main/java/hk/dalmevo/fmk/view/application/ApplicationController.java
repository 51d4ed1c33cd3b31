/*
 * Serves two client initialization calls from session and configuration data. applicationInit
 * gathers into one map the current user's function codes, the module list registered as the
 * "flexModules" bean, the whole application configuration and navigation parameters taken from the
 * session. initializeHeader returns header display flags, the project name and the user's display
 * name. Both read the user through the inherited getUser and configuration through the
 * AppResourceUtil singleton.
 */
package hk.dalmevo.fmk.view.application;

import hk.dalmevo.fmk.common.application.AppModuleBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryFunction;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.granite.tide.annotations.TideEnabled;

@TideEnabled
public class ApplicationController extends AbstractController {

	/**
	 * Looks the facade up by its JNDI name on each call; on any lookup failure it prints the stack
	 * trace and returns null.
	 */
	private SecurityFacade getSecurityFacade() {
        try {
            Context context = new InitialContext();
            return (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
	
	public Map<String, Object> applicationInit() {
        Map<String, Object> results = new HashMap<String, Object>();
        
        JudiciaryUser judiciaryUser = getUser();
        List<String> authorizatedfunctions = new ArrayList<String>();
        // getUser must return a user here, as getFunctions is called on it directly. Each function
        // code becomes text through String.valueOf, so the client receives codes as strings
        // whatever their type.
        for(JudiciaryFunction judiciaryFunction : judiciaryUser.getFunctions()) {
            authorizatedfunctions.add(new StringBuilder(String.valueOf(judiciaryFunction.getCode())).toString());
        }

        // get flex modules
        List<AppModuleBean> modules = ApplicationWebContextProvider.getBean("flexModules", List.class);
        
        // The map keys navigateParameter, modules, appConfig and functions are the names the
        // client reads the results by.
        results.put("navigateParameter", this.getNavigateParameter());
        results.put("modules", modules);
        results.put("appConfig",AppResourceUtil.getInstance().getAppConfigData().getAppConfigData());
        results.put("functions",authorizatedfunctions);
        
        return results;
    }
	
	public Map<String, Object> initializeHeader() {
		Map<String, Object> results = new HashMap<String, Object>();
		
		// The second argument is the value used when the key is absent, so without configuration
		// the logo flag comes from "1" and the project-name flag from "0".
		String showLogoConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOGO.ENABLE", "1");
		String showProjectNameConfig = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.SHOW", "0");
		boolean showHeaderLogo = CommonUtil.toBoolean(showLogoConfig);
		boolean showProjectName = CommonUtil.toBoolean(showProjectNameConfig);
		String projectName = AppResourceUtil.getInstance().getAppConfigData().getValue("PROJECT.NAME.EN");
		// Stays "Guest" when no user is found. Otherwise it becomes the given name, a space and
		// the surname, e.g. "Ann" and "Lee" give "Ann Lee", with null name parts passed through
		// convertNullToEmpty.
		String userName = "Guest";
		JudiciaryUser judiciaryUser = getUser();
		if( judiciaryUser != null )
			userName = new StringBuilder(CommonUtil.convertNullToEmpty(judiciaryUser.getInternalUserProperties().getEnglishGivenName()))
				.append(" ")
				.append(CommonUtil.convertNullToEmpty(judiciaryUser.getInternalUserProperties().getEnglishSurname())).toString();
		results.put("showHeaderLogo", showHeaderLogo);
		results.put("showProjectName", showProjectName);
		results.put("projectName", projectName);
		results.put("userName", userName);
		
		return results;
	}
	
    /**
     * Reads the "navigateParameter" session attribute and splits it at commas. A null or empty
     * attribute gives a new empty list, so the caller always gets a list.
     */
    private List<String> getNavigateParameter() {
    	String navigateParameter = (String) SessionUtil.getAttribute("navigateParameter");
    	if (!CommonUtil.isNullOrEmpty(navigateParameter)) {
    		return  CommonUtil.split(navigateParameter, ",");
    	}
    	
        return new ArrayList<String>();
    }
    
    /**
     * Collects the group code of each group in list order, keeping duplicates.
     */
    private List<String> getUserRoles(List<JudiciaryGroup>judiciaryGroups) {
        List<String> roleCodes = new ArrayList<String>();

        for (JudiciaryGroup role : judiciaryGroups) {
            roleCodes.add(role.getGroupCode());
        }
        return roleCodes;
    }
}
