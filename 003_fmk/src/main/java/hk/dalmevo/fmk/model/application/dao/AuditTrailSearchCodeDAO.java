/*
 * Runs a named JPA query for one project and entity and returns the matching audit trail search
 * codes in a map keyed by each code's key column.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSearchCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.TypedQuery;

public class AuditTrailSearchCodeDAO extends AbstractFmkJpaDAO<AuditTrailSearchCode> {

	private static final String QUERY_FIND_ATTRIBUTES_BY_ENTITY = "AuditTrailSearchCode.findAttributesByEntity";

	private static final String PARAM_PROJECT_CODE = "projectCode";
	private static final String PARAM_ENTITY_NAME = "entityName";
	private static final String PARAM_ACTIVE = "active";

	public AuditTrailSearchCodeDAO(String persistenceUnitType) {
		// The persistence unit must be set here, before any query runs, because
		// findAttributesByEntity gets its entity manager through the inherited getEntityManager.
		super.setPersistenceUnit(persistenceUnitType);
	}

	/**
	 * @return the active audit trail search codes of the entity, keyed by key column
	 */
	public Map<String, AuditTrailSearchCode> findAttributesByEntity(String projectCode, String entityName) {
		Map<String, AuditTrailSearchCode> map = new HashMap<String, AuditTrailSearchCode>();
		TypedQuery<AuditTrailSearchCode> query = getEntityManager().createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_ENTITY,
				AuditTrailSearchCode.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		query.setParameter(PARAM_ENTITY_NAME, entityName);
		query.setParameter(PARAM_ACTIVE, true);
		// Under COMMIT flush mode, pending changes in the current persistence context need not be
		// flushed before the query, so they may be missing from the results.
		query.setFlushMode(FlushModeType.COMMIT);
		List<AuditTrailSearchCode> auditTrailSearchList = getResultList(query);
		for (AuditTrailSearchCode auditTrailSearch : auditTrailSearchList) {
			// When two results share a key column, the later one overwrites the earlier one. When
			// there are no results, the method returns an empty map rather than null.
			map.put(auditTrailSearch.getKeyColumn(), auditTrailSearch);
		}
		return map;
	}
}
