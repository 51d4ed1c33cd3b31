package hk.dalmevo.fmk.persistence.internal.sessions;

import org.eclipse.persistence.internal.sessions.DirectToFieldChangeRecord;

/**
 * Extension of {@link DirectToFieldChangeRecord} in support of entity audit: the change of one
 * audit column (last update by / last update date) held in an {@link AuditEntityChangeRecord}.
 * Besides the attribute name and the old and new value of its parent, it carries the name of the
 * column changed.
 */
public final class AuditEntityFieldChangeRecord extends DirectToFieldChangeRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The database column of the changed audit attribute, e.g. last_upd_by.
	 */
	private String column;

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

}
