/*
 * Local EJB contract through which the web tier reads project messages, configuration codes,
 * holidays, maintenance notices, audit attributes, user preferences and menus. It also records
 * activity trails, reads and writes portlet session values, and removes a file by site code and
 * id. ApplicationFacadeBean implements each method by looking up a business object and delegating
 * to it.
 */
package hk.dalmevo.fmk.model.application.facade;

import hk.dalmevo.fmk.common.portal.PortalEventSession;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActyTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;

import java.util.List;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface ApplicationFacade {

	List<FmkProjMsgCodeDTO> findMessageByProjectCode(String projectCode);

	/**
	 * Takes the newer trail DTO; the overload below takes the older one, which the bean converts
	 * to this type first.
	 */
	void createActivityTrail(FmkActyTrailDTO activityTrailDTO);

	/** The view's activity trail (DefaultPhaseListener, DefaultActionListener). */
	void createActivityTrail(FmkActivityTrailDTO activityTrailDTO);

	List<FmkMaintenanceNoticeDTO> findAllMaintNoticeByProjectCode(String projectCode);

	Map<String, String> getPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd);

	/**
	 * Stores one key and value for the user, portal and project, and returns the application BO's
	 * boolean outcome.
	 */
	boolean setPortletSession(JudiciaryUser judiciaryUser, String portalId, String prjCd, String sKey, String sVal);

	List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(String projectCode);

	List<FmkHolidayCodeDTO> findHoliday();

	/**
	 * initAppParameter and initWebserviceParameter take no input and return nothing; the bean
	 * hands both to the application BO.
	 */
	void initAppParameter();

	void initWebserviceParameter();

	List<FmkAuditTrailSpecialCodeDTO> findAttributesByProjectCode(String projectCode);

	Map<String, String> getUserPreferences(JudiciaryUser judiciaryUser, String projectCode);

	List<MenuItemDTO> getApplicationMenu(JudiciaryUser judiciaryUser);

	void removeCfsFile(JudiciaryUser judiciaryUser, String siteCode, String fileId);

	PortalEventSession getInitPortalEventSessions(JudiciaryUser judiciaryUser, String projectCode);
}
