/*
 * Stamps create and update audit columns into the outgoing row and writes audit-trail rows for
 * each insert, update and delete of entities whose user has a non-empty username. EclipseLink
 * calls the aboutTo* hooks. Insert and update first run auditEntity, which fills the row, then
 * logAuditTrail. logAuditTrail reads the query's change set or row and inserts FmkAuditTrail rows
 * through the event's session. Update also compares the client's previous version with the stored
 * timestamp version before anything is written. Protected hooks read user data and configuration,
 * so subclasses can replace those sources.
 */
package hk.dalmevo.fmk.ejb.dao.entity;

import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.FmkAuditTrailDAO;
import hk.dalmevo.fmk.model.application.dao.FmkAuditTrailSearchDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkActivityTrail;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrail;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSearch;
import hk.dalmevo.fmk.persistence.internal.sessions.AuditEntityChangeRecord;
import hk.dalmevo.fmk.persistence.internal.sessions.AuditEntityFieldChangeRecord;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.changesets.ChangeRecord;

/**
 * One instance acts as customizer and as listener for many descriptors; all its fields are static
 * constants, so no per-entity state is kept between events.
 */
public class DefaultFmkEntityInterceptor extends DescriptorEventAdapter
        implements SessionCustomizer, DescriptorCustomizer {

	/**
	 * Hour-level pattern used to derive the numeric logDtId, so every event within the same clock
	 * hour shares one logDtId value.
	 */
	private static final String STR_SIMPLE_DATE_FORMAT = "yyyyMMddHH";
	/**
	 * Joins a table name, STR_DOT and a column name into a qualified row key, e.g. table ORDERS
	 * and create_by give "ORDERS.create_by".
	 */
	private static final String STR_FORMAT = "%s%s%s";
	private static final String STR_DOT = ".";

	/**
	 * Tried first by reflection; when lookup or invocation fails, auditEntity falls back to any
	 * public method with a FmkAuditEntity return or parameter type.
	 */
	private static final String METHOD_GET_AUDIT_ENTITY = "getAuditEntity";
	private static final String METHOD_SET_AUDIT_ENTITY = "setAuditEntity";

	private static final String ATTR_AUDIT_ENTITY = "auditEntity";
	private static final String ATTR_LAST_UPDATE_BY = "lastUpdateBy";
	private static final String ATTR_LAST_UPDATE_DT = "lastUpdateDt";

	/**
	 * Column names written into event.getRecord(); insert stamps all four, update stamps only the
	 * last_update pair.
	 */
	private static final String COLUMN_CREATE_BY = "create_by";
	private static final String COLUMN_CREATE_DT = "create_dt";
	private static final String COLUMN_LAST_UPDATE_BY = "last_update_by";
	private static final String COLUMN_LAST_UPDATE_DT = "last_update_dt";

	private static final String EX_MISS_VERSION = "Previous version is missing!";
	private static final String EX_MISS_SEARCH_KEY = "Search key of table %s is missing!";
	/**
	 * Passed as the fallback to getValue when the configuration key is absent.
	 */
	private static final String DEFAULT_VALUE_AUDIT_TRAIL_ENABLED = "1";
	private static final String DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED = "1";
	/**
	 * Operation code stored on every audit row built for the event.
	 */
	private static final String OPERATION_INSERT = "I";
    private static final String OPERATION_UPDATE = "U";
    private static final String OPERATION_DELETE = "D";

	@Override
	public void customize(ClassDescriptor descriptor) throws Exception {
		// Adds this shared instance as a listener, so the aboutTo* hooks fire for every object of
		// that descriptor.
		descriptor.getEventManager().addListener(this);
	}

	@Override
	public void customize(Session session) throws Exception {
		// Registers on every descriptor in the session, including FmkAuditTrail itself, so the
		// rows this class inserts also raise events here.
		for (ClassDescriptor descriptor : session.getDescriptors().values()) {
			customize(descriptor);
		}
	}

	@Override
	public void aboutToInsert(DescriptorEvent event) {
		// Assumes every event source is an AbstractEntity; a source of another class fails this
		// cast.
		final AbstractEntity entity = (AbstractEntity) event.getSource();
		// Events for entities without a username skip both column stamping and audit logging.
		if (containJudiciaryUsername(entity)) {
			String transactionId = getTransactionId(entity);
            // auditEntity runs first because it puts create and update columns into the row, and
            // logAuditTrail's insert branch reads them back from that row. The returned time makes
            // the stamps and the audit log time match.
            final Date logDt = auditEntity(event, true);
			logAuditTrail(event, OPERATION_INSERT, logDt, transactionId, true);
		}
	}

	@Override
	public void aboutToUpdate(DescriptorEvent event) {
        final AbstractEntity entity = (AbstractEntity) event.getSource();
        if (containJudiciaryUsername(entity)) {
            // A null policy means the descriptor has no optimistic locking, so the version check
            // is skipped.
            OptimisticLockingPolicy policy = event.getDescriptor().getOptimisticLockingPolicy();
            if (!CommonUtil.isNull(policy)) {
                // With locking on, the entity must carry the version the client loaded, or the
                // update fails.
                if (!containPreviousVersion(entity)) {
                    throw new RuntimeException(EX_MISS_VERSION);
                }
                // Assumes a TimestampLockingPolicy. It takes the version attribute's old value
                // from the change set and asks whether it is newer than the client's previous
                // version. A true result means another writer has saved since the client loaded.
                boolean newVerson = ((TimestampLockingPolicy) policy).isNewerVersion(((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet().getChangesForAttributeNamed(((TimestampLockingPolicy) policy).getVersionMapping().getAttributeName()).getOldValue(), entity.getPreviousVersion());

                if (newVerson) {
                    throw new ConcurrentException();
                }
            }
            String transactionId = getTransactionId(entity);
            // auditEntity(false) also adds an AuditEntityChangeRecord to the query's change set,
            // which logAuditTrail's update branch then logs.
            final Date logDt = auditEntity(event, false);
            logAuditTrail(event, OPERATION_UPDATE, logDt, transactionId, true);
        }
	}

	@Override
	public void aboutToDelete(DescriptorEvent event) {
        final AbstractEntity entity = (AbstractEntity) event.getSource();
        if (containJudiciaryUsername(entity)) {
            String transactionId = getTransactionId(entity);
            // Deletes skip column stamping, so logDt is null and logAuditTrail takes the current
            // time.
            logAuditTrail(event, OPERATION_DELETE, null, transactionId, true);
        }
    }

	private String getTableName(AbstractFmkJpaDAO<FmkAuditTrail> auditTrailDAO,
            final Class<?> entityClass) {
		return auditTrailDAO.getTableName(entityClass);
	}

	/**
	 * Builds one audit row in one of two forms. With an attributeName it holds that attribute's
	 * old and new values as strings. With an entityChange it holds the XML of the whole change
	 * instead.
	 */
	private FmkAuditTrail createAuditTrail(AbstractFmkJpaDAO<FmkAuditTrail> auditTrailDAO,
            String screenId, String sessionId, String tableName, EntityChange entityChange,
            String attributeName, Object oldValue, Object newValue,
            final Map<String, String> searchKeyMap, final Date logDt, final long logDtId,
            String username, String operation, String transactionId) {
		final FmkAuditTrail auditTrail = new FmkAuditTrail();

		auditTrail.setEntityChanged(tableName);
		if (!CommonUtil.isNullOrEmpty(attributeName)) {
			auditTrail.setAttributeChanged(attributeName);
            auditTrail.setOldValue(auditTrailDAO.toString(oldValue));
            auditTrail.setNewValue(auditTrailDAO.toString(newValue));
		}
		if (!CommonUtil.isNull(entityChange)) {
            String str = CommonUtil.toXMLString(entityChange);
            auditTrail.setChangeContent(str);
		}

		auditTrail.setLogDt(logDt);
		auditTrail.setLogDtId(logDtId);

		auditTrail.setUserLoginName(username);
		// Marks the row itself as excluded, so inserting it does not start another round of audit
		// logging.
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
     * Collects search keys, builds an EntityChange from the change set or row, and adds
     * per-attribute rows for configured special columns. It then inserts one summary row plus any
     * special rows through the event's session.
     */
    private void logAuditTrail(DescriptorEvent event, final String operation,
            Date logDt, String transactionId, boolean mustLog) {
		final AbstractEntity entity = (AbstractEntity) event.getSource();
		// Entities flagged excludeAuditLog, such as rows built by createAuditTrail, return here.
		if ((entity instanceof AbstractFmkEntity)
		        && ((AbstractFmkEntity) entity).isExcludeAuditLog()) {
			return;
		}
		if (!isEnabled()) {
			return;
		}
		// A local SimpleDateFormat is used because that class is not safe to share between
		// threads.
		final DateFormat dateFormat = new SimpleDateFormat(STR_SIMPLE_DATE_FORMAT);
		final AbstractFmkJpaDAO<FmkAuditTrail> auditTrailDAO = getAuditTrailDAO(entity);
        final AbstractFmkJpaDAO<FmkAuditTrailSearch> auditTrailSearchDAO
                = getAuditTrailSearchDAO(entity);
		if (CommonUtil.isNull(logDt)) {
			logDt = new Date();
		}
		// The yyyyMMddHH text parses as a ten-digit long, e.g. year Y, month 03, day 05, hour 14
		// gives Y030514.
		final long logDtId = Long.valueOf(dateFormat.format(logDt));
		final String tableName = getTableName(auditTrailDAO, entity.getClass());
		final List<FmkAuditTrail> auditTrailList = new ArrayList<FmkAuditTrail>();
		final Map<String, String> searchKeyMap = new HashMap<String, String>();
        // Maps search-key column names (e.g. search_key_1) to configured entity attributes for
        // this table and project; setSearchKeys later reads these names.
        final Map<String, FmkAuditTrailSearch> auditTrailSearchMap =
                findAttributesByEntity(auditTrailSearchDAO, tableName);
		// When the configuration flag is on, a table with no configured search keys cannot be
		// audited.
		if (isThrowMissSearchKeyEnabled() && auditTrailSearchMap.isEmpty()) {
            throw new RuntimeException(String.format(EX_MISS_SEARCH_KEY, tableName));
		}
		String attributeName = null;
		Object newValue = null;
		Object oldValue = null;

        // Each configured key is resolved to the entity's current value of its attribute through
        // the DAO.
        for (Iterator<Map.Entry<String, FmkAuditTrailSearch>> it
                = auditTrailSearchMap.entrySet().iterator(); it.hasNext();) {
            final Map.Entry<String, FmkAuditTrailSearch> entry = it.next();
            searchKeyMap.put(entry.getKey(), auditTrailDAO.getPropertyValue(entity,
                    entry.getValue().getAttributeName()));
		}
        final EntityChange entityChange = new EntityChange();
		entityChange.setEntityName(tableName);
		// A single key column takes the id from the query; composite keys are assembled by the DAO
		// from the entity.
		if (1 == event.getDescriptor().getPrimaryKeyFields().size()) {
			entityChange.setEntityId((Serializable) ((ObjectLevelModifyQuery) event.getQuery()).getPrimaryKey());
		} else {
            entityChange.setEntityId((Serializable) auditTrailDAO.getCompositeId(entity));
		}
		final Map<String, AttributeChange> attributeChangeMap = new HashMap<String, AttributeChange>();
		entityChange.setAttributeChanges(attributeChangeMap);

		boolean hasChanges = false;
		final List<String> auditTrailSpecials = getAuditTrailSpecials(tableName);

		// Three sources of values follow: no change set (walk all mappings), a new object (walk
		// the insert row) and an existing object (walk the change records).
		final ObjectChangeSet objectChanges = ((ObjectLevelModifyQuery) event.getQuery())
				.getObjectChangeSet();

		// With no change set, current values are logged as oldValue and newValue stays null; empty
		// values are skipped.
		if (CommonUtil.isNull(objectChanges)) {
			for (DatabaseMapping mapping : event.getDescriptor().getMappings()) {

				if (mapping instanceof DirectToFieldMapping) {
					// The column name, not the Java attribute name, keys the change.
					attributeName = mapping.getField().getName();
					oldValue = mapping.getAttributeValueFromObject(entity);

					if (!CommonUtil.isNullOrEmpty(oldValue)) {
                        handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                                oldValue, newValue, searchKeyMap, logDt, logDtId,
                                operation, transactionId, auditTrailList, auditTrailSpecials);
                        hasChanges = handleAttributeMap(auditTrailDAO,
                                attributeChangeMap, attributeName, oldValue, newValue);
					}

				} else if (mapping instanceof ManyToOneMapping) {
					// Each foreign-key field of the relation is logged with the referenced object
					// as value, unwrapped first when it sits in a lazy value holder.
					for (DatabaseField field : mapping.getFields()) {
						attributeName = field.getName();
                        if (mapping.getAttributeValueFromObject(entity)
                                instanceof UnitOfWorkQueryValueHolder) {
                            oldValue = ((UnitOfWorkQueryValueHolder) mapping
                                    .getAttributeValueFromObject(entity)).getValue();
						} else {
							oldValue = mapping.getAttributeValueFromObject(entity);
						}
						if (!CommonUtil.isNullOrEmpty(oldValue)) {
                            handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                                    oldValue, newValue, searchKeyMap, logDt, logDtId,
                                    operation, transactionId, auditTrailList, auditTrailSpecials);
                            hasChanges = handleAttributeMap(auditTrailDAO,
                                    attributeChangeMap, attributeName, oldValue, newValue);
						}
					}

				} else if (mapping instanceof AggregateMapping) {
					DatabaseMapping refMapping;
					for (Iterator iterator = mapping.getReferenceDescriptor().getMappings()
							.iterator(); iterator.hasNext();) {
						refMapping = (DatabaseMapping) iterator.next();

						attributeName = refMapping.getField().getName();

						// A null embedded object yields null for every one of its columns, so they
						// are all skipped.
						oldValue = CommonUtil.isNull(mapping.getAttributeValueFromObject(entity)) ? null
								: refMapping.getAttributeValueFromObject(
								mapping.getAttributeValueFromObject(entity));

						if (!CommonUtil.isNullOrEmpty(oldValue)) {
                            handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                                    oldValue, newValue, searchKeyMap, logDt, logDtId,
                                    operation, transactionId, auditTrailList, auditTrailSpecials);
                            hasChanges = handleAttributeMap(auditTrailDAO,
                                    attributeChangeMap, attributeName, oldValue, newValue);
						}
					}
				}
			}
		} else if (objectChanges.isNew()) {
			// The row already holds the audit columns put in by auditEntity, so the stamps are
			// logged with the rest; oldValue stays null here.
			for (DatabaseField field : ((AbstractRecord) event.getRecord()).getFields()) {
				attributeName = field.getName();
				newValue = ((AbstractRecord) event.getRecord()).getValues(field);
				if (!CommonUtil.isNullOrEmpty(newValue)) {
                    handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                            oldValue, newValue, searchKeyMap, logDt, logDtId,
                            operation, transactionId, auditTrailList, auditTrailSpecials);
                    hasChanges = handleAttributeMap(auditTrailDAO,
                            attributeChangeMap, attributeName, oldValue, newValue);
				}
			}
		} else {
			for (ChangeRecord record : objectChanges.getChanges()) {

				if (record instanceof DirectToFieldChangeRecord) {
					// Translates the attribute into its column names; only the first is used.
					String[] attributeNames = auditTrailDAO.getColumnName(entity.getClass(),
							record.getAttribute());
					attributeName = attributeNames[0];
					newValue = ((DirectToFieldChangeRecord) record).getNewValue();
					oldValue = record.getOldValue();
					// A change from empty to empty carries nothing worth logging.
					if (CommonUtil.isNullOrEmpty(newValue) && CommonUtil.isNullOrEmpty(oldValue)) {
						continue;
					}
                    handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                            oldValue, newValue, searchKeyMap, logDt, logDtId,
                            operation, transactionId, auditTrailList, auditTrailSpecials);
                    hasChanges = handleAttributeMap(auditTrailDAO, attributeChangeMap,
                            attributeName, oldValue, newValue);

				} else if (record instanceof ObjectReferenceChangeRecord) {
					// One entry per direct primary-key mapping of the referenced descriptor.
					// newValue is the referenced object's working clone, or null when the
					// reference was cleared.
					for (DatabaseMapping pkMap : ((ObjectReferenceChangeRecord) record).getMapping()
							.getReferenceDescriptor().getObjectBuilder().getPrimaryKeyMappings()) {
						if (pkMap instanceof DirectToFieldMapping) {
							attributeName = pkMap.getField().getName();

							newValue = CommonUtil.isNull(((ObjectReferenceChangeRecord) record).getNewValue()) ? null
									: ((ObjectChangeSet) ((ObjectReferenceChangeRecord) record)
									.getNewValue()).getUnitOfWorkClone();
							oldValue = record.getOldValue();

                            handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                                    oldValue, newValue, searchKeyMap, logDt, logDtId,
                                    operation, transactionId, auditTrailList, auditTrailSpecials);
                            hasChanges = handleAttributeMap(auditTrailDAO,
                                    attributeChangeMap, attributeName, oldValue, newValue);
						}
					}
				} else if (record instanceof AuditEntityChangeRecord) {
					// Records of this type come from auditEntity, and their sub-records already
					// carry column names.
					for (ChangeRecord subrecord : ((AuditEntityChangeRecord) record)
							.getChangedObject().getChanges()) {
						attributeName = ((AuditEntityFieldChangeRecord) subrecord).getColumn();
						newValue = ((AuditEntityFieldChangeRecord) subrecord).getNewValue();
						oldValue = ((AuditEntityFieldChangeRecord) subrecord).getOldValue();

                        handleAuditTrailSpecial(auditTrailDAO, entity, tableName, attributeName,
                                oldValue, newValue, searchKeyMap, logDt, logDtId,
                                operation, transactionId, auditTrailList, auditTrailSpecials);
                        hasChanges = handleAttributeMap(auditTrailDAO,
                                attributeChangeMap, attributeName, oldValue, newValue);
					}
				}
			}
		}

		// All three callers pass mustLog as true, so a summary row is written whenever the early
		// returns above are passed.
		if (mustLog || hasChanges) {
			auditTrailList.add(createAuditTrail(auditTrailDAO, getScreenId(entity),
					getSessionId(entity), tableName, entityChange, null, null, null,
                    searchKeyMap, logDt, logDtId, getJudiciaryUsername(entity),
                    operation, transactionId));
		}
		for (FmkAuditTrail auditTrail : auditTrailList) {
			// Inserted through the session that raised the event, after any special rows gathered
			// above.
			event.getSession().insertObject(auditTrail);
		}
		auditTrailList.clear();
	}

    /**
     * Returns the time used for the stamps, or null for audit and activity trail entities, which
     * are left unstamped.
     */
    private Date auditEntity(DescriptorEvent event, boolean isCreate) {
		final AbstractEntity entity = (AbstractEntity) event.getSource();
        Date logDt = null;

		if ((entity instanceof FmkAuditTrail)
		        || (entity instanceof FmkActivityTrail)) {
            return logDt;
		}
		// Qualifies the row keys below with the descriptor's table name.
		final String table = event.getDescriptor().getTableName();
        logDt = new Date();
        FmkAuditEntity oldAuditEntity = null;

        // On update it reads the entity's current audit values before they are overwritten. When
        // getAuditEntity is missing it uses the first public method returning FmkAuditEntity, and
        // getMethods gives no fixed order.
        if (!isCreate) {
			Method getMethod;
			try {
				getMethod = entity.getClass().getMethod(METHOD_GET_AUDIT_ENTITY);
				oldAuditEntity = (FmkAuditEntity) getMethod.invoke(entity);
			} catch (Exception e) {
				for (Method method : entity.getClass().getMethods()) {
					if (FmkAuditEntity.class.equals(method.getReturnType())) {
						try {
							oldAuditEntity = (FmkAuditEntity) method.invoke(entity);
							break;
						} catch (Exception e2) {
							e2.printStackTrace();
							break;
						}
					}
				}

			}
		}
		// On insert it stamps create_by and create_dt into the row and sets a fresh FmkAuditEntity
		// on the entity with all four values.
		if (isCreate) {
			final FmkAuditEntity newAuditEntity = new FmkAuditEntity();
            event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_CREATE_BY),
                    getJudiciaryUsername(entity));
            event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_CREATE_DT),
                    logDt);
            newAuditEntity.setCreateBy(getJudiciaryUsername(entity));
            newAuditEntity.setCreateDt(logDt);
            newAuditEntity.setLastUpdateBy(getJudiciaryUsername(entity));
            newAuditEntity.setLastUpdateDt(logDt);

			Method setMethod;
			try {
				setMethod = entity.getClass().getMethod(METHOD_SET_AUDIT_ENTITY,
						FmkAuditEntity.class);
				setMethod.invoke(entity, newAuditEntity);
			} catch (Exception e) {
				// Fallback setter: the first public method whose first parameter is a
				// FmkAuditEntity.
				for (Method method : entity.getClass().getMethods()) {
					if ((method.getParameterTypes().length > 0)
							&& FmkAuditEntity.class.equals(method.getParameterTypes()[0])) {
						try {
							method.invoke(entity, newAuditEntity);
							break;
						} catch (Exception e2) {
							e2.printStackTrace();
							break;
						}
					}
				}

			}
		}

        // Both insert and update write last_update_by and last_update_dt into the row with this
        // event's user and time.
        event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_LAST_UPDATE_BY),
                getJudiciaryUsername(entity));
        event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_LAST_UPDATE_DT),
                logDt);

		// Only reached on update, since oldAuditEntity is read only then. It builds a change set
		// for the audit columns, which the row puts above do not show in the query's own change
		// set.
		if (!CommonUtil.isNull(oldAuditEntity)) {
			// AUDIT FmkAuditEntity
			final ObjectChangeSet changeSet = new ObjectChangeSet();
			changeSet.setDescriptor(new ClassDescriptor());

			final AuditEntityChangeRecord changeRecords = new AuditEntityChangeRecord();
			Field field = null;
			try {
				// getDeclaredField sees only fields declared on the entity's own class, not
				// inherited ones. The fallback takes the first declared field whose type accepts a
				// FmkAuditEntity.
				field = entity.getClass().getDeclaredField(ATTR_AUDIT_ENTITY);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (CommonUtil.isNull(field)) {
				for (Field f : entity.getClass().getDeclaredFields()) {
					if (f.getType().isAssignableFrom(FmkAuditEntity.class)) {
						field = f;
						break;
					}
				}
			}

			AuditEntityFieldChangeRecord changeRecord = new AuditEntityFieldChangeRecord();
			// last_update_by is logged only when the user differs from the stored one.
			if (!getJudiciaryUsername(entity).equals(oldAuditEntity.getLastUpdateBy())) {
				changeRecord.setColumn(COLUMN_LAST_UPDATE_BY);
				changeRecord.setAttribute(ATTR_LAST_UPDATE_BY);
				changeRecord.setNewValue(getJudiciaryUsername(entity));
				changeRecord.setOldValue(oldAuditEntity.getLastUpdateBy());
				changeSet.addChange(changeRecord);
			}
			// last_update_dt is always logged, because every update takes a new time.
			changeRecord = new AuditEntityFieldChangeRecord();
            changeRecord.setColumn(COLUMN_LAST_UPDATE_DT);
            changeRecord.setAttribute(ATTR_LAST_UPDATE_DT);
            changeRecord.setNewValue(logDt);
			changeRecord.setOldValue(oldAuditEntity.getLastUpdateDt());
			changeSet.addChange(changeRecord);

			changeSet.setClassType(FmkAuditEntity.class);

			changeRecords.setAttribute(field.getName());
			changeRecords
					.setMapping(event.getClassDescriptor().getMappingForAttributeName(field.getName()));
			changeRecords.setChangedObject(changeSet);
			changeRecords.setOldValue(oldAuditEntity);
			// Attaching the record to the query's change set makes logAuditTrail pick it up as an
			// AuditEntityChangeRecord.
			changeRecords.setOwner(((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet());

			((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet().addChange(changeRecords);
		}
		return logDt;
	}

    /**
     * Reads the global audit switch from application configuration on every call.
     */
    protected boolean isEnabled() {
        return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData()
                .getValue("LOGGER.AUDIT.ENABLED",
                        DEFAULT_VALUE_AUDIT_TRAIL_ENABLED));
	}

    /**
     * Copies up to ten search keys by fixed column name; keys not configured for the table are set
     * to null.
     */
    private void setSearchKeys(final FmkAuditTrail auditTrail, final Map<String, String> searchKeyMap) {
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
     * Adds a separate row holding the raw old and new values when the lowercased column name is
     * listed as special for the table. A null or empty list adds nothing.
     */
    private void handleAuditTrailSpecial(final AbstractFmkJpaDAO<FmkAuditTrail> auditTrailDAO,
            final AbstractEntity entity, final String tableName, final String attributeName,
            final Object oldValue, Object newValue, final Map<String, String> searchKeyMap,
            final Date logDt, final long logDtId, final String operation,
            final String transactionId, final List<FmkAuditTrail> auditTrailList,
            final List<String> auditTrailSpecials) {
        if ((!CommonUtil.isNullOrEmpty(auditTrailSpecials))
                && auditTrailSpecials.contains(attributeName.toLowerCase())) {
            FmkAuditTrail auditTrail = createAuditTrail(auditTrailDAO, getScreenId(entity),
                    getSessionId(entity), tableName, null, attributeName, oldValue, newValue,
                    searchKeyMap, logDt, logDtId, getJudiciaryUsername(entity), operation,
                    transactionId);

            auditTrailList.add(auditTrail);
        }
    }

    /**
     * Stores string forms of both values under the column name, where a later put for the same
     * name replaces an earlier one. It always returns true, so hasChanges becomes true once any
     * attribute is recorded.
     */
    private boolean handleAttributeMap(final AbstractFmkJpaDAO<FmkAuditTrail> auditTrailDAO,
            final Map<String, AttributeChange> attributeChangeMap, final String attributeName,
            final Object oldValue, final Object newValue) {
        final AttributeChange attributeChange = new AttributeChange();
        attributeChange.setOldValue(auditTrailDAO.toString(oldValue));
        attributeChange.setNewValue(auditTrailDAO.toString(newValue));
        attributeChangeMap.put(attributeName, attributeChange);
        return true;
    }

    /**
     * A new DAO is built for each event, bound to the entity's own persistence unit.
     */
    protected AbstractFmkJpaDAO<FmkAuditTrail> getAuditTrailDAO(AbstractEntity abstractEntity) {
        return new FmkAuditTrailDAO(abstractEntity.getPersistenceUnit());
    }

    protected AbstractFmkJpaDAO<FmkAuditTrailSearch> getAuditTrailSearchDAO(
            AbstractEntity abstractEntity) {
        return new FmkAuditTrailSearchDAO(abstractEntity.getPersistenceUnit());
    }

    /**
     * Gate for all three hooks: an empty or null username disables stamping and logging for the
     * event.
     */
    protected boolean containJudiciaryUsername(AbstractEntity abstractEntity) {
        return !CommonUtil.isNullOrEmpty(getJudiciaryUsername(abstractEntity));
    }

    protected String getJudiciaryUsername(AbstractEntity abstractEntity) {
        // Assumes the entity carries a non-null user.
        return abstractEntity.getJudiciaryUser().getUsername();
    }

	/**
	 * Update requires this to hold whenever the descriptor has a locking policy.
	 */
	protected boolean containPreviousVersion(AbstractEntity abstractEntity) {
		return !CommonUtil.isNull(abstractEntity.getPreviousVersion());
	}

    protected boolean shouldSetVersion() {
        return true;
    }

    protected String getProjectCode() {
        return AppResourceUtil.getInstance().getProjectCode();
    }

    /**
     * Screen, session and transaction ids come from the user's app data attached to the entity and
     * are copied onto every audit row.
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

    protected Map<String, FmkAuditTrailSearch> findAttributesByEntity(
            AbstractFmkJpaDAO<FmkAuditTrailSearch> auditTrailSearchDAO, String tableName) {
        // Casts the DAO, so an override of getAuditTrailSearchDAO must still return a
        // FmkAuditTrailSearchDAO.
        return ((FmkAuditTrailSearchDAO) auditTrailSearchDAO)
                .findAttributesByEntity(getProjectCode(), tableName);
    }

    protected List<String> getAuditTrailSpecials(String tableName) {
        // Special columns are keyed by lowercased table name; a table with no entry yields null,
        // which the caller treats as none.
        return (List) AppResourceUtil.getInstance().getAppAuditTrailSpecial()
                .getAuditTrailSpecials().get(tableName.toLowerCase());
    }

    protected boolean isThrowMissSearchKeyEnabled() {
        // The configuration value decides whether a table without search keys throws; it defaults
        // to DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED.
        return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData()
                .getValue("LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW",
                        DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED));
    }

}
