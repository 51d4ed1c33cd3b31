/*
 * Fetches the special audit attributes of one project. It binds the project code and a fixed
 * active flag of true to a named JPA query, so callers cannot ask for inactive rows through this
 * method.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSpecial;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Audit trail special attribute DAO
 */
public class FmkAuditTrailSpecialDAO extends AbstractFmkJpaDAO<FmkAuditTrailSpecial> {

	private static final String QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE = "FmkAuditTrailSpecial.findAttributesByProjectCode";
	private static final String PARAM_PROJECT_CODE = "projectCode";
	private static final String PARAM_ACTIVE = "active";

	/**
	 * Retrieves and returns the active special attributes of the given project.
	 * 
	 * @param projectCode
	 * @return
	 */
	public List<FmkAuditTrailSpecial> findAttributesByProjectCode(String projectCode) {
		TypedQuery<FmkAuditTrailSpecial> query = getEntityManager().
				createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE, FmkAuditTrailSpecial.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		// The flag is always true here, so the active parameter is never left unbound and callers
		// cannot change it.
		query.setParameter(PARAM_ACTIVE, true);
		return getResultList(query);
	}

}
