/*
 * Loads a project's maintenance notices and returns them as DTOs. It passes the project code and
 * today's date, after DateUtil.truncateTime, to the DAO's named query, then converts each returned
 * entity with FmkMaintenanceNoticeDTOAssembler.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.assembler.FmkMaintenanceNoticeDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.dao.FmkMaintenanceNoticeDAO;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * BO class for Maintenance Notice
 *
 */
public class FmkMaintenanceNoticeBO extends AbstractFmkBO {

    /**
     * - Associated spring managed bean name
     */
    public static final String FMK_MAINT_NOTICE_BO = "fmkMaintNoticeBO";

    @Autowired
    private FmkMaintenanceNoticeDAO fmkMaintNoticeDAO;

    /**
     * Gets the DAO through the inherited getDAO, passing the injected field and its class.
     * findAllMaintNoticeByProjectCode uses this getter rather than reading the field directly.
     */
    public FmkMaintenanceNoticeDAO getMaintNoticeDAO() {
        return getDAO(fmkMaintNoticeDAO, FmkMaintenanceNoticeDAO.class);
    }

    /**
     * @param projectCode
     * @return List<FmkMaintenanceNoticeDTO>
     */
    public List<FmkMaintenanceNoticeDTO> findAllMaintNoticeByProjectCode(String projectCode) {
        Date todayDate = new Date();
        return FmkMaintenanceNoticeDTOAssembler.toDtoList(getMaintNoticeDAO().findAllMaintNoticeByProjectCode(projectCode,
                DateUtil.truncateTime(todayDate)));
    }
}
