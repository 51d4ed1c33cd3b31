/*
 * Binds the batch JPA DAO base to AuditTrail, with its bean name as a constant.
 */
package hk.dalmevo.fmk.batch.dao;

import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;

public class AuditTrailDAO extends AbstractFmkJpaBatchDAO<AuditTrail> {

	public static final String AUDIT_TRAIL_DAO = "auditTrailDAO";
}
