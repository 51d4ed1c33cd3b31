/*
 * Base for web service controllers: it looks up facade beans through the webservice context
 * provider and builds a caller identity whose username is an application code, tagged with a
 * generated ID under the "controller" key.
 */
package hk.dalmevo.fmk.webservice;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.webservice.application.util.ApplicationWebserviceContextProvider;

public abstract class AbstractController {
	
	public <T> T getFacade(String jndiUrl, Class<T> facadeClass) {
		Object obj = ApplicationWebserviceContextProvider.getBean(jndiUrl, facadeClass);
		return facadeClass.cast(obj);
	}	
	
	public JudiciaryUser getUser() {
		String projecCode = AppResourceUtil.getInstance().getProjectCode();
		// Relies on the project code that ApplicationInitService stores at startup.
		return getUser(projecCode);
	}
	
	public JudiciaryUser getUser(String applicationCode) {
		JudiciaryUser user = new JudiciaryUser();
		user.setUsername(applicationCode);
		ApplicationData appData = new ApplicationData();
		appData.addKey("controller",  CommonUtil.generateID());
		user.setAppData(appData);
		return user;
	}
}
