/*
 * Looks up the holidays of one project by running a named JPA query with the project code bound,
 * on top of the generic DAO base.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkHoliday;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Holiday DAO
 */
public class FmkHolidayDAO extends AbstractJpaDAO<FmkHoliday> {

	public static final String FMK_HOLIDAY_DAO = "fmkHolidayDAO";

	private static final String QUERY_FIND_HOLIDAY_BY_PROJECT_CODE = "FmkHoliday.findHolidayByProjectCode";

	private static final String PARAM_PROJECT_CODE = "projectCode";

	/**
	 * Find holiday by project code
	 * 
	 * @param projectCode
	 * @return List of holiday
	 */
	public List<FmkHoliday> findHolidayByProjectCode(String projectCode) {
		// The query is typed to FmkHoliday, so results come back without casts. An unknown query
		// name makes createNamedQuery throw IllegalArgumentException.
		TypedQuery<FmkHoliday> query = getEntityManager().createNamedQuery(QUERY_FIND_HOLIDAY_BY_PROJECT_CODE, FmkHoliday.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		return getResultList(query);
	}

}
