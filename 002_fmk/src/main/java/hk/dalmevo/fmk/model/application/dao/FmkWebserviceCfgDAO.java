package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkWebserviceCfg;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * This is a DAO class for mapping with entity FmkWebserviceCfg
 * 
 *
 */
public class FmkWebserviceCfgDAO extends AbstractJpaDAO<FmkWebserviceCfg>{

	
	/**
	 * - Query Name constants
	 */
	private static final String QUERY_FIND_ALL_WEBSERVICE_CONFIG = "FmkWebserviceCfg.findWSCfgByProjectCode";
	
	/**
	 * - Param name constants
	 */
	private static final String PARAM_PROJECT_CODE = "projectCode";

	/**
     * Description: Get the Webservice configuration by project code.
     * 
     * @param projectCode
     * @return
     */
    public List<FmkWebserviceCfg> findWSCfgByProjectCode(String projectCode) {
		TypedQuery<FmkWebserviceCfg> query = getEntityManager().createNamedQuery(QUERY_FIND_ALL_WEBSERVICE_CONFIG,
				FmkWebserviceCfg.class);
		// Unlike the other lookups, no active flag is bound, so any active filtering depends on
		// the named query itself.
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		// Returns the configuration rows the named query selects for the project.
		return getResultList(query);
	}

}
