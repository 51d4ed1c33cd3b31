package hk.dalmevo.fmk.ejb.dao;

/**
 * <p>Description       : This class defines all the persistence constant data value.</p>
 */
public interface PersistenceUnitConstant {
	
	public static final String FRAMEWORK_PERSISTENCE_UNIT = "fmkPU";
	
	/**
	 * JNDI prefix to which the persistence unit name is appended for the entity manager lookup.
	 */
	public static final String PERSISTENCE_CONTEXT_PATH = "java:app/persistence/";
	
}
