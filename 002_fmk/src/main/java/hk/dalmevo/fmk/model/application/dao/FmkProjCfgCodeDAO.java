package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjCfgCode;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * DAO class for entity FmkProjCfgCode
 *
 *
 */
public class FmkProjCfgCodeDAO extends AbstractJpaDAO<FmkProjCfgCode> {

    /**
     * - Associated spring managed bean name
     */
    public static final String FMK_PROJ_CFG_CODE_DAO                = "fmkProjCfgCodeDAO";

    /**
     * - Query Name constants
     */
    private static final String QUERY_FIND_PROJ_CFG_CODE_BY_PROJECT_CODE = "FmkProjCfgCode.findProjCfgCodeByProjectCode";

    /**
     * - Param name constants
     */
    private static final String PARAM_PROJECT_CODE = "projectCode";
    /**
     * Must match the active parameter in the named query.
     */
    private static final String PARAM_ACTIVE          = "active";

    /**
     * Method for fetching the list of active FmkProjCfgCode entities from
     * database based on the project code.
     *
     * @param projectCode
     * @return List<FmkProjCfgCode>
     */
    public List<FmkProjCfgCode> findProjCfgCodeByProjectCode(String projectCode) {

        // The query name must match the named query declared for the entity, or creation fails at
        // run time.
        TypedQuery<FmkProjCfgCode> query = getEntityManager().createNamedQuery(QUERY_FIND_PROJ_CFG_CODE_BY_PROJECT_CODE,
                FmkProjCfgCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        // Only active configuration rows are returned for the project.
        query.setParameter(PARAM_ACTIVE, true);

        // Result handling, including for an empty result, is left to getResultList in the base
        // class.
        return getResultList(query);
    }

}
