/*
 * Stateless EJB behind the ServiceFacade local view. It hands initWebserviceParameter to the
 * FmkApplicationBO bean, which it fetches by name through getBean on each call. Spring autowiring
 * is listed before the framework's default facade interceptor.
 */
package hk.dalmevo.fmk.model.service.facade.internal;

import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.service.facade.ServiceFacade;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(mappedName = "ejb/serviceFacade")
@Interceptors({ SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
public class ServiceFacadeBean extends AbstractFmkFacade implements ServiceFacade {
	private FmkApplicationBO getApplicationBO() {
		return getBean("fmkApplicationBO", FmkApplicationBO.class);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void initWebserviceParameter() {
		// NOT_SUPPORTED suspends any caller transaction while the application bean runs the
		// initialisation.
		getApplicationBO().initWebserviceParameter();
	}
}
