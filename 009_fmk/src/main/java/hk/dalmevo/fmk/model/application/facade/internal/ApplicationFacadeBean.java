/*
 * Stateless session bean that implements ApplicationFacade by fetching a business object on each
 * call and passing the arguments through unchanged. Each private getter resolves a named bean
 * bound to the fmkPU persistence unit through the inherited getBean, so the bean keeps no
 * business-object fields between calls. The container sets the transaction for each method: reads
 * and initialisation run with no transaction, while activity trail creation always gets a new one
 * of its own. Every call passes through the Spring autowiring interceptor and then
 * DefaultFmkFacadeInterceptor, in the order listed.
 */
package hk.dalmevo.fmk.model.application.facade.internal;

import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.FmkActivityTrailBO;
import hk.dalmevo.fmk.model.application.biz.FmkAppConfigDataBO;
import hk.dalmevo.fmk.model.application.biz.FmkAppMessageBO;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.application.biz.FmkAuditTrailSpecialBO;
import hk.dalmevo.fmk.model.application.biz.FmkHolidayBO;
import hk.dalmevo.fmk.model.application.biz.FmkMaintenanceNoticeBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;
import javax.persistence.PersistenceContext;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * mappedName is the global name other components use to look the bean up. The class-level
 * PersistenceContext registers fmkPU in the bean's environment under the name fmkPU, which the
 * getters pass to getBean.
 */
@Stateless(mappedName = "ejb/applicationFacade")
@Interceptors({ SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
@PersistenceContext(name = "fmkPU", unitName = "fmkPU")
public class ApplicationFacadeBean extends AbstractFmkFacade implements ApplicationFacade {

    // The bean is resolved afresh on every call rather than cached, so each call uses whatever
    // getBean currently returns for this name.
    private FmkAppMessageBO getMessageBO() {
        return getBean("fmkAppMessageBO", "fmkPU", FmkAppMessageBO.class);
    }

    private FmkActivityTrailBO getActivityTrailBO() {
        return getBean("fmkActivityTrailBO", "fmkPU", FmkActivityTrailBO.class);
    }

    // The getter name and the bean name differ; the bean returned is fmkAppConfigDataBO.
    private FmkAppConfigDataBO getSysConfigDataBO() {
        return getBean("fmkAppConfigDataBO", "fmkPU", FmkAppConfigDataBO.class);
    }

    private FmkApplicationBO getApplicationBO() {
        return getBean("fmkApplicationBO", "fmkPU", FmkApplicationBO.class);
    }

    private FmkHolidayBO getHolidayBO() {
        return getBean("fmkHolidayBO", "fmkPU", FmkHolidayBO.class);
    }

    private FmkMaintenanceNoticeBO getMaintNoticeBO() {
        // The registered bean name here is fmkMaintNoticeBO, which is shorter than the class name.
        // It must stay exactly as written for the lookup to succeed.
        return getBean("fmkMaintNoticeBO", "fmkPU", FmkMaintenanceNoticeBO.class);
    }

    private FmkAuditTrailSpecialBO getAuditTrailSpecialBO() {
        return getBean("fmkAuditTrailSpecialBO", "fmkPU", FmkAuditTrailSpecialBO.class);
    }

    // NOT_SUPPORTED suspends any caller transaction while the lookup runs, so the read neither
    // joins that transaction nor holds it open.
    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public List<FmkAppMessageDTO> findMessageByProjectCode(String projectCode) {
        return getMessageBO().findMessageByProjectCode(projectCode);
    }

    // REQUIRES_NEW commits the trail record in its own transaction when this method returns. The
    // record therefore survives a later rollback by the caller, and a failure here rolls back only
    // this insert.
    @TransactionAttribute(value = TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void createActivityTrail(FmkActivityTrailDTO dto) {
        getActivityTrailBO().createActivityTrail(dto);
    }

    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public List<FmkAppConfigDataDTO> findAppConfigDataByProjectCode(String projectCode) {
        return getSysConfigDataBO().findAppConfigDataByProjectCode(projectCode);
    }

    // Also NOT_SUPPORTED, so the business object's initialisation runs outside any container
    // transaction.
    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public void initAppParameter() {
        getApplicationBO().initAppParameter();
    }

    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public List<FmkHolidayDTO> findHolidayByProjectCode(String projectCode) {
        return getHolidayBO().findHolidayByProjectCode(projectCode);
    }

    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public List<FmkMaintenanceNoticeDTO> findAllMaintNoticeByProjectCode(String projectCode) {
        return getMaintNoticeBO().findAllMaintNoticeByProjectCode(projectCode);
    }

    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public List<FmkAuditTrailSpecialDTO> findAttributesByProjectCode(String projectCode) {
        return getAuditTrailSpecialBO().findAttributesByProjectCode(projectCode);
    }

    // Runs on the same business object as initAppParameter, also with no container transaction.
    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public void initWebserviceParameter() {
        getApplicationBO().initWebserviceParameter();
    }

    // Goes to the same application business object as the two init methods but is keyed by login
    // name.
    @TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
    @Override
    public Map<String, String> getUserPreferences(String loginName) {
        return getApplicationBO().getUserPreferences(loginName);
    }

}
