package hk.dalmevo.fmk.ejb.dao;

import hk.dalmevo.fmk.common.exception.AppRuntimeMsgContentProvider;
import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;
import hk.dalmevo.fmk.persistence.platform.database.oracle.plsql.PLSQLStoredProcedure;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.StoredProcedureQuery;
import javax.persistence.TypedQuery;

import org.eclipse.persistence.internal.descriptors.OptimisticLockingPolicy;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.jpa.QueryImpl;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.jpa.JpaEntityManager;
import org.eclipse.persistence.queries.DataReadQuery;
import org.eclipse.persistence.queries.DatabaseQuery;
import org.eclipse.persistence.queries.ObjectBuildingQuery;

/**
 * <p>Description       : This is an abstract DAO class for all DAO.</p>
 */
public abstract class AbstractJpaDAO<T extends AbstractEntity> {
    
	private static final String COLUMN_VERSION = "version";
	private JudiciaryUser judiciaryUser;
    private String persistenceUnit;
    
    /**
     * Use this method to get the entity manager instance.</br>
     * The entity manager is looked up from JNDI, using the configured persistence unit
     * name unless a persistence unit has been set on this DAO.
     * 
     * @return The EntityManager instance, or null if the lookup fails.
     */
    protected EntityManager getEntityManager() {
    	try {
	    	Context ic = new InitialContext();
	    	String persistenceContext = null;
	    	// With no unit set on this DAO, the unit name comes from the JPA.PERSISTENCE.NAME app
	    	// config value.
	    	if( CommonUtil.isNullOrEmpty(persistenceUnit) ) {
	    		persistenceContext = PersistenceUnitConstant.PERSISTENCE_CONTEXT_PATH + AppResourceUtil.getInstance().getAppConfigData().getValue("JPA.PERSISTENCE.NAME");
	    	}else {
	    		persistenceContext = PersistenceUnitConstant.PERSISTENCE_CONTEXT_PATH + persistenceUnit;
	    	}
	    	// A failed lookup prints the stack trace and yields null, so callers then fail with
	    	// NullPointerException on the returned manager.
	    	EntityManager em = (EntityManager) ic.lookup(persistenceContext);
	    	
	    	return em;
    	}catch( Exception ex ) {
    		ex.printStackTrace();
    		return null;
    	}
    }
    
    /**
     * Keeps the first occurrence of each element in order, using equals(); the scan is quadratic
     * in the list size.
     */
    protected List<T> getDistinctResults( List<T> results ) {
		List<T> distinctResults = new ArrayList<T>();
		for( T result : results ) {
			if( !distinctResults.contains(result) ) {
				distinctResults.add(result);
			}
		}
		return distinctResults;
	}
	
    /**
     * Use at the result size higher then one to fail immediately.</br>
     * If the result size is less than or equals to one, then it will not throw any exception.
     */
	protected T getSingleResult( List<T> results ) {
		// Returns null for an empty list, the only element for one, and throws for two or more.
		if( results.size() == 0 ) {
			return null;
		}else if( results.size() == 1 ) {
			return results.get(0);
		}else {
			throw new RuntimeException("Multiple results are retrieved.");
		}
	}
	
    /**
     * Check the size of the result of typed query.
     * Returns null for no result, the only record for one result, and throws if more than one record is retrieved.
     */
    protected T getSingleResult(TypedQuery<T> query) {
		validation();
		
		return getSingleResult(query.getResultList());
    }
    
	protected Object getSingleResult(Query query) {
		validation();
		
		// Pins the query to the first session registered in the session broker, so queries run
		// against that single session and not through the broker's routing.
		AbstractSession session2 = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session2.getName();
        
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
		
		return getSingleResult(query.getResultList());
	}
	
    protected T getSingleResult(StoredProcedureQuery query, Class<T> referenceClass) {
		validation();
        ((ObjectBuildingQuery) ((QueryImpl) query).getDatabaseQuery()).setReferenceClass(referenceClass);
		// getSingleResult on the stored procedure query throws when there is no result, unlike the
		// list-based overloads that return null.
		return (T) query.getSingleResult();
	}
    
    protected Object getSingleResult(StoredProcedureQuery query) {
		
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
    	
        return getSingleResult( query, sessionName );
	}
    
    protected Object getSingleResult(StoredProcedureQuery query, String sessionName) {
		validation();
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
		return query.getSingleResult();
	}
    
    /**
     * Generic get result list with typed query.
     * 
     * @param query
     * @return The result list of the HQL/native query.
     */
    protected List<T> getResultList(TypedQuery<T> query) {
		validation();
		
		List<T> l = query.getResultList();
		return l;
    }
    
    protected List<?> getResultList(Query query) {
		validation();
        
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
        
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
        
		List<?> l = query.getResultList();
		return l;
    }
    
    protected List getResultList(StoredProcedureQuery query, Class referenceClass) {
		validation();
    	
        ((ObjectBuildingQuery) ((QueryImpl) query).getDatabaseQuery()).setReferenceClass(referenceClass);
		
	   return query.getResultList();
    }
    
    protected List getResultList(StoredProcedureQuery query) {
		
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
    	
        return getResultList( query, sessionName );
    }
    
    protected List getResultList(StoredProcedureQuery query, String sessionName) {
		validation();
    	
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
		
       return query.getResultList();
    }
    
    /**
     * Check the size of the result of typed query.
     * Returns null for no result, the only record for one result, and throws if more than one record is retrieved.
     */
    protected <K> K getSingleResult(TypedQuery<K> query, Class<K> clazz) {
		// Unlike the other single-result helpers, this one skips validation().
		List<K> results = query.getResultList();
		if( results.size() == 0 ) {
			return null;
		}else if( results.size() == 1 ) {
			return results.get(0);
		}else {
			throw new RuntimeException("Multiple results are retrieved.");
		}
	}
    
    protected boolean execute(StoredProcedureQuery query, Class<?> referenceClass) {
		validation();
        ((ObjectBuildingQuery) ((QueryImpl) query).getDatabaseQuery()).setReferenceClass(referenceClass);
		return query.execute();
	}
    
    protected boolean execute(StoredProcedureQuery query) {
		
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
    	
        return execute( query, sessionName );
	}
    
    protected boolean execute(StoredProcedureQuery query, String sessionName) {
		validation();
    	
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
		
		return query.execute();
	}
    
    protected int executeUpdate(StoredProcedureQuery query, Class<?> referenceClass) {
		validation();
    	
        ((ObjectBuildingQuery) ((QueryImpl) query).getDatabaseQuery()).setReferenceClass(referenceClass);
		
		return query.executeUpdate();
	}
    
    protected int executeUpdate(StoredProcedureQuery query) {
		
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
    	
        return executeUpdate( query, sessionName );
	}
    
    protected int executeUpdate(StoredProcedureQuery query, String sessionName) {
		validation();
    	
        ((DatabaseQuery)((QueryImpl) query).getDatabaseQuery()).setSessionName(sessionName);
		
		return query.executeUpdate();
	}
    
	/**
     * Use this method to save a new entity class ejb in the database.
     * 
     * @param entity The entity class to be saved.
     */
	public void persist(T entity){
		validation();
		
		getEntityManager().persist(interceptor(entity));
    }

    /**
     * Use this method to update the persistence entity class ejb of the database.</br>
     * If the entity class ejb is not exist, it will create one for you in database.
     * 
     * @param entity The entity class to be updated.
     */
    public T merge(T entity){
    	validation();
		
		return getEntityManager().merge(interceptor(entity));
    }

    /**
     * Use this method to remove the entity class ejb from the database.</br>
     * 
     * Note: You need to put the persistence entity class into the JPA persistence context before deletion.
     * 
     * @param entity The entity class to be removed.
     */
    public void remove( T entity ) {
    	validation();
		
		getEntityManager().remove(interceptor(entity));
    }
    
    /**
     * Copies the DAO's user and persistence unit, when set, onto the entity.
     */
    private T interceptor( T entity ) {
    	// Only non-null values overwrite the entity's own user and unit, so an entity keeps values
    	// it already carries.
    	if( !CommonUtil.isNull(judiciaryUser) ) {
    		entity.setJudiciaryUser(judiciaryUser);
    	}
    	
    	if( !CommonUtil.isNullOrEmpty(persistenceUnit) ) {
    		entity.setPersistenceUnit(persistenceUnit);
    	}
    	
    	return entity;
    }
    
    public void flush(){
    	validation();
    	
		getEntityManager().flush();
    }
    
    /**
     * Use this method to reload the ejb object.</br>
     * 
     * Note: If the entity class ejb is not in the JPA persistence context, it will result an exception.
     */
    public T refresh(T entity){
    	validation();
    	
    	// Refreshes in place and returns the same instance passed in.
    	getEntityManager().refresh(entity);
    	return entity;
    }
    
    /**
     * Use this method to find an entity class ejb by the persistence entity name and id(primary key).</br>
     * 
     * @param entityClass The persistence entity name.
     * @param primaryKey The entity id(primary key).
     * @return The entity class ejb, or null if not found.
     */
    public T find( Class<T> entityClass, Object primaryKey ) {
    	// No validation() is done for lookups by key.
    	return getEntityManager().find(entityClass, primaryKey);
    }
    
    public T find( Class<T> entityClass, Object primaryKey, Object version ) {
    	T entity = getEntityManager().find(entityClass, primaryKey);
    	// A missing row is treated as a concurrent delete, so this overload never returns null.
    	if( CommonUtil.isNull(entity) ) {
    		throw new ConcurrentException();
    	}
    	
    	if( !CommonUtil.isNull(version) ) {
	       	/**
	    	 * Version checking.
	    	 */
	    	int tsPresion = 1000000;
	    	// The stored version and the argument are both cut to millisecond precision before
	    	// comparing, because a timestamp read back from the database can carry finer nanos
	    	// than the copy the caller holds; with 123456789 nanos, (123456789/1000000)*1000000
	    	// gives 123000000.
	    	Field versionField = null;
	    	Timestamp versionTs = null;
	    	int nanos = 0;
			try {
				versionField = entityClass.getDeclaredField(COLUMN_VERSION);
				versionField.setAccessible(true);
		    	// Only a Timestamp version field is supported; any other type throws
		    	// ClassCastException, which the catch below does not handle.
		    	versionTs = (Timestamp) versionField.get(entity);
		    	nanos = versionTs.getNanos();
		    	versionTs.setNanos((nanos/tsPresion)*tsPresion);
		    	
		    	if( version instanceof Timestamp ) {
		        	Timestamp argVersionTs = (Timestamp) version;
		        	// This truncation changes the caller's Timestamp object itself, not a copy.
		        	argVersionTs.setNanos((argVersionTs.getNanos()/tsPresion)*tsPresion);
		        }
		    	
		    	OptimisticLockingPolicy policy = ((JpaEntityManager)getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entity).getOptimisticLockingPolicy();
		        // A nonzero difference means the row changed since the caller read it, so the
		        // lookup fails with ConcurrentException.
		        if( !CommonUtil.isNull(policy) && policy.getVersionDifference(version, entity, primaryKey, ((JpaEntityManager)getEntityManager().getDelegate()).getAbstractSession()) != 0 ) {
		        	throw new ConcurrentException();
		        }
		        
		        // Puts the entity's full nanos back so the managed entity keeps the value it was
		        // loaded with; versionField is always set by this point.
		        if( versionField != null ) {
		        	versionTs.setNanos(nanos);
		    		versionField.set(entity, versionTs);
		        }
			
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
				// An entity with no declared "version" field, or one that cannot be read, is
				// returned with no version check at all.
				return entity;
			}
    	}
    	
    	return entity;
    }
	
    public String getTableName( Class<?> entityClass ) {
    	String tableName = null;
    	if( !CommonUtil.isNull(entityClass) ) {
    		tableName = ((JpaEntityManager)getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entityClass).getTableName();
    	}
    	return tableName;
    }
    
    public String[] getColumnName( Class<?> entityClass, String propertyName ) {
    	String[] columnName = null;
    	if( !CommonUtil.isNull(entityClass) && !CommonUtil.isNullOrEmpty(propertyName) ) {
    		Vector<String> v = new Vector<String>();
    		// Lists every column the mapped attribute uses, so a composite mapping yields more
    		// than one name.
    		for( DatabaseField field : ((JpaEntityManager)getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entityClass).getMappingForAttributeName(propertyName).getFields() ) {
    			v.add(field.getName());
    		}
    		columnName = v.toArray(new String[0]);
    	}
    	return columnName;
    }
    
    protected void validation() {
    	// Checks apply only when no persistence unit is set; a DAO with an explicit unit skips the
    	// user and interceptor checks.
    	if( CommonUtil.isNullOrEmpty(persistenceUnit) ) {
    		if( CommonUtil.isNull(judiciaryUser) ) {
        		throw new ApplicationException(AppRuntimeMsgContentProvider.inject("APP-004: Object JudiciaryUser is not found! [Application Layer: Data Access Object]", null));
        	}
        	
    		//validation aspect is matched
        	String bo = judiciaryUser.getAppData().getValue("binessObject");
        	if( CommonUtil.isNullOrEmpty(bo) ) {
        		throw new ApplicationException(AppRuntimeMsgContentProvider.inject("APP-005: Configuration problem - 'aop:interceptor' is not well defined in context-ejb.xml [defaultBizAOP]", null));
        	}
        	//validation aspect is matched
        	String dao = judiciaryUser.getAppData().getValue("dataAccessObject");
        	if( CommonUtil.isNullOrEmpty(dao) ) {
        		throw new ApplicationException(AppRuntimeMsgContentProvider.inject("APP-006: Configuration problem - 'aop:interceptor' is not well defined in context-ejb.xml [defaultDaoAOP]", null));
        	}
    	}
    }

	public JudiciaryUser getJudiciaryUser() {
		return judiciaryUser;
	}

	public void setJudiciaryUser(JudiciaryUser judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}

	public String getPersistenceUnit() {
		return persistenceUnit;
	}

	public void setPersistenceUnit(String persistenceUnit) {
		this.persistenceUnit = persistenceUnit;
	}
	
	protected Query createNamedQuery( String name ) {
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
        
    	// Named queries are resolved from the broker's active session but executed under the first
    	// session's name.
    	DatabaseQuery query = ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getActiveSession().getQuery(name);
    	if( !CommonUtil.isNull(query) ) {
    		query.setSessionName(sessionName);
    		return ((JpaEntityManager) getEntityManager().getDelegate()).createQuery(query);	
    	}
    	return null;
	}
	
	protected Query createNativeQuery( String sql ) {
		AbstractSession session = (AbstractSession) ((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next();
        String sessionName = session.getName();
        
        DatabaseQuery query = new org.eclipse.persistence.queries.DataReadQuery();
        ((DataReadQuery)query).setResultType(4);
        ((DataReadQuery)query).setSQLString(sql);
        query.setIsUserDefined(true);
        
    	// The query was just constructed, so this branch is always taken and null is never
    	// returned.
    	if( !CommonUtil.isNull(query) ) {
    		query.setSessionName(sessionName);
    		return ((JpaEntityManager) getEntityManager().getDelegate()).createQuery(query);	
    	}
    	return null;
	}
	
	protected Object executeQuery(PLSQLStoredProcedure sp, List<?> queryArgs) {
		validation();
	
		sp.setQueryCall();
        // Runs the procedure on the first broker session with the given arguments.
        return ((AbstractSession)((JpaEntityManager) getEntityManager().getDelegate()).getSessionBroker().getSessionsByName().values().iterator().next()).executeQuery(sp.getQuery(), queryArgs);
    }
}
