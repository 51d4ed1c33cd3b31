package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkMaintenanceNotice;

import java.util.Date;
import java.util.List;

import javax.persistence.TypedQuery;

/**
 * DAO class for FmkMaintenanceNotice
 *
 */
public class FmkMaintenanceNoticeDAO extends AbstractJpaDAO<FmkMaintenanceNotice> {

    /**
     * - Query Name constants
     */
    private static final String QUERY_FIND_NOTICE_BY_PROJECT_CODE = "FmkMaintenanceNotice.findAllByProjectCode";

    /**
     * - Param name constants
     */
    private static final String PARAM_PROJECT_CODE = "projectCode";

    /**
     * find method
     * 
     * @param id
     * @return
     */
    public FmkMaintenanceNotice find(String id) {
        // Looks up by primary key; the persistence context returns null if no row has this id.
        return getEntityManager().find(FmkMaintenanceNotice.class, id);
    }

    /**
     * This method returns all the maintenance notices for the particular
     * project
     * 
     * @param projectCode
     * @param todayDate
     * @return List<FmkMaintenanceNotice>
     */
    public List<FmkMaintenanceNotice> findAllMaintNoticeByProjectCode(String projectCode, Date todayDate) {

        // No active flag is bound here, so any filtering of notices rests on the project code and
        // date alone.
        TypedQuery<FmkMaintenanceNotice> query = getEntityManager().createNamedQuery(QUERY_FIND_NOTICE_BY_PROJECT_CODE,
                FmkMaintenanceNotice.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        // The parameter name is written inline and must match the query text; the BO passes a date
        // with no time part.
        query.setParameter("todayDate", todayDate);
        return getResultList(query);
    }

}
