package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkCert;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * This is a DAO class for mapping with entity FmkCert
 * 
 *
 */
public class FmkCertDAO extends AbstractJpaDAO<FmkCert> {

	/**
	 * - Query Name constants
	 */
	private static final String QUERY_FIND_ALL_CERTIFICATE = "FmkCert.findCertByProjectCode";

	/**
	 * - Param name constants
	 */
	private static final String PARAM_PROJECT_CODE = "projectCode";
	/**
	 * Bound to true so that only active certificates are returned.
	 */
	private static final String PARAM_ACTIVE = "active";


	
    /**
     * Description: Get the active Certificate configuration by project code.
     * 
     * @param projectCode
     * @return
     */
    public List<FmkCert> findCertByProjectCode(String projectCode) {
        // The named query must declare both projectCode and active parameters.
        TypedQuery<FmkCert> query = getEntityManager().createNamedQuery(QUERY_FIND_ALL_CERTIFICATE,
                FmkCert.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ACTIVE, true);
        return getResultList(query);
    }

}
