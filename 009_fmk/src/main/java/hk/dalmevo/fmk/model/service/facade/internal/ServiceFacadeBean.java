/*
 * Stateless EJB facade whose one business method hands web-service parameter initialisation to an
 * application business object, looked up by bean name and persistence unit through the inherited
 * getBean.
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
import javax.persistence.PersistenceContext;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(mappedName = "ejb/serviceFacade")
@Interceptors({SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class})
@PersistenceContext(name = "fmkPU", unitName = "fmkPU")
public class ServiceFacadeBean extends AbstractFmkFacade implements ServiceFacade {

    // Fetches the business object afresh on each call instead of holding it in a field.
    private FmkApplicationBO getApplicationBO() {
        return this.getBean("fmkApplicationBO", "fmkPU", FmkApplicationBO.class);
    }

    // NOT_SUPPORTED runs this without a container transaction, suspending any transaction the
    // caller holds.
    @Override
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public void initWebserviceParameter() {
        getApplicationBO().initWebserviceParameter();        
    }
    
}
