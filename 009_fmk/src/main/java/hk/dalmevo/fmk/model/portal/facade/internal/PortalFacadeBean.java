/*
 * Stateless session bean that hands portal parameter initialisation to fmkApplicationBO, the same
 * bean ApplicationFacadeBean uses. It has the same setup: Spring autowiring and the default facade
 * interceptor run around each call, and the fmkPU persistence context is declared.
 */
package hk.dalmevo.fmk.model.portal.facade.internal;

import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;
import javax.persistence.PersistenceContext;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(mappedName = "ejb/portalFacade")
@Interceptors({ SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
@PersistenceContext(name = "fmkPU", unitName = "fmkPU")
public class PortalFacadeBean extends AbstractFmkFacade implements PortalFacade {

    private FmkApplicationBO getApplicationBO() {
        return getBean("fmkApplicationBO", "fmkPU", FmkApplicationBO.class);
    }

    // NOT_SUPPORTED runs the initialisation outside any caller transaction.
    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public void initPortalParameter() {
        getApplicationBO().initPortalParameter();
    }

}
