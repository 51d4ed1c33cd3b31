package hk.dalmevo.fmk.persistence.internal.sessions;

import org.eclipse.persistence.internal.sessions.AggregateChangeRecord;

/**
 * Extension of {@link AggregateChangeRecord} in support of entity audit
 */
public final class AuditEntityChangeRecord extends AggregateChangeRecord {
	/**
	 * The class adds no state; it exists as a distinct type of aggregate change record for entity
	 * audit.
	 */
	private static final long serialVersionUID = 1L;
}
