/*
 * Declares the local EJB contract for application reference data looked up by project code,
 * activity trail creation, parameter initialisation and user preference retrieval.
 * ApplicationFacadeBean implements it by handing each call to a business object.
 */
package hk.dalmevo.fmk.model.application.facade;

import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;

import java.util.List;
import java.util.Map;

import javax.ejb.Local;

/**
 * As a local interface it serves only callers in the same application, and arguments are passed by
 * reference rather than serialised.
 */
@Local
public interface ApplicationFacade {

    List<FmkAppMessageDTO> findMessageByProjectCode(String projectCode);

    void createActivityTrail(FmkActivityTrailDTO dto);

    List<FmkAppConfigDataDTO> findAppConfigDataByProjectCode(String projectCode);

    List<FmkHolidayDTO> findHolidayByProjectCode(String projectCode);

    void initAppParameter();

    void initWebserviceParameter();

    List<FmkMaintenanceNoticeDTO> findAllMaintNoticeByProjectCode(String projectCode);

    List<FmkAuditTrailSpecialDTO> findAttributesByProjectCode(String projectCode);

    /**
     * Unlike the finders above, this is keyed by loginName, and the result maps string keys to
     * string values.
     */
    Map<String, String> getUserPreferences(String loginName);

}
