package hk.dalmevo.fmk.ejb.dao.entity;

/**
 * Base class of the framework entities. Besides what AbstractEntity carries, an entity can be
 * marked to be left out of the audit log; like the fields of AbstractEntity, that flag is runtime
 * state only and is not persisted.
 */
public abstract class AbstractFmkEntity extends AbstractEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * True to keep this entity out of the audit log. Defaults to false, so entities are audited
	 * unless told otherwise.
	 */
	private boolean excludeAuditLog;

	public boolean isExcludeAuditLog() {
		return excludeAuditLog;
	}

	public void setExcludeAuditLog(boolean excludeAuditLog) {
		this.excludeAuditLog = excludeAuditLog;
	}

}
