/*
 * Finds the active project record for a project code with a named query. It uses the entity
 * manager from AbstractJpaDAO, unlike the batch DAOs, which create their own. The interceptor
 * reads the project id from the result.
 */
package hk.dalmevo.fmk.batch.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.ProjCode;

import javax.persistence.TypedQuery;

public class ProjCodeDAO extends AbstractJpaDAO<ProjCode> {

    public static final String PROJ_CODE_DAO = "projCodeDAO";

    private static final String QUERY_FIND_BY_PROJECT_CODE = "ProjCode.findByProjectCode";
    private static final String PARAM_PROJECT_CODE         = "projectCode";
    private static final String PARAM_ACTIVE               = "active";

    public ProjCode findByProjectCode(String projectCode) {
        TypedQuery<ProjCode> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_PROJECT_CODE, ProjCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ACTIVE, true);
        return getSingleResult(query);
    }

}
