/*
 * Finds the project code record for a given code by running a named JPA query with that code and
 * active set to true. It returns one entity through the inherited getSingleResult.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjCode;

import javax.persistence.TypedQuery;

public class FmkProjCodeDAO extends AbstractJpaDAO<FmkProjCode> {

    /**
     * - Associated spring managed bean name
     */
    public static final String FMK_PROJ_CODE_DAO        = "fmkProjCodeDAO";

    /**
     * - Query Name constants
     */
    private static final String QUERY_FIND_BY_PROJECT_CODE = "FmkProjCode.findByProjectCode";

    /**
     * - Param name constants
     */
    private static final String PARAM_PROJECT_CODE = "projectCode";
    private static final String PARAM_ACTIVE          = "active";

    public FmkProjCode findByProjectCode(String code) {

    	TypedQuery<FmkProjCode> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_PROJECT_CODE,
                FmkProjCode.class);
    	query.setParameter(PARAM_PROJECT_CODE, code);
    	query.setParameter(PARAM_ACTIVE, true);
		// Expects one match for the code and active flag. How zero or several matches are handled
		// is left to the inherited getSingleResult.
		return getSingleResult(query);

	}

}
