package hk.dalmevo.fmk.ejb.dao.entity;

import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;
import hk.dalmevo.fmk.model.application.dao.AuditTrailDAO;
import hk.dalmevo.fmk.model.application.dao.entity.AuditEntity;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;
import hk.dalmevo.fmk.persistence.internal.sessions.AuditEntityChangeRecord;
import hk.dalmevo.fmk.persistence.internal.sessions.AuditEntityFieldChangeRecord;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.persistence.config.DescriptorCustomizer;
import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.DescriptorEvent;
import org.eclipse.persistence.descriptors.DescriptorEventAdapter;
import org.eclipse.persistence.descriptors.TimestampLockingPolicy;
import org.eclipse.persistence.internal.descriptors.OptimisticLockingPolicy;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.indirection.UnitOfWorkQueryValueHolder;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.DirectToFieldChangeRecord;
import org.eclipse.persistence.internal.sessions.ObjectChangeSet;
import org.eclipse.persistence.internal.sessions.ObjectReferenceChangeRecord;
import org.eclipse.persistence.mappings.AggregateMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToOneMapping;
import org.eclipse.persistence.queries.ObjectLevelModifyQuery;
import org.eclipse.persistence.sessions.DatasourceLogin;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.changesets.ChangeRecord;

/**
 * This class represents persistence logger.
 *
 */
public class DefaultEntityInterceptor 
	extends DescriptorEventAdapter 
	implements SessionCustomizer, DescriptorCustomizer{
	
	/** Constant. */
	private static final String STR_SIMPLE_DATE_FORMAT = "yyyyMMddHH";
	private static final String STR_FORMAT = "%s%s%s";
	private static final String STR_DOT = ".";
	private static final String METHOD_GET_AUDIT_ENTITY = "getAuditEntity";
	private static final String METHOD_SET_AUDIT_ENTITY = "setAuditEntity";
	private static final String ATTR_AUDIT_ENTITY = "auditEntity";
	private static final String ATTR_LAST_UPDATE_BY = "lastUpdateBy";
	private static final String ATTR_LAST_UPDATE_DT = "lastUpdateDt";
	private static final String COLUMN_CREATE_BY = "create_by";
	private static final String COLUMN_CREATE_DT = "create_dt";
	private static final String COLUMN_LAST_UPDATE_BY = "last_upd_by";
	private static final String COLUMN_LAST_UPDATE_DT = "last_upd_dt";
	private static final String EX_MISS_VERSION = "Previous version of %s is missing!";
	private static final String EX_MISS_JUDICIARY_USER = "Judiciary user of %s is missing!";
	private static final String EX_MISS_SEARCH_KEY = "Search key of table %s is missing!";
	private static final String DEFAULT_VALUE_AUDIT_TRAIL_ENABLED = "1";
	private static final String DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED = "1";
	private static final String OPERATION_INSERT = "I";
	private static final String OPERATION_UPDATE = "U";
	private static final String OPERATION_DELETE = "D";
	
	private static final String WILDCARD = "*";
		
	@Override
	public void customize(ClassDescriptor classDescriptor) throws Exception {
		/** Register persistence logger. */
		classDescriptor.getEventManager().addListener(this);
	}
	
	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void customize(Session session) throws Exception {
		// Registers this listener on every descriptor in the session, so each entity type is
		// routed through these hooks.
		for(Iterator<ClassDescriptor> itr=session.getDescriptors().values().iterator();itr.hasNext();) {
			/** Delegate. */
			this.customize(itr.next());
		}
	}
	
	/**
	 * {@inheritDoc}
	 * <p>Invoked before and only before an object is inserted. </p>
	 */
	@Override
	public void aboutToInsert(DescriptorEvent event) {
		/** Prepare. */
		AbstractEntity abstractEntity = (AbstractEntity)event.getSource();
		/** Audit entity. */
		boolean containUsername = this.containJudiciaryUsername(abstractEntity);
		// Inserts without a login name are allowed only for tables where auditing is off.
		// Otherwise they are rejected below.
		if (containUsername) {
			/** Delegate. */
			Date logDt = this.auditEntity(event,true);
			/** Log audit trail. */
			this.logAuditTrail(event,OPERATION_INSERT,logDt,true);
		}
		else {
			if (this.shouldLog(event)) {
				throw new RuntimeException(String.format(EX_MISS_JUDICIARY_USER,abstractEntity.getClass()));
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 * <p>Invoked before and only before an object is updated. </p> 
	 */
	@Override
	public void aboutToUpdate(DescriptorEvent event) {
		/** Prepare. */
		AbstractEntity abstractEntity = (AbstractEntity)event.getSource();
		/** Audit entity. */
		boolean containUsername = this.containJudiciaryUsername(abstractEntity);
		if (containUsername) {
			/** Check optimistic locking. */
			OptimisticLockingPolicy olp = event.getDescriptor().getOptimisticLockingPolicy();
			if (!CommonUtil.isNull(olp)) {
				/** Check previous version. */
				boolean containPreviousVersion = containPreviousVersion(abstractEntity);
				if (containPreviousVersion) {
					/** Check whether set version. */
					boolean isSetVersion = this.shouldSetVersion();
					if (isSetVersion) {
						/** Timestamp precision used for comparison. */
						int tsPresion = 1000000;
						/** Get previous version. */
						Timestamp previousVersion 
							= (Timestamp)((ObjectLevelModifyQuery)event.getQuery())
							.getObjectChangeSet().getChangesForAttributeNamed(((TimestampLockingPolicy)olp).getVersionMapping().getAttributeName())
							  .getOldValue();
						/** Unset precision. */
						int originalNanos = previousVersion.getNanos();
						// Truncates nanos to whole milliseconds before comparing, e.g. 123456789
						// ns becomes 123000000 ns, so a previous version held at millisecond
						// precision is not seen as older than the stored value.
						previousVersion.setNanos(originalNanos / tsPresion * tsPresion);
						/** Raise concurrent exception. */
						if (((TimestampLockingPolicy)olp).isNewerVersion(previousVersion, abstractEntity.getPreviousVersion())) {
							// Thrown when the stored version is newer than the version the caller
							// last read, meaning another update got in first. The nanos restore
							// below is skipped on this path, leaving the old value truncated.
							throw new ConcurrentException();
						}
						/** Restore precision. */
						previousVersion.setNanos(originalNanos);
					}
				}
				else {
					// Any entity whose descriptor has an optimistic locking policy must carry a
					// previous version on update, otherwise the update is refused.
					throw new RuntimeException(String.format(EX_MISS_VERSION,abstractEntity.getClass()));
				}
			}
			/** Delegate. */
			Date logDt = this.auditEntity(event,false);
			/** Log audit trail. */
			this.logAuditTrail(event,OPERATION_UPDATE,logDt,true);
		}
		else {
			if (this.shouldLog(event)) {
				throw new RuntimeException(String.format(EX_MISS_JUDICIARY_USER,abstractEntity.getClass()));
			}
		}
	}
	
	/**
	 * {@inheritDoc}.
	 * <p>Invoked before and only before an object is deleted. </p>
	 */
	@Override
	public void aboutToDelete(DescriptorEvent event) {
		/** Prepare. */
		AbstractEntity abstractEntity = (AbstractEntity)event.getSource();
		/** Delegate. */
		boolean containUsername = this.containJudiciaryUsername(abstractEntity);
		if (containUsername) {
			/** Log audit trail. */
			this.logAuditTrail(event,OPERATION_DELETE,null,true);
		}
		else {
			if (this.shouldLog(event)) {
				throw new RuntimeException(String.format(EX_MISS_JUDICIARY_USER,abstractEntity.getClass()));
			}
		}
	}
	
	/**
	 * Get table name from descriptor event.
	 * @param event
	 * @return Table name.
	 */
	private String getTableName(DescriptorEvent event) {
		ClassDescriptor classDescriptor = event.getSession().getDescriptor(event.getSource().getClass());
		/** Get table name. */
		String tableName = classDescriptor.getTableName();
		return tableName;
	}
	
	/**
	 * Create audit trail.
	 * @param auditTrailDAO
	 * @param screenId
	 * @param sessionId
	 * @param tableName
	 * @param ec
	 * @param attributeName
	 * @param oldValue
	 * @param newValue
	 * @param searchKeyMap
	 * @param logDt
	 * @param logDtId
	 * @param judiciaryId
	 * @param operation
	 * @param transactionId
	 * @param projectCode
	 * @param organisationName
	 * @param uid
	 * @return Audit trail.
	 */
	private AuditTrail createAuditTrail(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO
			,String screenId,String sessionId,String tableName
			,EntityChange ec,String attributeName
			,Object oldValue,Object newValue,Map<String,String> searchKeyMap
			,Date logDt,long logDtId,String judiciaryId
			,String operation,String transactionId,String projectCode
			,String organisationName,String uid) {
		/** Prepare audit trail. */
		AuditTrail auditTrail = new AuditTrail();
		auditTrail.setEntityChanged(tableName);
		// Per-attribute rows carry the old and new values. The summary row passes a null name and
		// carries the XML change content instead.
		if (!CommonUtil.isNullOrEmpty(attributeName)) {
			auditTrail.setAttributeChanged(attributeName);
			auditTrail.setOldValue(auditTrailDAO.toString(oldValue));
			auditTrail.setNewValue(auditTrailDAO.toString(newValue));
		}
		/** To XML string. */
		if (!CommonUtil.isNull(ec)) {
			// The summary row stores the whole change as XML; special per-attribute rows pass null
			// and skip this.
			String changeContent = CommonUtil.toXMLString(ec);
			auditTrail.setChangeContent(changeContent);
		}
		auditTrail.setLogDt(logDt);
		auditTrail.setLogDtId(logDtId);
		auditTrail.setUserLoginName(judiciaryId);
		auditTrail.setScreenId(screenId);
		auditTrail.setSessionId(sessionId);
		auditTrail.setOperation(operation);
		auditTrail.setTransactionId(transactionId);
		auditTrail.setProjectCode(projectCode);
		auditTrail.setOrganisationName(organisationName);
		auditTrail.setUid(uid);
		/** Set search keys. */
		this.setSearchKeys(auditTrail,searchKeyMap);
		/** Return. */
		return auditTrail;
	}
	
	/**
	 * Record persistence event.
	 * @param event
	 * @param operation
	 * @param logDt
	 * @param mustLog
	 */
	@SuppressWarnings("unchecked")
	private void logAuditTrail(DescriptorEvent event,String operation,Date logDt,boolean mustLog) {
		/** Prepare. */
		AbstractEntity abstractEntity = (AbstractEntity)event.getSource();
		if (this.shouldLog(event)) {
			/** Prepare. */
			DateFormat df = new SimpleDateFormat(STR_SIMPLE_DATE_FORMAT);
			AbstractFmkJpaDAO<AuditTrail> auditTrailDAO
				= this.getAuditTrailDAO(abstractEntity);
			/** Check logDt. */
			if (CommonUtil.isNull(logDt)) {
				logDt = new Date();
			}
			// Yields a numeric hour bucket, e.g. 2 March 2015 14:05 formats as "2015030214", which
			// becomes 2015030214L. It fits in a long but not in an int.
			long logDtId = Long.valueOf(df.format(logDt));
			/** Get transaction Id. */
			String transactionId = this.getTransactionId(abstractEntity);
			/** Get table name. */
			String tableName = this.getTableName(event);
			/** Delegate. */
			List<AuditTrail> auditTrailList = new ArrayList<AuditTrail>();
			Map<String,String> searchKeyMap = new HashMap<String,String>();
			/** Find attributes by entity. */
			Map<String,AuditTrailSearchCodeDTO> auditTrailSearchMap
				= this.findAttributesByEntity(abstractEntity, tableName);
			/** Check search key. */
			boolean throwMissSearchKeyEx = this.isThrowMissSearchKeyEnabled();
			if (throwMissSearchKeyEx) {
				// A null or empty search key configuration for the table aborts the write when
				// this switch is on. Note that the switch is read from the key named
				// "MISSING.ALLOW" and defaults to "1".
				if (CommonUtil.isNullOrEmpty(auditTrailSearchMap)) {
					throw new RuntimeException(String.format(EX_MISS_SEARCH_KEY,tableName));
				}
			}
			/** Get search key values. */
			if (!CommonUtil.isNull(auditTrailSearchMap)) {
				for(Iterator<Entry<String, AuditTrailSearchCodeDTO>> itr = auditTrailSearchMap.entrySet().iterator();itr.hasNext();) {
					Entry<String, AuditTrailSearchCodeDTO> entry = itr.next();
					// Keys are lowercased so they match the literal "search_key_N" names read in
					// setSearchKeys. Any key outside search_key_1 to search_key_10 is kept in the
					// map but never stored.
					searchKeyMap.put(entry.getKey().toLowerCase()
							,(String)auditTrailDAO.getPropertyValue(abstractEntity, entry.getValue().getAttributeName()));
				}
			}
			/** Record what has been changed. */
			EntityChange ec = new EntityChange();
			ec.setEntityName(tableName);
			/** Check PK. */
			if (event.getDescriptor().getPrimaryKeyFields().size() == 1) {
				/** Simple id. */
				ec.setEntityId((Serializable)((ObjectLevelModifyQuery)event.getQuery()).getPrimaryKey());
			}
			else {
				/** Composite id. */
				ec.setEntityId((Serializable)auditTrailDAO.getCompositeId(abstractEntity));
			}
			Map<String,AttributeChange> acMap = new HashMap<String,AttributeChange>();
			ec.setAttributeChanges(acMap);
			/** Flag. */
			boolean hasChanges = false;
			/** Get audit trail specials from configurations. */
			List<String> auditTrailSpecials = this.getAuditTrailSpecials(tableName);
			/** Parse change records. */
			ObjectChangeSet objectChanges
				= ((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet();
			/** Declare values. */
			String attributeName = null;
			Object newValue = null;
			Object oldValue = null;
			// Without a change set, as for a delete, every non-empty current value is logged as an
			// old value and newValue stays null.
			if (CommonUtil.isNull(objectChanges)) {
				for(DatabaseMapping mapping:event.getDescriptor().getMappings()) {
					if (mapping instanceof DirectToFieldMapping) {
						attributeName = mapping.getField().getName();
						oldValue = mapping.getAttributeValueFromObject(abstractEntity);
						// Each non-empty value sets hasChanges to true. Because handleAttributeMap
						// always returns true, the flag is never set back to false once set.
						if (!CommonUtil.isNullOrEmpty(oldValue)) {
							/** Handle audit trail special. */
							this.handleAuditTrailSpecial(auditTrailDAO
									, abstractEntity, tableName
									, attributeName, oldValue, newValue
									, searchKeyMap, logDt, logDtId
									, operation, transactionId
									, auditTrailList, auditTrailSpecials
									, this.getProjectCode());
							/** Audit change. */
							hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
						}
					}
					else if (mapping instanceof ManyToOneMapping) {
						for (DatabaseField field : mapping.getFields()) {
							attributeName = field.getName();
							// Lazy references are unwrapped so that the referenced object, not its
							// value holder, is recorded.
							if (mapping.getAttributeValueFromObject(abstractEntity) instanceof UnitOfWorkQueryValueHolder) {
								oldValue = ((UnitOfWorkQueryValueHolder) mapping.getAttributeValueFromObject(abstractEntity)).getValue();
							}
							else {
								oldValue = mapping.getAttributeValueFromObject(abstractEntity);
							}
							if (!CommonUtil.isNullOrEmpty(oldValue)) {
								/** Handle audit trail special. */
								this.handleAuditTrailSpecial(auditTrailDAO
										, abstractEntity, tableName
										, attributeName, oldValue, newValue
										, searchKeyMap, logDt, logDtId
										, operation, transactionId
										, auditTrailList, auditTrailSpecials
										, this.getProjectCode());
								/** Audit change. */
								hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
							}
						}
					}
					else if (mapping instanceof AggregateMapping) {
						for(DatabaseMapping refMapping:mapping.getReferenceDescriptor().getMappings()) {
							attributeName = refMapping.getField().getName();
							// The value is read from the embedded object rather than the entity
							// itself. A null embedded object yields a null value.
							Object embedded = mapping.getAttributeValueFromObject(abstractEntity);
							oldValue = CommonUtil.isNull(embedded) ? null : refMapping.getAttributeValueFromObject(embedded);
							if (!CommonUtil.isNullOrEmpty(oldValue)) {
								/** Handle audit trail special. */
								this.handleAuditTrailSpecial(auditTrailDAO
										, abstractEntity, tableName
										, attributeName, oldValue, newValue
										, searchKeyMap, logDt, logDtId
										, operation, transactionId
										, auditTrailList, auditTrailSpecials
										, this.getProjectCode());
								/** Audit change. */
								hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
							}
						}
					}
				}
			}
			else if (objectChanges.isNew()) {
				// For a new object, the values come from the row about to be inserted, so columns
				// set by auditEntity, such as create_by, are included.
				for(DatabaseField field:((AbstractRecord)event.getRecord()).getFields()) {
					attributeName = field.getName();
					newValue = ((AbstractRecord)event.getRecord()).getValues(field);
					if (!CommonUtil.isNullOrEmpty(newValue)) {
						/** Handle audit trail special. */
						this.handleAuditTrailSpecial(auditTrailDAO
								, abstractEntity, tableName
								, attributeName, oldValue, newValue
								, searchKeyMap, logDt, logDtId
								, operation, transactionId
								, auditTrailList, auditTrailSpecials
								, this.getProjectCode());
						/** Audit change. */
						hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
					}
				}
			}
			else {
				for(ChangeRecord record:objectChanges.getChanges()) {
					if (record instanceof DirectToFieldChangeRecord) {
						/** Get attribute name. */
						String[] attributeNames = auditTrailDAO.getColumnName(abstractEntity.getClass(), record.getAttribute());
						// Only the first column mapped to the attribute is recorded.
						attributeName = attributeNames[0];
						newValue = ((DirectToFieldChangeRecord)record).getNewValue();
						oldValue = (Object)record.getOldValue();
						// Changes where both the old and new values are null or empty are skipped,
						// so nothing is logged for them.
						if (CommonUtil.isNullOrEmpty(newValue) 
								&& CommonUtil.isNullOrEmpty(oldValue)) continue;
						/** Handle audit trail special. */
						this.handleAuditTrailSpecial(auditTrailDAO
								, abstractEntity, tableName
								, attributeName, oldValue, newValue
								, searchKeyMap, logDt, logDtId
								, operation, transactionId
								, auditTrailList, auditTrailSpecials
								, this.getProjectCode());
						/** Audit change. */
						hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
					}
					else if (record instanceof ObjectReferenceChangeRecord) {
						for(DatabaseMapping pkMap:((ObjectReferenceChangeRecord)record).getMapping().getReferenceDescriptor().getObjectBuilder().getPrimaryKeyMappings()) {
							if (pkMap instanceof DirectToFieldMapping) {
								attributeName = pkMap.getField().getName();
								// The new value is the referenced clone taken from the change set,
								// or null when the reference was cleared.
								newValue = !CommonUtil.isNull(((ObjectReferenceChangeRecord)record).getNewValue())
										?((ObjectChangeSet)((ObjectReferenceChangeRecord)record).getNewValue()).getUnitOfWorkClone()
										:null;
								oldValue = (Object)record.getOldValue();
								/** Handle audit trail special. */
								this.handleAuditTrailSpecial(auditTrailDAO
										, abstractEntity, tableName
										, attributeName, oldValue, newValue
										, searchKeyMap, logDt, logDtId
										, operation, transactionId
										, auditTrailList, auditTrailSpecials
										, this.getProjectCode());
								/** Audit change. */
								hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
							}
						}
					}
					else if (record instanceof AuditEntityChangeRecord) {
						// These records are produced by auditEntity during aboutToUpdate, which
						// runs before this method, so they hold the last_upd_by and last_upd_dt
						// changes.
						for(ChangeRecord subrecord:((AuditEntityChangeRecord)record).getChangedObject().getChanges()) {
							attributeName = ((AuditEntityFieldChangeRecord)subrecord).getColumn();
							newValue = ((AuditEntityFieldChangeRecord)subrecord).getNewValue();
							oldValue= ((AuditEntityFieldChangeRecord)subrecord).getOldValue();
							/** Handle audit trail special. */
							this.handleAuditTrailSpecial(auditTrailDAO
									, abstractEntity, tableName
									, attributeName, oldValue, newValue
									, searchKeyMap, logDt, logDtId
									, operation, transactionId
									, auditTrailList, auditTrailSpecials
									, this.getProjectCode());
							/** Audit change. */
							hasChanges = this.handleAttributeMap(auditTrailDAO,acMap, attributeName,oldValue,newValue);
						}
					}
				}
			}
			/** Must log or has changes. */
			if (mustLog || hasChanges) {
				/** Save audit trail. */
				auditTrailList.add(
						this.createAuditTrail(auditTrailDAO
								,this.getScreenId(abstractEntity),this.getSessionId(abstractEntity)
								,tableName, ec, null,null,null,searchKeyMap
								,logDt, logDtId, this.getJudiciaryUsername(abstractEntity)
								,operation, transactionId, this.getProjectCode()
								,this.getOrganisationName(abstractEntity)
								,this.getUid(abstractEntity)
								));
			}
			// Each audit row is inserted through the same session as the audited entity, so it
			// belongs to the same write.
			for (AuditTrail auditTrail : auditTrailList) {
				event.getSession().insertObject(auditTrail);
			}
			// The list is local, so clearing it only drops the references.
			auditTrailList.clear();
		}
	}

	/**
	 * Audit entity.
	 * @param event
	 * @param isCreate
	 * @return logDt
	 */
	private Date auditEntity(DescriptorEvent event,boolean isCreate) {
		/** Prepare. */
		AbstractEntity abstractEntity = (AbstractEntity)event.getSource();
		/** Check entity type. */
		Date logDt = null;
		// Audit trail rows are themselves persisted through this listener. They are excluded here
		// so they get no audit columns and no nested change record.
		if (!(abstractEntity instanceof AuditTrail)) {
			/** Get table name. */
			String table = event.getDescriptor().getTableName();
			/** Get current time. */
			logDt = new Date();
			/** Old audit entity. */
			AuditEntity oldAuditEntity = null;
			// On update, the current audit entity is read so that the change to last_upd fields
			// can be recorded below.
			if (!isCreate) {
				try {
					// The conventional getter is tried first. If that fails, the first public
					// method returning AuditEntity is used instead.
					Method method = abstractEntity.getClass().getMethod(METHOD_GET_AUDIT_ENTITY);
					oldAuditEntity = (AuditEntity)method.invoke(abstractEntity);
				} catch (Exception e) {
					/** Check methods. */
					for (Method method : abstractEntity.getClass().getMethods()) {
						if (AuditEntity.class.equals(method.getReturnType())) {
							try {
								oldAuditEntity = (AuditEntity)method.invoke(abstractEntity);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							break;
						}
					}
				}
			}
			/** Set audit trace fields. */
			else {
				/** Prepare auditEntity. */
				AuditEntity newAuditEntity = new AuditEntity();
				/** Set into event. */
				event.getRecord().put(String.format(STR_FORMAT,table,STR_DOT,COLUMN_CREATE_BY),this.getJudiciaryUsername(abstractEntity));
				// The values are written directly into the outgoing row, keyed as "table.column",
				// because the entity change has already been computed at this point.
				event.getRecord().put(String.format(STR_FORMAT,table,STR_DOT,COLUMN_CREATE_DT),logDt);
				/** Set into entity. */
				newAuditEntity.setCreateBy(this.getJudiciaryUsername(abstractEntity));
				newAuditEntity.setCreateDt(logDt);
				newAuditEntity.setLastUpdateBy(this.getJudiciaryUsername(abstractEntity));
				newAuditEntity.setLastUpdateDt(logDt);
				
				try {
					/** Assign Audit entity. */
					Method method = abstractEntity.getClass().getMethod(METHOD_SET_AUDIT_ENTITY, AuditEntity.class);
					// The new audit entity is stored on the object as well, so that the in-memory
					// state matches the row.
					method.invoke(abstractEntity, newAuditEntity);
				} catch (Exception e) {
					/** Check methods. */
					for (Method method : abstractEntity.getClass().getMethods()) {
						// If the conventional setter is missing, the fallback uses the first
						// public method whose first parameter is AuditEntity.
						if (method.getParameterTypes().length > 0
								&& AuditEntity.class.equals(method.getParameterTypes()[0])) {
							try {
								/** Assign Audit entity. */
								method.invoke(abstractEntity, newAuditEntity);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							break;
						}
					}
				}
			}
			/** update the record */
			event.getRecord().put(String.format(STR_FORMAT,table,STR_DOT,COLUMN_LAST_UPDATE_BY),this.getJudiciaryUsername(abstractEntity));
			// Both insert and update stamp last_upd_by and last_upd_dt in the row with the same
			// logDt that is returned to the caller.
			event.getRecord().put(String.format(STR_FORMAT,table,STR_DOT,COLUMN_LAST_UPDATE_DT),logDt);
			/** Record change when an old audit entity exists. */ 
			if (!CommonUtil.isNull(oldAuditEntity)) {
				/** Audit trail entity changes. */
				ObjectChangeSet changeSet = new ObjectChangeSet();
				changeSet.setDescriptor(new ClassDescriptor());
				AuditEntityChangeRecord changeRecords = new AuditEntityChangeRecord();
				/** Locate audit entity field. */
				Field field = null;
				try {
					field = abstractEntity.getClass().getDeclaredField(ATTR_AUDIT_ENTITY);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if (CommonUtil.isNull(field)) {
					for(Field f : abstractEntity.getClass().getDeclaredFields()) {
						// This fallback also accepts a field declared as a supertype of
						// AuditEntity, such as Object.
						if (f.getType().isAssignableFrom(AuditEntity.class)) {
							field = f;
							break;
						}
					}
				}
				/** Change: LAST_UPD_BY */
				AuditEntityFieldChangeRecord changeRecord = new AuditEntityFieldChangeRecord();
				// Who made the change is recorded only when it differs, while the date change is
				// always recorded.
				if (!this.getJudiciaryUsername(abstractEntity).equals(oldAuditEntity.getLastUpdateBy())) {
					changeRecord.setColumn(COLUMN_LAST_UPDATE_BY);
					changeRecord.setAttribute(ATTR_LAST_UPDATE_BY);
					changeRecord.setNewValue(this.getJudiciaryUsername(abstractEntity));
					changeRecord.setOldValue(oldAuditEntity.getLastUpdateBy());
					changeSet.addChange(changeRecord);
				}
				/** Change: LAST_UPD_DT */
				changeRecord = new AuditEntityFieldChangeRecord();
				changeRecord.setColumn(COLUMN_LAST_UPDATE_DT);
				changeRecord.setAttribute(ATTR_LAST_UPDATE_DT);
				changeRecord.setNewValue(logDt);
				changeRecord.setOldValue(oldAuditEntity.getLastUpdateDt());
				changeSet.addChange(changeRecord);
				changeSet.setClassType(AuditEntity.class);
				// The code assumes that one of the two lookups above found a field; otherwise this
				// line fails with a null.
				changeRecords.setAttribute(field.getName());
				changeRecords.setMapping(event.getClassDescriptor().getMappingForAttributeName(field.getName()));
				changeRecords.setChangedObject(changeSet);
				changeRecords.setOldValue(oldAuditEntity);
				// Attaching the synthetic record to the query's change set is what makes
				// logAuditTrail pick it up in its AuditEntityChangeRecord branch.
				changeRecords.setOwner(((ObjectLevelModifyQuery)event.getQuery()).getObjectChangeSet());
				((ObjectLevelModifyQuery)event.getQuery()).getObjectChangeSet().addChange(changeRecords);
			}
		}
		/** Return. */
		return logDt;
	}
	
	/**
	 * Check customization enabled status.
	 * @return enabled or not.
	 */
	protected boolean isEnabled() {
		return CommonUtil.toBoolean(AppResourceUtil.getInstance()
				.getAppConfigData().getValue("LOGGER.AUDIT.ENABLED", DEFAULT_VALUE_AUDIT_TRAIL_ENABLED));
	}
	
	/**
	 * Set search keys.
	 * @param auditTrail Audit trail;
	 * @param searchKeyMap Search key map.
	 */
	private void setSearchKeys(AuditTrail auditTrail, Map<String,String> searchKeyMap) {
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
	 * Handle audit trail special.
	 * @param auditTrailDAO Audit trail DAO.
	 * @param abstractEntity Abstract entity.
	 * @param tableName table name.
	 * @param attributeName Attribute name.
	 * @param oldValue Old value.
	 * @param newValue New value.
	 * @param searchKeyMap Search key map.
	 * @param logDt Log date time.
	 * @param logDtId Log date time id.
	 * @param operation Operation.
	 * @param transactionId Transaction id.
	 * @param auditTrailList Audit trail list.
	 * @param auditTrailSpecials Audit trail specials.
	 * @param projectCode project code.
	 */
	private void handleAuditTrailSpecial(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO
			, AbstractEntity abstractEntity, String tableName
			, String attributeName, Object oldValue, Object newValue
			, Map<String, String> searchKeyMap, Date logDt, long logDtId
			, String operation, String transactionId
			, List<AuditTrail> auditTrailList, List<String> auditTrailSpecials
			, String projectCode) {
		// Special rows are created only for columns listed in the table's configuration, and the
		// match is case-insensitive on the column name.
		if (!CommonUtil.isNullOrEmpty(auditTrailSpecials)
				&& auditTrailSpecials.contains(attributeName.toLowerCase())) {
			AuditTrail auditTrail = this.createAuditTrail(auditTrailDAO
					,this.getScreenId(abstractEntity),this.getSessionId(abstractEntity)
					,tableName,null,attributeName,oldValue,newValue
					,searchKeyMap,logDt, logDtId, this.getJudiciaryUsername(abstractEntity)
					,operation, transactionId, projectCode
					,this.getOrganisationName(abstractEntity)
					,this.getUid(abstractEntity));
			auditTrailList.add(auditTrail);
		}
	}
	
	/**
	 * Handle attribute map.
	 * @param auditTrailDAO 
	 * @param acMap
	 * @param attributeName
	 * @param oldValue
	 * @param newValue
	 * @return
	 */
	private boolean handleAttributeMap(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, Map<String,AttributeChange> acMap
			, String attributeName, Object oldValue, Object newValue) {
		/** Put audit trail. */
		AttributeChange ac = new AttributeChange();
		ac.setOldValue(auditTrailDAO.toString(oldValue));
		ac.setNewValue(auditTrailDAO.toString(newValue));
		// A later change to the same column name overwrites the earlier entry.
		acMap.put(attributeName,ac);
		/** Return. */
		return true;
	}
	
	/**
	 * Get audit trail DAO instance.
	 * @param abstractEntity abstract entity.
	 * @return Audit trail DAO.
	 */
	protected AbstractFmkJpaDAO<AuditTrail> getAuditTrailDAO(AbstractEntity abstractEntity) {
		return new AuditTrailDAO(abstractEntity.getPersistenceUnit());
	}
	
	/**
	 * Check whether it contains Judiciary username.
	 * @param abstractEntity abstract entity.
	 * @return contains or not.
	 */
	protected boolean containJudiciaryUsername(AbstractEntity abstractEntity) {
		return !CommonUtil.isNullOrEmpty(this.getJudiciaryUsername(abstractEntity));
	}
	
	/**
	 * Get Judiciary username.
	 * @param abstractEntity abstract entity.
	 * @return Judiciary username.
	 */
	protected String getJudiciaryUsername(AbstractEntity abstractEntity) {
		// This assumes every entity carries a judiciary user. A missing user would fail here
		// rather than return null.
		return (String)abstractEntity.getJudiciaryUser().getInternalUserProperty("LOGIN_NAME");
	}
	
	/**
	 * Get user's organization name.
	 * @param abstractEntity abstract entity.
	 * @return Organization name.
	 */
	protected String getOrganisationName(AbstractEntity abstractEntity){
		return (String)getUserProperty(abstractEntity,"ORGANISATION_NAME");
	}
	
	/**
	 * Check whether it contains previous version or not.
	 * @param abstractEntity abstract entity.
	 * @return contains or not.
	 */
	protected boolean containPreviousVersion(AbstractEntity abstractEntity) {
		return !CommonUtil.isNull(abstractEntity.getPreviousVersion());
	}
	
	/**
	 * Check whether it should set version or not.
	 * @return set version or not.
	 */
	protected boolean shouldSetVersion() {
		return true;
	}

	/**
	 * Get project code.
	 * @return Project code.
	 */
	protected String getProjectCode() {
		return AppResourceUtil.getInstance().getProjectCode();
	}
	
	/**
	 * Get screen Id.
	 * @param abstractEntity abstract entity.
	 * @return Screen Id.
	 */
	protected String getScreenId(AbstractEntity abstractEntity){
		return abstractEntity.getJudiciaryUser().getAppData().getScreenId();
	}
	
	/**
	 * Get session Id.
	 * @param abstractEntity abstract entity.
	 * @return Session Id.
	 */
	protected String getSessionId(AbstractEntity abstractEntity){
		return abstractEntity.getJudiciaryUser().getAppData().getSessionId();
	}
	
	/**
	 * Get transaction Id.
	 * @param abstractEntity abstract entity.
	 * @return Transaction Id.
	 */
	protected String getTransactionId(AbstractEntity abstractEntity){
		return abstractEntity.getJudiciaryUser().getAppData().getTransactionId();
	}

	/**
	 * Find attributes by specific entity.
	 * @param entity Entity.
	 * @param tableName Table name.
	 * @return Attributes with code.
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, AuditTrailSearchCodeDTO> findAttributesByEntity(AbstractEntity entity,String tableName) {
		return (Map<String, AuditTrailSearchCodeDTO>)AppResourceUtil.getInstance().getAppAuditTrailSearch().
				getAuditTrailSearches().get(tableName.toLowerCase());
	}
	
	/**
	 * Get audit trail specials from configuration.
	 * @param tableName Table name.
	 * @return Audit trail specials.
	 */
	@SuppressWarnings("unchecked")
	protected List<String> getAuditTrailSpecials(String tableName) {
		return (List<String>)AppResourceUtil.getInstance().getAppAuditTrailSpecial().
				getAuditTrailSpecials().get(tableName.toLowerCase());
	}
	
	/**
	 * Whether we should enable throw missing search key exception.
	 * @return Enable or not.
	 */
	protected boolean isThrowMissSearchKeyEnabled() {
		return CommonUtil.toBoolean(AppResourceUtil.getInstance()
				.getAppConfigData().getValue("LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW", DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED));
	}
	
	/**
	 * Get uid.
	 * @param abstractEntity abstract entity.
	 * @return UID.
	 */
	protected String getUid(AbstractEntity abstractEntity){
		return (String)getUserProperty(abstractEntity, "UID");
	}
	
	/**
	 * Get user property.
	 * @param entity Entity.
	 * @param property Property.
	 * @return Object Object.
	 */
	private Object getUserProperty(AbstractEntity entity,String property) {
		String userType = entity.getJudiciaryUser().getUserType();
		// INTU and JJOU users read internal properties and EXTU users read external ones. Any
		// other type yields null, so the organisation and uid are left empty.
		if ("INTU".equals(userType) 
				|| "JJOU".equals(userType)) {
			return  entity.getJudiciaryUser().getInternalUserProperty(property);
		}else if("EXTU".equals(userType)) {
			/** Get external user's property. */
			return entity.getJudiciaryUser().getExternalUserProperty(property);
		}
		else {
			/** Other types of user have no user properties. */
			return null;
		}
	}
	
	/**
	 * Get exclusive entities.
	 * @param datasourceName Datasource name.
	 * @return
	 */
	protected List<String> getExclusiveEntities(String datasourceName) {
		return AppResourceUtil.getInstance().getAppAuditTrailCfg().getValue(datasourceName);
	}
	
	/**
	 * Check whether we should log audit trail.
	 * @param event
	 * @return Should or not.
	 */
	private boolean shouldLog(DescriptorEvent event){
		/** Declare: the audit trail's own rows, inserted by logAuditTrail, are not logged. */
		boolean flag = !(event.getSource() instanceof AuditTrail);
		/** Check enabled. */
		if (flag && this.isEnabled()) {
			/** Get datasource name. */
			String datasourceName = ((DatasourceLogin)event.getQuery().getExecutionSession().getDatasourceLogin()).getConnector().getConnectionDetails();
			/** Get table name. */
			String tableName = this.getTableName(event);
			/** Get exclusive entities. */
			List<String> exclusiveEntities = this.getExclusiveEntities(datasourceName);
			/** Check entities. */
			if (CommonUtil.isNullOrEmpty(exclusiveEntities)){
				/** Enabled. */
			}
			else {
				/** Check size. */
				if(exclusiveEntities.size() == 1 && WILDCARD.equals(exclusiveEntities.get(0))) {
					/** One asterisk represents disabled. */
					flag = false;
				}
				else {
					/** Find exclusive entity. */
					for(String entity:exclusiveEntities) {
						// Table names are matched without regard to case.
						if (tableName.equalsIgnoreCase(entity)) {
							flag = false;
							break;
						}
					}
				}
			}
		}
		else {
			/** Disabled. */
			flag = false;
		}
		/** Return. */
		return flag;
	}
	
}
