/*
 * Hooks Hibernate save, flush-dirty and delete callbacks to write audit rows and stamp audit
 * fields, but only for entities whose attached user has a non-empty username; other entities fall
 * through to the default interceptor. On update it first compares the caller-held version with the
 * loaded version and rejects stale writes with ConcurrentException. logAuditTrail diffs the
 * previous and current state arrays, then persists one AuditTrail row per changed configured
 * special column plus one XML summary row. auditEntity then writes creator and updater names and
 * times into AuditEntity components, using the same timestamp as the audit rows. Configuration and
 * context come from AppResourceUtil and protected hooks that subclasses can override.
 */
package hk.dalmevo.fmk.ejb.dao.entity;

import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.AuditTrailDAO;
import hk.dalmevo.fmk.model.application.dao.AuditTrailSearchDAO;
import hk.dalmevo.fmk.model.application.dao.entity.ActivityTrail;
import hk.dalmevo.fmk.model.application.dao.entity.AuditEntity;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSearch;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.CallbackException;
import org.hibernate.EmptyInterceptor;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;

public class DefaultEntityInterceptor extends EmptyInterceptor {
    private static final long serialVersionUID = 1L;

    /**
     * Audit times formatted this way give ten digits (year, month, day, hour), parsed into
     * logDtId, so all rows logged within the same hour share one logDtId.
     */
    private static final String STR_SIMPLE_DATE_FORMAT = "yyyyMMddHH";

    private static final String EX_MISS_VERSION = "Previous version is missing!";

    private static final String EX_MISS_SEARCH_KEY = "Search key of table %s is missing!";

    /**
     * Fallback for LOGGER.AUDIT.ENABLED when the application config has no value; read by
     * isEnabled.
     */
    private static final String DEFAULT_VALUE_AUDIT_TRAIL_ENABLED = "1";

    /**
     * Fallback for LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW; read by isThrowMissSearchKeyEnabled,
     * which decides whether a table without search keys aborts logging.
     */
    private static final String DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED = "1";

    /**
     * Operation codes stored on every AuditTrail row of one callback: insert, update and delete.
     */
    private static final String OPERATION_INSERT = "I";
    
    private static final String OPERATION_UPDATE = "U";
    
    private static final String OPERATION_DELETE = "D";

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
    	// Every flushed entity must be an AbstractEntity; any other type fails here with
    	// ClassCastException.
    	AbstractEntity abstractEntity = (AbstractEntity) entity;
    	AbstractFmkJpaDAO<AuditTrail> auditTrailDAO = getAuditTrailDAO(abstractEntity);

    	if (containJudiciaryUsername(abstractEntity)) {
	        /* concurrent checking */
	        if (auditTrailDAO.isVersioned(entity.getClass())) {
	            // Position of the version property inside the state arrays, used to read and
	            // overwrite that slot.
	            int index = auditTrailDAO.getVersionProperty(entity.getClass());
	            
	            // The caller must put the version it last read on the entity before updating;
	            // without it the flush is aborted.
	            if (!containPreviousVersion(abstractEntity)) throw new RuntimeException(EX_MISS_VERSION);
	            
	            // Replacing the current version slot with the caller's version makes the check
	            // compare what the caller saw against what the session loaded: if the session
	            // loaded version 4 and the caller holds 3, the DAO reports the slot dirty and
	            // ConcurrentException is thrown.
	            if (shouldSetVersion()) currentState[index] = abstractEntity.getPreviousVersion();
	            if (isDirty(auditTrailDAO, types[index], previousState[index],
	                    currentState[index])) {
	                throw new ConcurrentException();
	            }
	        }

	        String transactionId = getTransactionId(abstractEntity);
	        
	        // Runs before auditEntity so the diff holds the caller's changes and not the stamp;
	        // the returned time is passed on so the stamp and the audit rows share one timestamp,
	        // and mustLog false means no summary row when nothing changed.
	        Date logDt = logAuditTrail(OPERATION_UPDATE, transactionId, entity, id, currentState, previousState, propertyNames, types, false);
	        
	        auditEntity(entity, id, currentState, types, logDt, false);
	        
	        // True tells Hibernate the state array was modified (version slot and audit stamp) and
	        // must be used as written.
	        return true;
    	}

    	return super.onFlushDirty(entity, id, currentState, previousState, propertyNames, types);
    }
    
    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		AbstractEntity abstractEntity = (AbstractEntity) entity;
		
    	if (containJudiciaryUsername(abstractEntity)) {
    		String transactionId = getTransactionId(abstractEntity);
    		
    		// An all-null previous state makes every non-empty property count as a change, and
    		// mustLog forces a summary row even if every property is null.
    		Date logDt = logAuditTrail(OPERATION_INSERT, transactionId, entity, id, state, new Object[state.length], propertyNames, types, true);
    		
    		// isCreate true builds a fresh AuditEntity carrying creator and creation time as well
    		// as updater fields.
    		auditEntity(entity, id, state, types, logDt, true);
    		
    		return true;
    	}

    	return super.onSave(entity, id, state, propertyNames, types);
    }

    /**
     * Collection callbacks only defer to the default; collection changes are also skipped in the
     * diff, so they are never audited.
     */
    @Override
    public void onCollectionRecreate(Object collection, Serializable key) throws CallbackException {
    	/** Do nothing */
        super.onCollectionRecreate(collection, key);
    }

    @Override
    public void onCollectionRemove(Object collection, Serializable key) throws CallbackException {
        /** Do nothing */
        super.onCollectionRemove(collection, key);
    }

    @Override
    public void onCollectionUpdate(Object collection, Serializable key) throws CallbackException {
        /** Do nothing */
        super.onCollectionUpdate(collection, key);
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		AbstractEntity abstractEntity = (AbstractEntity) entity;
		
		if (containJudiciaryUsername(abstractEntity)) {
    		
    		String transactionId = getTransactionId(abstractEntity);
    		
    		// The arrays are swapped compared with onSave: the old values are the deleted state
    		// and the new values are all null; no stamping follows because the row is being
    		// removed.
    		logAuditTrail(OPERATION_DELETE, transactionId, entity, id, new Object[state.length], state, propertyNames, types, true);
    		
    	}

        super.onDelete(entity, id, state, propertyNames, types);
    }

    @Override
    public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        return super.onLoad(entity, id, state, propertyNames, types);
    }

    private String getTableName(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO,
    		Class<?> entityClass) {
    	return auditTrailDAO.getTableName(entityClass);
    }

    private AuditTrail createAuditTrail(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, String screenId,
    		String sessionId, String tableName, Serializable id, String attributeName,
            Object previousState, Object currentState, Type type, Map<String, String> searchKeyMap,
            Date logDt, long logDtId, String username, String operation, String transactionId) {
        AuditTrail auditTrail = new AuditTrail();
        auditTrail.setEntityChanged(tableName);
        auditTrail.setAttributeChanged(attributeName);
        auditTrail.setOldValue(auditTrailDAO.toString(previousState, type, attributeName, -1));
        auditTrail.setNewValue(auditTrailDAO.toString(currentState, type, attributeName, -1));
        auditTrail.setLogDt(logDt);
        auditTrail.setLogDtId(logDtId);
        auditTrail.setUserLoginName(username);
        auditTrail.setExcludeAuditLog(true);
        auditTrail.setProjectCode(getProjectCode());
        auditTrail.setScreenId(screenId);
        auditTrail.setSessionId(sessionId);
        auditTrail.setOperation(operation);
        auditTrail.setTransactionId(transactionId);
        setSearchKeys(auditTrail, searchKeyMap);
        return auditTrail;
    }

    /**
     * Summary row: instead of one attribute with old and new values it stores the whole
     * EntityChange, serialised to XML, as the change content.
     */
    private AuditTrail createAuditTrail(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, String screenId,
    		String sessionId, String tableName, Serializable id, EntityChange ec,
            Map<String, String> searchKeyMap, Date logDt, long logDtId, String username,
            String operation, String transactionId) {
        AuditTrail auditTrail = new AuditTrail();
        auditTrail.setEntityChanged(tableName);
        String xmlContent = CommonUtil.toXMLString(ec);
        auditTrail.setChangeContent(xmlContent);
        auditTrail.setLogDt(logDt);
        auditTrail.setLogDtId(logDtId);
        auditTrail.setUserLoginName(username);
        auditTrail.setExcludeAuditLog(true);
        auditTrail.setProjectCode(getProjectCode());
        auditTrail.setScreenId(screenId);
        auditTrail.setSessionId(sessionId);
        auditTrail.setOperation(operation);
        auditTrail.setTransactionId(transactionId);
        setSearchKeys(auditTrail, searchKeyMap);
        return auditTrail;
    }

	/**
	 * Returns the audit time, or null when the entity opts out or auditing is disabled;
	 * auditEntity then takes its own time.
	 */
	private Date logAuditTrail(String operation, String transactionId, Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames,
			Type[] types, boolean mustLog) {

    	Date logDt = null;
    	
    	// Entities that are AbstractFmkEntity and report isExcludeAuditLog are skipped entirely;
    	// any other entity is audited.
    	if (!(entity instanceof AbstractFmkEntity) || !((AbstractFmkEntity) entity).isExcludeAuditLog()) {
    		if (isEnabled()) {
    			AbstractEntity abstractEntity = (AbstractEntity) entity;
    			DateFormat df = new SimpleDateFormat(STR_SIMPLE_DATE_FORMAT);

    			AbstractFmkJpaDAO<AuditTrail> auditTrailDAO = getAuditTrailDAO(abstractEntity);
    			
    			AbstractFmkJpaDAO<AuditTrailSearch> auditTrailSearchDAO = getAuditTrailSearchDAO(abstractEntity);

    			logDt = new Date();
    			long logDtId = Long.valueOf(df.format(logDt));

    			String tableName = getTableName(auditTrailDAO, entity.getClass());

    			List<AuditTrail> auditTrailList = new ArrayList<AuditTrail>();

    			Map<String, String> searchKeyMap = new HashMap<String, String>();

    			// Configured search attributes for this table, keyed by search-key slot name.
    			Map<String, AuditTrailSearch> auditTrailSearchMap = findAttributesByEntity(auditTrailSearchDAO, tableName);

    			// When the flag is on and the table has no search-key configuration, the whole
    			// flush is aborted with the table name in the message.
    			if (isThrowMissSearchKeyEnabled() && auditTrailSearchMap.isEmpty()) throw new RuntimeException(String.format(EX_MISS_SEARCH_KEY, tableName));

    			Iterator<Map.Entry<String, AuditTrailSearch>> itr = auditTrailSearchMap.entrySet()
    					.iterator();

    			while (itr.hasNext()) {
    				Map.Entry<String, AuditTrailSearch> entry = itr.next();

    				// Each slot name maps to the entity's value for the configured attribute;
    				// setSearchKeys only reads slots search_key_1 to search_key_10, so other names
    				// are ignored.
    				searchKeyMap.put(entry.getKey(),
    						auditTrailDAO.getPropertyValue(entity, entry.getValue().getAttributeName()));
    			}

    			EntityChange ec = new EntityChange();
    			ec.setEntityName(tableName);
    			// Integer ids are stored directly; any other id type is converted by the DAO from
    			// the entity class and the id.
    			if (id instanceof Integer) {
    				ec.setEntityId(Integer.valueOf(id.toString()));
    			} else {
    				ec.setEntityId(auditTrailDAO.getCompositeId(entity.getClass(), id));
    			}

    			Map<String, AttributeChange> acMap = new HashMap<String, AttributeChange>();
    			ec.setAttributeChanges(acMap);

    			boolean hasChanges = false;

    			List<String> auditTrailSpecials = getAuditTrailSpecials(tableName);

    			// Skipped properties: strings that are null or empty on both sides, every
    			// collection, and any other type that is null on both sides.
    			for (int i = 0; i < currentState.length; i++) {

    				if (types[i] instanceof StringType) {
    					if (CommonUtil.isNullOrEmpty((String) previousState[i]) && CommonUtil.isNullOrEmpty((String) currentState[i])) {
    						continue;
    					}
    				} else if (types[i] instanceof CollectionType) {
    					continue;
    				} else if (CommonUtil.isNull(previousState[i]) && CommonUtil.isNull(currentState[i])) {
    					continue;
    				}

    				if (auditTrailDAO.isDirty(types[i], previousState[i], currentState[i])) {

    					// One property can map to several columns, so each column gets its own
    					// AttributeChange, keyed by column name, with j passed as its position.
    					String[] attributeNames = auditTrailDAO.getColumnName(
		            			entity.getClass(), propertyNames[i]);

		            	for (int j=0; j<attributeNames.length; j++) {

		            		String attributeName = attributeNames[j];

		            		// Special columns are matched in lower case against the list
		            		// configured for this table; a null or empty list means only the
		            		// summary row is written.
		            		if (!CommonUtil.isNullOrEmpty(auditTrailSpecials)
		            				&& auditTrailSpecials.contains(attributeName.toLowerCase())) {
		            			AuditTrail auditTrail = createAuditTrail(auditTrailDAO, getScreenId(abstractEntity),
		            					getSessionId(abstractEntity), tableName, id, attributeName, previousState[i], currentState[i], types[i], searchKeyMap, logDt, logDtId, getJudiciaryUsername(abstractEntity), operation, transactionId);

		            			auditTrailList.add(auditTrail);
		            		}

		            		AttributeChange ac = new AttributeChange();
		            		ac.setOldValue(auditTrailDAO.toString(previousState[i], types[i], attributeName, j));
		            		ac.setNewValue(auditTrailDAO.toString(currentState[i], types[i], attributeName, j));
		            		acMap.put(attributeName, ac);
		            	}

    					hasChanges = true;
    				}
    			}

    			// Insert and delete always write a summary row; update writes one only when at
    			// least one property was dirty.
    			if (mustLog || hasChanges) {
    				auditTrailList.add(createAuditTrail(auditTrailDAO, getScreenId(abstractEntity),
    						getSessionId(abstractEntity), tableName, id, ec, searchKeyMap, logDt, logDtId,
    						getJudiciaryUsername(abstractEntity), operation, transactionId));
    			}

    			// Rows for special columns are added to the list first, so they are persisted
    			// before the summary row.
    			for (AuditTrail auditTrail : auditTrailList) {
    				auditTrailDAO.persist(auditTrail);
    			}

    			auditTrailList.clear();
    		}
    	}
    	
    	return logDt;
    }
    
    /**
     * AuditTrail and ActivityTrail rows are never stamped, so log records carry no AuditEntity
     * values from here.
     */
    private void auditEntity(Object entity, Serializable id, Object[] state, Type[] types, Date logDt, boolean isCreate) {
    	if (!(entity instanceof AuditTrail) && !(entity instanceof ActivityTrail)) {
    		
    		if (logDt == null) {
    			logDt = new Date();
    		}
    		
    		AbstractEntity abstractEntity = (AbstractEntity) entity;

	    	for (int i=0; i<state.length; i++) {
	    		// Only component properties mapped to AuditEntity are touched; on create the
	    		// component is replaced, on update the existing object is changed in place, and
	    		// both paths set last-update user and time.
	    		if (types[i].isComponentType()) {
	    			if (AuditEntity.class.equals(((ComponentType) types[i]).getComponentTuplizer().getMappedClass())) {
	    				if (isCreate) {
			    			state[i] = new AuditEntity();
			    			((AuditEntity) state[i]).setCreateBy(getJudiciaryUsername(abstractEntity));
			    			((AuditEntity) state[i]).setCreateDt(logDt);
	    				}
	    				
		    			((AuditEntity) state[i]).setLastUpdateBy(getJudiciaryUsername(abstractEntity));
		    			((AuditEntity) state[i]).setLastUpdateDt(logDt);
	    			}
	    		}
	    	}
    	}
    }

	/**
	 * Reads the global audit switch on each call, so a config change applies to the next flush.
	 */
	protected boolean isEnabled() {
		return CommonUtil.toBoolean(AppResourceUtil
				.getInstance()
				.getAppConfigData()
				.getValue("LOGGER.AUDIT.ENABLED",
						DEFAULT_VALUE_AUDIT_TRAIL_ENABLED));
	}

    /**
     * Copies the ten fixed search-key slots; a slot absent from the map leaves that field null.
     */
    private void setSearchKeys(AuditTrail auditTrail,
            Map<String, String> searchKeyMap) {
        auditTrail.setSearchKey1(searchKeyMap.get("search_key_1"));
        auditTrail.setSearchKey2(searchKeyMap.get("search_key_2"));
        auditTrail.setSearchKey3(searchKeyMap.get("search_key_3"));
        auditTrail.setSearchKey4(searchKeyMap.get("search_key_4"));
        auditTrail.setSearchKey5(searchKeyMap.get("search_key_5"));
        auditTrail.setSearchKey6(searchKeyMap.get("search_key_6"));
        auditTrail.setSearchKey7(searchKeyMap.get("search_key_7"));
        auditTrail.setSearchKey8(searchKeyMap.get("search_key_8"));
        auditTrail.setSearchKey9(searchKeyMap.get("search_key_9"));
        auditTrail.setSearchKey10(searchKeyMap.get("search_key_10"));
    }

    /**
     * A new DAO is built on each call, bound to the entity's own persistence unit, so audit rows
     * go to that unit.
     */
    protected AbstractFmkJpaDAO<AuditTrail> getAuditTrailDAO(AbstractEntity abstractEntity) {
    	return new AuditTrailDAO(abstractEntity.getPersistenceUnit());
    }

    protected AbstractFmkJpaDAO<AuditTrailSearch> getAuditTrailSearchDAO(AbstractEntity abstractEntity) {
    	return new AuditTrailSearchDAO(abstractEntity.getPersistenceUnit());
    }
    
    /**
     * Gate for every callback: with no username the interceptor does no version check, auditing or
     * stamping.
     */
    protected boolean containJudiciaryUsername(AbstractEntity abstractEntity) {
    	return !CommonUtil.isNullOrEmpty(getJudiciaryUsername(abstractEntity));
    }

    /**
     * Requires getJudiciaryUser() to be non-null; otherwise the gate itself throws
     * NullPointerException.
     */
    protected String getJudiciaryUsername(AbstractEntity abstractEntity) {
    	return abstractEntity.getJudiciaryUser().getUsername();
    }

    protected boolean containPreviousVersion(AbstractEntity abstractEntity) {
    	return !CommonUtil.isNull(abstractEntity.getPreviousVersion());
    }

    /**
     * Hook: returning false keeps Hibernate's current version value, so the check compares it with
     * the loaded one instead of with the caller's version.
     */
    protected boolean shouldSetVersion() {
    	return true;
    }

    protected String getProjectCode() {
    	return AppResourceUtil.getInstance().getProjectCode();
    }
    

	/**
	 * Screen, session and transaction ids are all taken from the user's app data and copied to
	 * every row of one callback.
	 */
	protected String getScreenId(AbstractEntity abstractEntity) {
		return abstractEntity.getJudiciaryUser().getAppData().getScreenId();
	}
	
	protected String getSessionId(AbstractEntity abstractEntity) {
		return abstractEntity.getJudiciaryUser().getAppData().getSessionId();
	}
	
	protected String getTransactionId(AbstractEntity abstractEntity) {
		return abstractEntity.getJudiciaryUser().getAppData().getTransactionId();
	}
	
	protected boolean isDirty(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, Type type, Object previousState, Object currentState) {
		return auditTrailDAO.isDirty(type, previousState, currentState);
	}
	
	/**
	 * Casts to AuditTrailSearchDAO, so an override of getAuditTrailSearchDAO must return that type
	 * unless this method is overridden too.
	 */
	protected Map<String, AuditTrailSearch> findAttributesByEntity(AbstractFmkJpaDAO<AuditTrailSearch> auditTrailSearchDAO, String tableName) {
		return ((AuditTrailSearchDAO) auditTrailSearchDAO).findAttributesByEntity(getProjectCode(), tableName);
	}
	
	/**
	 * Looks up the lower-cased table name; a table with no entry yields null, which logAuditTrail
	 * treats as no special columns.
	 */
	protected List<String> getAuditTrailSpecials(String tableName) {
		return AppResourceUtil.getInstance().getAppAuditTrailSpecial().getAuditTrailSpecials()
				.get(tableName.toLowerCase());
	}
	
	/**
	 * A true value makes a table with no configured search keys throw instead of logging rows with
	 * empty keys.
	 */
	protected boolean isThrowMissSearchKeyEnabled() {
		return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW", DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED));
	}
}
