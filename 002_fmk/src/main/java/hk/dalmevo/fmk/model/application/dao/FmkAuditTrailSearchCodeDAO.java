package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSearchCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.TypedQuery;

/**
 * This is a DAO class for mapping with entity FmkAuditTrailSearchCode
 * 
 *
 */
public class FmkAuditTrailSearchCodeDAO extends AbstractFmkJpaDAO<FmkAuditTrailSearchCode> {

	/**
	 * Query Name constants
	 */
	private static final String QUERY_FIND_ATTRIBUTES_BY_ENTITY = "FmkAuditTrailSearchCode.findAttributesByEntity";

	/**
	 * Param name constants
	 */
	private static final String PARAM_PROJECT_CODE = "projectCode";
	/**
	 * Each parameter name must match a named parameter in the named query, or binding fails at run
	 * time.
	 */
	private static final String PARAM_ENTITY_NAME = "entityName";
	private static final String PARAM_ACTIVE = "active";
    
	/**
	 * Set the persistence unit type
	 * 
	 * @param persistenceUnitType
	 */
	public FmkAuditTrailSearchCodeDAO(final String persistenceUnitType) {
        // Binds this DAO to the persistence unit chosen by the caller.
        super.setPersistenceUnit(persistenceUnitType);
    }

	/**
	 * - Retrieve audit trail search entity by project and entity name.
	 * 
	 * @param projectCode
	 * @param entityName
	 * @return Map<String, FmkAuditTrailSearchCode> keyed by key column
	 */
	public Map<String, FmkAuditTrailSearchCode> findAttributesByEntity(String projectCode, String entityName) {
		Map<String, FmkAuditTrailSearchCode> map = new HashMap<String, FmkAuditTrailSearchCode>();
        // Only active search codes for the given project and entity are read.
        TypedQuery<FmkAuditTrailSearchCode> query = getEntityManager().createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_ENTITY,
                FmkAuditTrailSearchCode.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		query.setParameter(PARAM_ENTITY_NAME, entityName);
		query.setParameter(PARAM_ACTIVE, true);
	    // COMMIT flush mode stops pending changes in the current context being flushed before this
	    // read, so unsaved edits are not seen by it.
	    query.setFlushMode(FlushModeType.COMMIT);
		// An empty result gives an empty map, never null.
		List<FmkAuditTrailSearchCode> resultSet = getResultList(query);
		for (FmkAuditTrailSearchCode fmkAuditTrailSearch : resultSet) {
			// Entries are keyed by key column; if two rows share a key column, the later one in
			// the result replaces the earlier.
			map.put(fmkAuditTrailSearch.getKeyColumn(), fmkAuditTrailSearch);
		}
		return map;
	}

}
