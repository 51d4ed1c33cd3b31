package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSearch;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.TypedQuery;

/**
 * Audit trail search attribute DAO.
 */
public class FmkAuditTrailSearchDAO extends AbstractFmkJpaDAO<FmkAuditTrailSearch> {

	private static final String QUERY_FIND_ATTRIBUTES_BY_ENTITY = "FmkAuditTrailSearch.findAttributesByEntity";
	private static final String PARAM_PROJECT_CODE = "projectCode";
	private static final String PARAM_ENTITY_NAME = "entityName";
	private static final String PARAM_CURRENT_DATE = "currentDate";

	/**
	 * Constructor.
	 *
	 * @param persistenceUnitType
	 *            The name of the persistence unit to be configured.
	 */
	public FmkAuditTrailSearchDAO(String persistenceUnitType) {
		// The persistence unit is set straight after construction, so getEntityManager uses the
		// unit chosen by the caller.
		super();
		super.setPersistenceUnit(persistenceUnitType);
	}

	/**
	 * Retrieves and returns the search attributes of the given entity in the given project, keyed by their key
	 * column.
	 *
	 * @param projectCode
	 * @param entityName
	 * @return
	 */
	public Map<String, FmkAuditTrailSearch> findAttributesByEntity(String projectCode, String entityName) {
		Map<String, FmkAuditTrailSearch> map = new HashMap<>();
		TypedQuery<FmkAuditTrailSearch> query = getEntityManager().
				createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_ENTITY, FmkAuditTrailSearch.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		query.setParameter(PARAM_ENTITY_NAME, entityName);
		// The current time is bound on every call, so the set of returned rows can change over
		// time even when the inputs are the same.
		query.setParameter(PARAM_CURRENT_DATE, new Date());
		// COMMIT flush mode stops pending changes in the persistence context from being flushed
		// before this read, so unflushed edits are not seen.
		query.setFlushMode(FlushModeType.COMMIT);
		for (FmkAuditTrailSearch fmkAuditTrailSearch : getResultList(query)) {
			// Rows with the same key column overwrite each other, so the last row returned wins; a
			// null key column is stored under the null key.
			map.put(fmkAuditTrailSearch.getKeyColumn(), fmkAuditTrailSearch);
		}
		return map;
	}

}
