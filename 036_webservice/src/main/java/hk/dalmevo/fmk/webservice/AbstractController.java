package hk.dalmevo.fmk.webservice;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.webservice.application.util.ApplicationWebserviceContextProvider;

public abstract class AbstractController {
	
	
	/**
	 * Gets the facade.
	 *
	 * @param beanName the bean name
	 * @param cls the expected type of the facade
	 * @return the facade
	 */
	public <T> T getFacade(String beanName,Class<T> cls) {
		Object obj = ApplicationWebserviceContextProvider.getBean(beanName,cls);
		// The cast throws ClassCastException if the returned bean is not of the given type.
		return cls.cast(obj);
	}

	/**
	 * create a default judiciary user instance that contain some default data
	 * @return A judiciary user instance
	 */
	public JudiciaryUser getUser() {
		// The project code stands in as the login name, so the default user has no per-request
		// identity.
		String loginName = AppResourceUtil.getInstance().getProjectCode();
		return getUser(loginName);
	}
	
	public JudiciaryUser getUser(String loginName) {
		JudiciaryUser tempUser = new JudiciaryUser();
		tempUser.setLoginName(loginName);
		ApplicationData appData = new ApplicationData();
		// Each call stores a freshly generated ID under "controller", so two users built from the
		// same login name still carry different application data.
		appData.addKey("controller", CommonUtil.generateID());
		tempUser.setAppData(appData);
		return tempUser;
	}
	
}
