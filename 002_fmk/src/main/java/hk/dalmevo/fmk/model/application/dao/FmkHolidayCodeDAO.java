package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkHolidayCode;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * - DAO class for entity FmkHolidayCode
 *
 */
public class FmkHolidayCodeDAO extends AbstractJpaDAO<FmkHolidayCode> {

    /**
     * - Associated spring managed bean name
     */
    public static final String FMK_HOLIDAY_CODE_DAO        = "fmkHolidayCodeDAO";

    /**
     * - Query Name constants
     */
    private static final String QUERY_FIND_HOLIDAY_BY_PROJECT_CODE = "FmkHolidayCode.findHolidayByProjectCode";

    /**
     * - Param name constants
     */
    private static final String PARAM_PROJECT_CODE = "projectCode";
    /**
     * The query must declare this name; setParameter fails on an unknown name.
     */
    private static final String PARAM_ACTIVE          = "active";

    /**
     * Find Holiday by project code
     * 
     * @param projectCode
     * @return List<FmkHolidayCode>
     */
    public List<FmkHolidayCode> findHolidayByProjectCode(String projectCode) {

        // Returns all active holidays for the project as held by the named query.
        TypedQuery<FmkHolidayCode> query = getEntityManager().createNamedQuery(QUERY_FIND_HOLIDAY_BY_PROJECT_CODE,
                FmkHolidayCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        // Inactive holidays are filtered out by binding active to true.
        query.setParameter(PARAM_ACTIVE, true);
        return getResultList(query);

    }

}
