/*
 * Reads the application config data rows for one project. It runs a named JPA query with the
 * project code bound as its only parameter.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAppConfigData;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Application config data DAO.
 */
public class FmkAppConfigDataDAO extends AbstractJpaDAO<FmkAppConfigData> {

	public static final String FMK_APP_CONFIG_DATA_DAO = "fmkAppConfigDataDAO";
	
	/**
	 * createNamedQuery looks the query up by this exact name and throws IllegalArgumentException
	 * if no query is defined under it.
	 */
	private static final String QUERY_FIND_APP_CONFIG_DATA_BY_PROJECT_CODE = "FmkAppConfigData.findAppConfigDataByProjectCode";

	private static final String PARAM_PROJECT_CODE = "projectCode";

	/**
	 * Find application config data by project code
	 * 
	 * @param projectCode
	 * @return List of application config data
	 */
	public List<FmkAppConfigData> findAppConfigDataByProjectCode(String projectCode) {
		TypedQuery<FmkAppConfigData> query = getEntityManager().createNamedQuery(QUERY_FIND_APP_CONFIG_DATA_BY_PROJECT_CODE, FmkAppConfigData.class);
		// This name must match the parameter declared in the query, or JPA throws
		// IllegalArgumentException.
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		return getResultList(query);
	}

}
