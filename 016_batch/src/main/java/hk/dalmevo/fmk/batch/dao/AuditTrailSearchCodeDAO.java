/*
 * Loads the active audit-trail search codes for one project and entity through a named JPA query,
 * and indexes them by key column so callers can look up a code by column instead of scanning a
 * list.
 */
package hk.dalmevo.fmk.batch.dao;

import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSearchCode;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.FlushModeType;
import javax.persistence.TypedQuery;

public class AuditTrailSearchCodeDAO extends AbstractFmkJpaBatchDAO<AuditTrailSearchCode> {

    public static final String AUDIT_TRAIL_SEARCH_CODE_DAO = "auditTrailSearchCodeDAO";

    private static final String QUERY_FIND_ATTRIBUTES_BY_ENTITY = "AuditTrailSearchCode.findAttributesByEntity";
    private static final String PARAM_PROJECT_CODE              = "projectCode";
    private static final String PARAM_ENTITY_NAME               = "entityName";
    private static final String PARAM_ACTIVE                    = "active";

    /**
     * The method is used to retrieve search keys list by entity name on client
     * batch side.
     * 
     * @param entityName
     *            name of a specific table
     * @return Map<String, AuditTrailSearchCode> search key map for entity
     */
    public Map<String, AuditTrailSearchCode> findAttributesByEntity(String projectCode, String entityName) {
        Map<String, AuditTrailSearchCode> map = new HashMap<String, AuditTrailSearchCode>();
        TypedQuery<AuditTrailSearchCode> query = createEntityManager().createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_ENTITY,
                AuditTrailSearchCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ENTITY_NAME, entityName);
        // Active is fixed to true, so the query filters out inactive codes. COMMIT flush mode
        // stops the provider from flushing pending persistence-context changes before this read
        // runs.
        query.setParameter(PARAM_ACTIVE, true);
        query.setFlushMode(FlushModeType.COMMIT);

        for (AuditTrailSearchCode auditTrailSearch : getResultList(query)) {
            // Keys come from getKeyColumn. If two codes share a key column, HashMap.put keeps the
            // one read last. No rows gives an empty map, not null.
            map.put(auditTrailSearch.getKeyColumn(), auditTrailSearch);
        }

        return map;
    }
}
