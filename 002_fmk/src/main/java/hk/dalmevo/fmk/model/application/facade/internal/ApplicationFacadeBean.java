/*
 * Stateless EJB that implements the application facade by delegating every call to a
 * Spring-managed business object fetched by bean name. SpringBeanAutowiringInterceptor connects
 * the bean to a Spring context, and DefaultFmkFacadeInterceptor wraps each call after it, in the
 * listed order. BOs are looked up on each call rather than held in fields, so the bean keeps no
 * state between calls. Reads run with the caller's transaction suspended, while trail writes each
 * get a new transaction.
 */
package hk.dalmevo.fmk.model.application.facade.internal;

import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.FmkActyTrailBO;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.application.biz.FmkAuditTrailSpecialCodeBO;
import hk.dalmevo.fmk.model.application.biz.FmkHolidayCodeBO;
import hk.dalmevo.fmk.model.application.biz.FmkMaintenanceNoticeBO;
import hk.dalmevo.fmk.model.application.biz.FmkProjCfgCodeBO;
import hk.dalmevo.fmk.model.application.biz.FmkProjMsgCodeBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActyTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * Registered under the mapped name ejb/applicationFacade; the interceptors run in the order
 * listed.
 */
@Stateless(mappedName = "ejb/applicationFacade")
@Interceptors(value = { SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
public class ApplicationFacadeBean extends AbstractFmkFacade implements ApplicationFacade {

	// Each getter asks the base facade's getBean for a BO by bean name and type; names come from
	// the BO's own constant where it has one, and from literals for the trail and application BOs.
	private FmkProjMsgCodeBO getMessageBO() {
		return getBean(FmkProjMsgCodeBO.FMK_PROJ_MSG_CODE_BO, FmkProjMsgCodeBO.class);
	}

	private FmkActyTrailBO getActivityTrailBO() {
		return getBean("fmkActyTrailBO", FmkActyTrailBO.class);
	}

	private FmkProjCfgCodeBO getSysConfigDataBO() {
		return getBean(FmkProjCfgCodeBO.FMK_PROJ_CFG_CODE_BO, FmkProjCfgCodeBO.class);
	}

	private FmkApplicationBO getApplicationBO() {
		return getBean("fmkApplicationBO", FmkApplicationBO.class);
	}

	private FmkHolidayCodeBO getHolidayBO() {
		return getBean(FmkHolidayCodeBO.FMK_HOLIDAY_CODE_BO, FmkHolidayCodeBO.class);
	}

	private FmkAuditTrailSpecialCodeBO getAuditTrailSpecialCodeBO() {
		return getBean(FmkAuditTrailSpecialCodeBO.FMK_AUDIT_TRAIL_SPECIAL_CODE_BO, FmkAuditTrailSpecialCodeBO.class);
	}

	// NOT_SUPPORTED suspends any caller transaction, so the remote read runs outside it and a
	// rollback there cannot touch it; the same holds for the other read methods below.
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkProjMsgCodeDTO> findMessageByProjectCode(String projectCode) {
		return getMessageBO().findMessageByProjectCode(projectCode);
	}

	// REQUIRES_NEW commits the trail in its own transaction, so it stays recorded even if the
	// caller's transaction later rolls back, and a failed trail write rolls back only the new
	// transaction.
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public void createActivityTrail(FmkActyTrailDTO activityTrailDTO) {
		getActivityTrailBO().createActivityTrail(activityTrailDTO);
	}

	// The view's trail (the older DTO) goes the same way, as the DTO of the activity trail.
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public void createActivityTrail(FmkActivityTrailDTO activityTrailDTO) {
		// The converted copy goes straight to the BO, so the BO only ever receives the newer DTO
		// type.
		getActivityTrailBO().createActivityTrail(DataTypeUtil.copyProperties(activityTrailDTO, FmkActyTrailDTO.class));
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkMaintenanceNoticeDTO> findAllMaintNoticeByProjectCode(String projectCode) {
		// This BO is fetched inline, with no getter, by its own name constant.
		return getBean(FmkMaintenanceNoticeBO.FMK_MAINT_NOTICE_BO, FmkMaintenanceNoticeBO.class).findAllMaintNoticeByProjectCode(projectCode);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public Map<String, String> getPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd) {
		// User, portal id and project code pass through unchanged; the setter below returns the
		// BO's boolean as its result.
		return getApplicationBO().getPortletSession(judiciaryUser, portalId, prjCd);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public boolean setPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd, String sKey, String sVal) {
		return getApplicationBO().setPortletSession(judiciaryUser, portalId, prjCd, sKey, sVal);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(String projectCode) {
		return getSysConfigDataBO().findProjCfgCodeByProjectCode(projectCode);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void initAppParameter() {
		// Both init methods are parameterless and delegate to the application BO; like the reads,
		// they run without a transaction.
		getApplicationBO().initAppParameter();
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void initWebserviceParameter() {
		getApplicationBO().initWebserviceParameter();
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkHolidayCodeDTO> findHoliday() {
		return getHolidayBO().findHoliday();
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkAuditTrailSpecialCodeDTO> findAttributesByProjectCode(String projectCode) {
		// Special audit attributes come from the audit-trail BO, which queries the audit
		// configuration service instead of the project one.
		return getAuditTrailSpecialCodeBO().findAttributesByProjectCode(projectCode);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public Map<String, String> getUserPreferences(JudiciaryUser judiciaryUser, String projectCode) {
		return getApplicationBO().getUserPreferences(judiciaryUser, projectCode);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public PortalEventSession getInitPortalEventSessions(JudiciaryUser judiciaryUser, String portalEventCd) {
		return getApplicationBO().getInitPortalEventSessions(judiciaryUser, portalEventCd);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<MenuItemDTO> getApplicationMenu(JudiciaryUser judiciaryUser) {
		return getApplicationBO().getApplicationMenu(judiciaryUser);
	}

	// No transaction attribute is declared, so the container default, REQUIRED, applies: the call
	// joins the caller's transaction or starts one.
	@Override
	public void removeCfsFile(JudiciaryUser judiciaryUser, String siteCode, String sourceFileId) {
		getApplicationBO().removeCfsFile(siteCode, sourceFileId);
	}
}
