package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSpecialCode;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * This is a DAO class for mapping with entity FmkAuditTrailSpecialCode.
 * 
 *
 */
public class FmkAuditTrailSpecialCodeDAO extends AbstractFmkJpaDAO<FmkAuditTrailSpecialCode> {

	/**
	 * Query Name constants
	 */
	private static final String QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE = "FmkAuditTrailSpecialCode.findAttributesByProjectCode";

	/**
	 * Param name constants
	 */
	private static final String PARAM_PROJECT_CODE = "projectCode";
	/**
	 * Must match the parameter name in the named query.
	 */
	private static final String PARAM_ACTIVE = "active";

	/**
	 * Method to retrieve project specific special code entity by projectCode.
	 * 
	 * @param projectCode
	 * @return List<FmkAuditTrailSpecialCode>
	 */
	public List<FmkAuditTrailSpecialCode> findAttributesByProjectCode(String projectCode) {
        // Reads special codes for one project; the named query text decides ordering.
        TypedQuery<FmkAuditTrailSpecialCode> query = getEntityManager().createNamedQuery(
                QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE, FmkAuditTrailSpecialCode.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		// Only rows flagged active are returned.
		query.setParameter(PARAM_ACTIVE, true);
		return getResultList(query);
	}

}
