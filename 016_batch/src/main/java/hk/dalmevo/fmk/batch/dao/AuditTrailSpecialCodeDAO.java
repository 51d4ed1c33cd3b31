/*
 * Reads active audit-trail special codes through named JPA queries, in two forms: whole entities
 * for a project, or bare attribute names for one project and entity. The batch entity interceptor
 * uses the second form to get the special attributes of a table.
 */
package hk.dalmevo.fmk.batch.dao;

import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSpecialCode;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;

public class AuditTrailSpecialCodeDAO extends AbstractFmkJpaBatchDAO<AuditTrailSpecialCode> {

    public static final String AUDIT_TRAIL_SPECIAL_CODE_DAO = "auditTrailSpecialCodeDAO";

    private static final String QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE = "AuditTrailSpecialCode.findAttributesByProjectCode";
    private static final String QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE_AND_ENTITY_NAME = "AuditTrailSpecialCode.findAttributesByProjectCodeAndEntityName";
    private static final String PARAM_PROJECT_CODE = "projectCode";
    private static final String PARAM_ENTITY_NAME  = "entityName";
    private static final String PARAM_ACTIVE       = "active";

    public List<AuditTrailSpecialCode> findAttributesByProjectCode(String projectCode) {
        TypedQuery<AuditTrailSpecialCode> query = createEntityManager().createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE, AuditTrailSpecialCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        // Both queries bind active to true, so inactive codes are filtered out in the query rather
        // than in Java.
        query.setParameter(PARAM_ACTIVE, true);
        return getResultList(query);
    }

    public List<String> findAttributesByProjectCodeAndEntityName(String projectCode, String entityName) {
        List<String> result = new ArrayList<String>();
        
        TypedQuery<AuditTrailSpecialCode> query = createEntityManager().createNamedQuery(QUERY_FIND_ATTRIBUTES_BY_PROJECT_CODE_AND_ENTITY_NAME, AuditTrailSpecialCode.class);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ENTITY_NAME, entityName);
        query.setParameter(PARAM_ACTIVE, true);
       
        
        // Only the attribute names are copied out, in the order the query returns them. Duplicates
        // are kept, and an empty result gives an empty list.
        for (AuditTrailSpecialCode auditTrailSpecial: getResultList(query)) {
            result.add(auditTrailSpecial.getAttributeName());
        }

        return result;
    }


}
