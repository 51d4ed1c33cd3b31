/*
 * Stamps audit columns on JPA entity rows and writes audit-trail records while EclipseLink flushes
 * inserts, updates and deletes. The class registers itself as a descriptor event listener, and its
 * three aboutTo* hooks run for each entity whose user carries a login name. On insert and update,
 * auditEntity first writes creator and last-updater columns into the outgoing row and, for
 * updates, adds a synthetic change record for the last-update fields. logAuditTrail then reads the
 * query's change set, or the entity's mapped values when there is none, and builds per-attribute
 * special rows plus one summary row holding the whole change as XML. Those rows are inserted
 * through the same session during the same commit.
 */
package hk.dalmevo.fmk.ejb.dao.entity;

import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.AuditTrailDAO;
import hk.dalmevo.fmk.model.application.dao.AuditTrailSearchCodeDAO;
import hk.dalmevo.fmk.model.application.dao.entity.AuditEntity;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSearchCode;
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
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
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
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.queries.ObjectLevelModifyQuery;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.changesets.ChangeRecord;

/**
 * Works as either a session customizer, which covers every descriptor in the session, or as a
 * customizer of a single descriptor, and it is the event listener in both cases.
 */
public class DefaultEntityInterceptor extends DescriptorEventAdapter implements SessionCustomizer, DescriptorCustomizer {

    @Override
    public void customize(ClassDescriptor descriptor) throws Exception {
        // The listener is this same instance, so every descriptor it is added to shares one
        // interceptor object; it holds no instance fields.
        descriptor.getEventManager().addListener(this);
    }

    @Override
    public void customize(Session session) throws Exception {
        for (ClassDescriptor d : session.getDescriptors().values()) {
            // Delegates to the descriptor overload, so each mapped class receives the aboutTo*
            // callbacks.
            customize(d);
        }
    }

    @Override
    public void aboutToInsert(DescriptorEvent event) {
        AbstractEntity entity = (AbstractEntity) event.getSource();
        // Entities without a login name skip both column stamping and audit logging entirely.
        if (containJudiciaryUsername(entity)) {
            String transactionId = getTransactionId(entity);
            // auditEntity runs before logAuditTrail so that the create and last-update columns it
            // puts into the row are already present when the insert record is scanned. Its
            // timestamp is also reused as the audit log time, so the row and its audit records
            // carry the same time.
            Date logDt = auditEntity(event, true);
            logAuditTrail(event, OPERATION_INSERT, logDt, transactionId, true);
        }
    }

    @Override
    public void aboutToUpdate(DescriptorEvent event) {
        AbstractEntity entity = (AbstractEntity) event.getSource();
        if (containJudiciaryUsername(entity)) {
            OptimisticLockingPolicy policy = event.getDescriptor().getOptimisticLockingPolicy();

            // The stale-version check runs only when the descriptor has an optimistic locking
            // policy, and the code then treats that policy as a version locking policy.
            if (!CommonUtil.isNull(policy)) {
                // For locked entities the caller must have supplied the version it last read,
                // otherwise the update aborts with a RuntimeException.
                if (!containPreviousVersion(entity)) {
                    throw new RuntimeException(EX_MISS_VERSION);
                }
                // Compares the version value held before this change, taken from the change set,
                // with the entity's previous version. For example, a stored version of 5 against a
                // previous version of 3 counts as newer, so the update fails with
                // ConcurrentException. Subclasses can switch this off by overriding
                // shouldSetVersion.
                if (shouldSetVersion() && ((VersionLockingPolicy) policy).isNewerVersion(((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet().getChangesForAttributeNamed(((VersionLockingPolicy) policy).getVersionMapping().getAttributeName()).getOldValue(), entity.getPreviousVersion())) {
                    throw new ConcurrentException();
                }
            }
            String transactionId = getTransactionId(entity);
            // The synthetic last-update change record added here is picked up by logAuditTrail's
            // AuditEntityChangeRecord branch, so this call must stay ahead of the logging call.
            Date logDt = auditEntity(event, false);
            logAuditTrail(event, OPERATION_UPDATE, logDt, transactionId, true);
        }
    }

    @Override
    public void aboutToDelete(DescriptorEvent event) {
        AbstractEntity entity = (AbstractEntity) event.getSource();
        if (containJudiciaryUsername(entity)) {
            String transactionId = getTransactionId(entity);
            // Deletes stamp no columns, so a null time is passed and logAuditTrail falls back to
            // the current time.
            logAuditTrail(event, OPERATION_DELETE, null, transactionId, true);
        }
    }

    private String getTableName(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, Class<?> entityClass) {
        return auditTrailDAO.getTableName(entityClass);
    }

    /**
     * Builds one AuditTrail row. With an attribute name it is a per-attribute record with
     * string-converted old and new values. With an EntityChange it is the summary record whose
     * change content is that object serialized to XML.
     */
    @SuppressWarnings("rawtypes")
    private AuditTrail createAuditTrail(AbstractFmkJpaDAO<AuditTrail> auditTrailDAO, String screenId, String sessionId, String tableName, EntityChange ec, String attributeName, Object oldValue, Object newValue, Map<String, String> searchKeyMap, Date logDt, long logDtId, String username, String operation, String transactionId, int projectId, String organisationName) {
        AuditTrail auditTrail = new AuditTrail();
        auditTrail.setEntityChanged(tableName);
        if (!CommonUtil.isNullOrEmpty(attributeName)) {
            auditTrail.setAttributeChanged(attributeName);
            auditTrail.setOldValue(((AbstractFmkJpaDAO) auditTrailDAO).toString(oldValue));
            auditTrail.setNewValue(((AbstractFmkJpaDAO) auditTrailDAO).toString(newValue));
        }
        if (!CommonUtil.isNull(ec)) {
            String changeContent = CommonUtil.toXMLString(ec);
            auditTrail.setChangeContent(changeContent);
        }

        auditTrail.setLogDt(logDt);
        auditTrail.setLogDtId(logDtId);
        auditTrail.setUserLoginName(username);
        // Marking the audit row as excluded means the exclusion check in logAuditTrail skips it
        // when its source is an AbstractFmkEntity.
        auditTrail.setExcludeAuditLog(true);
        auditTrail.setProjectId(projectId);
        auditTrail.setScreenId(screenId);
        auditTrail.setSessionId(sessionId);
        auditTrail.setOperation(operation);
        auditTrail.setTransactionId(transactionId);
        auditTrail.setOrganisationName(organisationName);

        // Only the ten fixed search_key_N entries of the map end up on the row.
        setSearchKeys(auditTrail, searchKeyMap);

        return auditTrail;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void logAuditTrail(DescriptorEvent event, String operation, Date logDt, String transactionId, boolean mustLog) {
        AbstractEntity si = (AbstractEntity) event.getSource();
        // Entities flagged to exclude audit logging produce no audit rows, although their audit
        // columns are still stamped by auditEntity.
        if (si instanceof AbstractFmkEntity && ((AbstractFmkEntity) si).isExcludeAuditLog()) {
            return;
        }

        // The global switch is read from application config on every event, with "1" passed as its
        // fallback value.
        if (isEnabled()) {
            // The format is created per call, and its pattern turns the log time into a ten-digit
            // hour bucket: four year digits, then month, day and hour.
            DateFormat df = new SimpleDateFormat(STR_SIMPLE_DATE_FORMAT);
            AbstractFmkJpaDAO<AuditTrail> dao = getAuditTrailDAO(si);
            AbstractFmkJpaDAO<AuditTrailSearchCode> searchDAO = getAuditTrailSearchCodeDAO(si);

            if (CommonUtil.isNull(logDt)) {
                logDt = new Date();
            }

            // Parsing the formatted string gives a numeric hour key, so all records logged within
            // the same clock hour share the same logDtId.
            long logDtId = Long.valueOf(df.format(logDt));
            String tableName = getTableName(dao, si.getClass());
            List<AuditTrail> auditTrailList = new ArrayList<>();
            Map<String, String> searchKeyMap = new HashMap<String, String>();
            // Search codes are looked up by project code and table name. They map each search key
            // slot to an entity attribute whose value is copied into that slot.
            Map<String, AuditTrailSearchCode> auditTrailSearchMap = findAttributesByEntity(searchDAO, tableName);

            // When the config flag is on and the table has no search codes configured, the
            // exception escapes the flush event and the whole commit fails.
            if ((isThrowMissSearchKeyEnabled()) && auditTrailSearchMap.isEmpty()) {
                throw new RuntimeException(String.format(EX_MISS_SEARCH_KEY, tableName));
            }

            Iterator<Map.Entry<String, AuditTrailSearchCode>> itr = auditTrailSearchMap.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, AuditTrailSearchCode> entry = itr.next();

                // Each slot gets the entity's current property value, read by attribute name
                // through the DAO.
                searchKeyMap.put(entry.getKey(), dao.getPropertyValue(si, entry.getValue().getAttributeName()));
            }

            EntityChange ec = new EntityChange();
            ec.setEntityName(tableName);
            // A single-column key is taken straight from the query, while composite keys are
            // assembled by the DAO from the entity.
            if (event.getDescriptor().getPrimaryKeyFields().size() == 1) {
                ec.setEntityId((Serializable) ((ObjectLevelModifyQuery) event.getQuery()).getPrimaryKey());
            } else {
                ec.setEntityId((Serializable) dao.getCompositeId(si));
            }
            // Keyed by column name, so a later change to the same column replaces an earlier entry
            // in the summary.
            Map<String, AttributeChange> acMap = new HashMap<>();
            ec.setAttributeChanges(acMap);
            boolean hasChanges = false;
            List<String> auditTrailSpecials = getAuditTrailSpecials(tableName);
            // Which branch runs below depends on this change set: null means the mapped values are
            // read from the entity, new means the insert row is read, and otherwise the recorded
            // changes are walked.
            ObjectChangeSet changeSet = ((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet();
            String attributeName = null;
            Object newValue = null;
            Object oldValue = null;
            int projectId = getProjectId();
            // Without a change set, current entity values are recorded as old values and newValue
            // stays null, which describes the removal of the row's content.
            if (CommonUtil.isNull(changeSet)) {
                for (DatabaseMapping mapping : event.getDescriptor().getMappings()) {
                    // For a plain column, the attribute name recorded is the database column name
                    // rather than the Java attribute name.
                    if (mapping instanceof DirectToFieldMapping) {
                        attributeName = mapping.getField().getName();
                        oldValue = mapping.getAttributeValueFromObject(si);
                        if (!CommonUtil.isNullOrEmpty(oldValue)) {
                            handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                            hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                        }
                    } else if (mapping instanceof ManyToOneMapping) {
                        // Each foreign-key column of the many-to-one mapping is recorded with the
                        // whole referenced object as its value, converted to a string later by the
                        // DAO.
                        for (DatabaseField field : mapping.getFields()) {
                            attributeName = field.getName();
                            // A lazy value holder is unwrapped so that the referenced object, not
                            // the holder, is recorded.
                            if (mapping.getAttributeValueFromObject(si) instanceof UnitOfWorkQueryValueHolder) {
                                oldValue = ((UnitOfWorkQueryValueHolder) mapping.getAttributeValueFromObject(si)).getValue();
                            } else {
                                oldValue = mapping.getAttributeValueFromObject(si);
                            }
                            if (!CommonUtil.isNullOrEmpty(oldValue)) {
                                handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                                hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                            }
                        }
                    } else if (mapping instanceof AggregateMapping && !CommonUtil.isNull(mapping.getAttributeValueFromObject(si))) {
                        // For an embedded object, each of its mapped columns is read from the
                        // embedded instance. The branch is skipped when the embedded value is
                        // null.
                        for (DatabaseMapping refMapping : mapping.getReferenceDescriptor().getMappings()) {
                            attributeName = refMapping.getField().getName();
                            oldValue = refMapping.getAttributeValueFromObject(mapping.getAttributeValueFromObject(si));
                            if (!CommonUtil.isNullOrEmpty(oldValue)) {
                                handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                                hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                            }
                        }
                    }
                }
            } else {
                // For inserts the values come from the row about to be written, which already
                // includes the audit columns put there by auditEntity. oldValue stays null here.
                if (changeSet.isNew()) {
                    for (DatabaseField field : ((AbstractRecord) event.getRecord()).getFields()) {
                        attributeName = field.getName();
                        newValue = ((AbstractRecord) event.getRecord()).getValues(field);
                        if (!CommonUtil.isNullOrEmpty(newValue)) {
                            handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                            hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                        }
                    }
                } else {
                    // For updates only the recorded changes are logged, in three kinds: direct
                    // columns, object references, and the synthetic audit-field record.
                    for (ChangeRecord record : changeSet.getChanges()) {
                        if (record instanceof DirectToFieldChangeRecord) {
                            // The DAO maps the attribute to its column names, and the first one is
                            // used as the recorded name.
                            String[] attributeNames = dao.getColumnName(si.getClass(), record.getAttribute());
                            attributeName = attributeNames[0];
                            newValue = ((DirectToFieldChangeRecord) record).getNewValue();
                            oldValue = record.getOldValue();
                            // A change between two null or empty values is skipped so that it
                            // leaves no entry in the summary.
                            if ((CommonUtil.isNullOrEmpty(newValue)) && (CommonUtil.isNullOrEmpty(oldValue))) {
                                continue;
                            }
                            handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                            hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                        } else if (record instanceof ObjectReferenceChangeRecord) {
                            // A reference change is logged once per direct primary-key column of
                            // the referenced class.
                            for (DatabaseMapping pkMap : ((ObjectReferenceChangeRecord) record).getMapping().getReferenceDescriptor().getObjectBuilder().getPrimaryKeyMappings()) {
                                if (pkMap instanceof DirectToFieldMapping) {
                                    // For a one-to-one mapping the source foreign-key column
                                    // matching the target key is used as the name; otherwise the
                                    // target's key column name is used.
                                    DatabaseField fkField = ((ObjectReferenceChangeRecord) record).getMapping() instanceof OneToOneMapping ? ((OneToOneMapping) ((ObjectReferenceChangeRecord) record).getMapping()).getTargetToSourceKeyFields().get(pkMap.getField()) : null;
                                    attributeName = !CommonUtil.isNull(fkField) ? fkField.getName() : pkMap.getField().getName();
                                    // The new value is the referenced object's unit-of-work clone,
                                    // taken from the nested change set, or null when the reference
                                    // was cleared.
                                    newValue = !CommonUtil.isNull(((ObjectReferenceChangeRecord) record).getNewValue()) ? ((ObjectChangeSet)((ObjectReferenceChangeRecord) record).getNewValue()).getUnitOfWorkClone() : null;

                                    oldValue = record.getOldValue();
                                    handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                                    hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                                }
                            }
                        } else if (record instanceof AuditEntityChangeRecord) {
                            // These entries come from the change record built in auditEntity and
                            // carry the last_upd_by and last_upd_dt columns directly.
                            for (ChangeRecord subrecord : ((AuditEntityChangeRecord) record).getChangedObject().getChanges()) {
                                attributeName = ((AuditEntityFieldChangeRecord) subrecord).getColumn();
                                newValue = ((AuditEntityFieldChangeRecord) subrecord).getNewValue();
                                oldValue = ((AuditEntityFieldChangeRecord) subrecord).getOldValue();
                                handleAuditTrailSpecial(dao, si, tableName, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, operation, transactionId, auditTrailList, auditTrailSpecials, projectId);
                                hasChanges = handleAttributeMap(dao, acMap, attributeName, oldValue, newValue);
                            }
                        }
                    }
                }
            }
            // handleAttributeMap returns true, so hasChanges becomes true as soon as any attribute
            // is recorded. Together with mustLog, this decides whether the summary row is added.
            if (mustLog || hasChanges) {
                auditTrailList.add(createAuditTrail(dao, getScreenId(si), getSessionId(si), tableName, ec, null, null, null, searchKeyMap, logDt, logDtId, getJudiciaryUsername(si), operation, transactionId, projectId, getOrganisationName(si)));
            }

            for (AuditTrail auditTrail : auditTrailList) {
                // Audit rows are inserted through the event's session, so they belong to the same
                // commit as the entity change.
                event.getSession().insertObject(auditTrail);
            }
            auditTrailList.clear();
        }
    }

    /**
     * Writes audit columns into the outgoing row and, for updates, attaches a synthetic
     * last-update change record to the query's change set. It returns the stamp time, or null when
     * the source is itself an AuditTrail.
     */
    private Date auditEntity(DescriptorEvent event, boolean isCreate) {
        AbstractEntity si = (AbstractEntity) event.getSource();
        Date logDt = null;

        // AuditTrail rows are never stamped, which keeps this interceptor from auditing its own
        // records.
        if (!(si instanceof AuditTrail)) {
            String table = event.getDescriptor().getTableName();
            logDt = new Date();
            AuditEntity oldAuditEntity = null;
            if (!isCreate) {
                try {
                    // The previous audit values are read through getAuditEntity when it exists.
                    // Otherwise the first public getter whose return type is exactly AuditEntity
                    // is used.
                    Method method = si.getClass().getMethod(METHOD_GET_AUDIT_ENTITY);
                    oldAuditEntity = (AuditEntity) method.invoke(si);
                } catch (Exception ex) {
                    // fall back to the first getter returning an AuditEntity
                    for (Method method : si.getClass().getMethods()) {
                        if (AuditEntity.class.equals(method.getReturnType())) {
                            try {
                                oldAuditEntity = (AuditEntity) method.invoke(si);
                                break;
                            } catch (Exception e1) {
                                // If invoking the fallback getter fails, the search stops and
                                // oldAuditEntity stays null, so no synthetic change record is
                                // added.
                                e1.printStackTrace();
                                break;
                            }
                        }
                    }
                }
            }

            // For inserts the creator fields go both into the row, as table.column keys, and onto
            // a fresh AuditEntity set back on the entity.
            if (isCreate) {
                AuditEntity newAuditEntity = new AuditEntity();

                // Row keys are built as table, dot and column. For a table T, for example, the key
                // is T.create_by.
                event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_CREATE_BY), getJudiciaryUsername(si));
                event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_CREATE_DT), logDt);
                newAuditEntity.setCreateBy(getJudiciaryUsername(si));
                newAuditEntity.setCreateDt(logDt);

                newAuditEntity.setLastUpdateBy(getJudiciaryUsername(si));
                newAuditEntity.setLastUpdateDt(logDt);

                try {
                    Method method = si.getClass().getMethod(METHOD_SET_AUDIT_ENTITY, AuditEntity.class);
                    method.invoke(si, newAuditEntity);
                } catch (Exception ex) {
                    // fall back to the first method taking an AuditEntity as its first parameter
                    for (Method method : si.getClass().getMethods()) {
                        // The fallback setter is the first public method whose first parameter
                        // type is exactly AuditEntity.
                        if (method.getParameterTypes().length > 0 && AuditEntity.class.equals(method.getParameterTypes()[0])) {
                            try {
                                method.invoke(si, newAuditEntity);
                                break;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                break;
                            }
                        }
                    }
                }
            }

            // The last-updater columns are written for both inserts and updates, using the same
            // time as the creator columns.
            event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_LAST_UPDATE_BY), getJudiciaryUsername(si));
            event.getRecord().put(String.format(STR_FORMAT, table, STR_DOT, COLUMN_LAST_UPDATE_DT), logDt);

            // Only updates reach this block, since oldAuditEntity is read only when isCreate is
            // false.
            if (!CommonUtil.isNull(oldAuditEntity)) {
                ObjectChangeSet changeSet = new ObjectChangeSet();
                changeSet.setDescriptor(new ClassDescriptor());

                AuditEntityChangeRecord changeRecords = new AuditEntityChangeRecord();
                Field field = null;
                try {
                    // The embedded audit field is looked up first by its conventional name. If
                    // that fails, the first declared field whose type can hold an AuditEntity is
                    // used.
                    field = si.getClass().getDeclaredField(ATTR_AUDIT_ENTITY);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (CommonUtil.isNull(field)) {
                    for (Field f : si.getClass().getDeclaredFields()) {
                        if (f.getType().isAssignableFrom(AuditEntity.class)) {
                            field = f;
                            break;
                        }
                    }
                }

                AuditEntityFieldChangeRecord changeRecord = new AuditEntityFieldChangeRecord();
                // The updater entry is added only when the user differs. For example, if user A
                // updates a row last updated by user A, only the date entry is recorded.
                if (!getJudiciaryUsername(si).equals(oldAuditEntity.getLastUpdateBy())) {
                    changeRecord.setColumn(COLUMN_LAST_UPDATE_BY);
                    changeRecord.setAttribute(ATTR_LAST_UPDATE_BY);
                    changeRecord.setNewValue(getJudiciaryUsername(si));
                    changeRecord.setOldValue(oldAuditEntity.getLastUpdateBy());
                    changeSet.addChange(changeRecord);
                }

                // The date entry is always added, since logDt is the time of the current event.
                changeRecord = new AuditEntityFieldChangeRecord();
                changeRecord.setColumn(COLUMN_LAST_UPDATE_DT);
                changeRecord.setAttribute(ATTR_LAST_UPDATE_DT);
                changeRecord.setNewValue(logDt);
                changeRecord.setOldValue(oldAuditEntity.getLastUpdateDt());
                changeSet.addChange(changeRecord);

                changeSet.setClassType(AuditEntity.class);
                // The record is tied to the entity's embedded audit attribute and its mapping, so
                // it reads as a change of that attribute.
                changeRecords.setAttribute(field.getName());
                changeRecords.setMapping(event.getClassDescriptor().getMappingForAttributeName(field.getName()));
                changeRecords.setChangedObject(changeSet);
                changeRecords.setOldValue(oldAuditEntity);

                // The record is owned by the query's own change set and added to it, which is
                // where logAuditTrail later iterates.
                changeRecords.setOwner(((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet());

                ((ObjectLevelModifyQuery) event.getQuery()).getObjectChangeSet().addChange(changeRecords);
            }
        }
        return logDt;
    }

    /**
     * Protected so that subclasses can replace the config lookup.
     */
    protected boolean isEnabled() {
        return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.AUDIT.ENABLED", DEFAULT_VALUE_AUDIT_TRAIL_ENABLED));
    }

    /**
     * Search key names outside search_key_1 to search_key_10 are ignored, and missing keys leave
     * the slot null.
     */
    private void setSearchKeys(AuditTrail auditTrail, Map<String, String> searchKeyMap) {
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
     * Adds a separate per-attribute AuditTrail row when the column, lowercased, is listed as
     * special for this table. Special lists are therefore expected to hold lowercase names, and
     * rows go into the shared list for insertion at the end of logAuditTrail.
     */
    private void handleAuditTrailSpecial(AbstractFmkJpaDAO<AuditTrail> dao, AbstractEntity si, String tableName, String attributeName, Object oldValue, Object newValue, Map<String, String> searchKeyMap, Date logDt, long logDtId, String operation, String transactionId, List<AuditTrail> auditTrailList, List<String> auditTrailSpecials, int projectId) {
        if ((!CommonUtil.isNullOrEmpty(auditTrailSpecials)) && (auditTrailSpecials.contains(attributeName.toLowerCase()))) {
            AuditTrail auditTrail = createAuditTrail(dao, getScreenId(si), getSessionId(si), tableName, null, attributeName, oldValue, newValue, searchKeyMap, logDt, logDtId, getJudiciaryUsername(si), operation, transactionId, projectId, getOrganisationName(si));
            auditTrailList.add(auditTrail);
        }
    }

    /**
     * Records one column's old and new values, each string-converted by the DAO, into the summary
     * map, and always reports true.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean handleAttributeMap(AbstractFmkJpaDAO<AuditTrail> dao, Map<String, AttributeChange> acMap, String attributeName, Object oldValue, Object newValue) {
        AttributeChange ac = new AttributeChange();
        ac.setOldValue(((AbstractFmkJpaDAO) dao).toString(oldValue));
        ac.setNewValue(((AbstractFmkJpaDAO) dao).toString(newValue));
        acMap.put(attributeName, ac);
        return true;
    }

    /**
     * A new DAO bound to the entity's persistence unit is created on each call; logAuditTrail
     * calls it once per event.
     */
    protected AbstractFmkJpaDAO<AuditTrail> getAuditTrailDAO(AbstractEntity abstractEntity) {
        return new AuditTrailDAO(abstractEntity.getPersistenceUnit());
    }

    protected AbstractFmkJpaDAO<AuditTrailSearchCode> getAuditTrailSearchCodeDAO(AbstractEntity abstractEntity) {
        return new AuditTrailSearchCodeDAO(abstractEntity.getPersistenceUnit());
    }

    /**
     * This is the gate for all three event hooks: a null or empty login name disables stamping and
     * logging.
     */
    protected boolean containJudiciaryUsername(AbstractEntity abstractEntity) {
        return !CommonUtil.isNullOrEmpty(getJudiciaryUsername(abstractEntity));
    }

    /**
     * Reads through the entity's judiciary user, so that user object must be set on any entity
     * that reaches these hooks.
     */
    protected String getJudiciaryUsername(AbstractEntity abstractEntity) {
        return abstractEntity.getJudiciaryUser().getLoginName();
    }

    protected String getOrganisationName(AbstractEntity abstractEntity) {
        return abstractEntity.getJudiciaryUser().getOrganisationName();
    }

    /**
     * Used in aboutToUpdate to require a previous version before the stale-version check runs.
     */
    protected boolean containPreviousVersion(AbstractEntity abstractEntity) {
        return !CommonUtil.isNull(abstractEntity.getPreviousVersion());
    }

    /**
     * Returning false in a subclass skips the stale-version comparison but keeps the
     * missing-version check.
     */
    protected boolean shouldSetVersion() {
        return true;
    }

    protected String getProjectCode() {
        return AppResourceUtil.getInstance().getProjectCode();
    }

    /**
     * Stored on every audit row, while getProjectCode scopes the search-code lookup.
     */
    protected int getProjectId() {
        return AppResourceUtil.getInstance().getProjectId();
    }

    protected String getScreenId(AbstractEntity abstractEntity) {
        return abstractEntity.getJudiciaryUser().getAppData().getScreenId();
    }

    protected String getSessionId(AbstractEntity abstractEntity) {
        return abstractEntity.getJudiciaryUser().getAppData().getSessionId();
    }

    protected String getTransactionId(AbstractEntity abstractEntity) {
        return abstractEntity.getJudiciaryUser().getAppData().getTransactionId();
    }

    /**
     * Returns the search codes for this project and table keyed by search key slot, which
     * logAuditTrail copies into the row's search key fields.
     */
    protected Map<String, AuditTrailSearchCode> findAttributesByEntity(AbstractFmkJpaDAO<AuditTrailSearchCode> auditTrailSearchDAO, String tableName) {
        return ((AuditTrailSearchCodeDAO) auditTrailSearchDAO).findAttributesByEntity(getProjectCode(), tableName);
    }

    @SuppressWarnings("unchecked")
    protected List<String> getAuditTrailSpecials(String tableName) {
        // Special-column lists are keyed by lowercased table name, and a null result means the
        // table has no special columns.
        return (List<String>) AppResourceUtil.getInstance().getAppAuditTrailSpecial().getAuditTrailSpecials().get(tableName.toLowerCase());
    }

    protected boolean isThrowMissSearchKeyEnabled() {
        // When this returns true and the table has no search codes, logAuditTrail throws instead
        // of logging; "1" is passed as the fallback value.
        return CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.AUDIT.SEARCHKEY.MISSING.ALLOW", DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED));
    }

    /**
     * Hour-resolution pattern used to derive logDtId from the log time.
     */
    private static final String STR_SIMPLE_DATE_FORMAT = "yyyyMMddHH";
    private static final String STR_FORMAT = "%s%s%s";
    private static final String STR_DOT = ".";

    private static final String METHOD_GET_AUDIT_ENTITY = "getAuditEntity";
    private static final String METHOD_SET_AUDIT_ENTITY = "setAuditEntity";

    private static final String ATTR_AUDIT_ENTITY = "auditEntity";
    private static final String ATTR_LAST_UPDATE_BY = "lastUpdateBy";
    private static final String ATTR_LAST_UPDATE_DT = "lastUpdateDt";

    /**
     * Column names combined with the table name through STR_FORMAT to address fields in the
     * outgoing row.
     */
    private static final String COLUMN_CREATE_BY = "create_by";
    private static final String COLUMN_CREATE_DT = "create_dt";
    private static final String COLUMN_LAST_UPDATE_BY = "last_upd_by";
    private static final String COLUMN_LAST_UPDATE_DT = "last_upd_dt";

    private static final String EX_MISS_VERSION = "Previous version is missing!";
    private static final String EX_MISS_SEARCH_KEY = "Search key of table %s is missing!";

    /**
     * Fallback values passed to the two config lookups when their keys are absent.
     */
    private static final String DEFAULT_VALUE_AUDIT_TRAIL_ENABLED = "1";
    private static final String DEFAULT_VALUE_MISS_SEARCH_KEY_EX_ENABLED = "1";

    /**
     * Single-letter operation codes stored in each audit row's operation field.
     */
    private static final String OPERATION_INSERT = "I";
    private static final String OPERATION_UPDATE = "U";
    private static final String OPERATION_DELETE = "D";
}
