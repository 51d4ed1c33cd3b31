/*
 * Deprecated class that declares no members and carries no behaviour.
 */
package hk.dalmevo.fmk.batch.jpa;

@Deprecated
public class DefaultHibernateJpaDialect {
	// empty
}
