/*
 * A generic DAO base that reaches from the JPA entity manager factory into Hibernate's session
 * factory metadata to read identifiers, composite-key parts and mapped property values by database
 * column name, and to render them as strings. Methods look up the AbstractEntityPersister for an
 * entity's class, first resolving HibernateProxy instances to their persistent class so that
 * lazily loaded objects find their mapping. The private getPropertyValue walks dotted column paths
 * recursively and hands values to toString for formatting. getCompositeId and the composite-key
 * branch of getPropertyValue share the same fallback for key parts that have no persister of their
 * own. The entity manager comes from the parent class through getEntityManager.
 */
package hk.dalmevo.fmk.ejb.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.TypedQuery;

import org.hibernate.ejb.HibernateEntityManagerFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.type.BooleanType;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.TimestampType;
import org.hibernate.type.Type;

public abstract class AbstractFmkJpaDAO<T extends AbstractEntity> extends AbstractJpaDAO<T> {
    /**
     * Pattern used by toString for TimestampType values: day, month and four-digit year, then
     * 24-hour time down to milliseconds.
     */
    private static final String STR_SIMPE_DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss.SSS";

    public AbstractFmkJpaDAO() {

    }

    @Override
    public void persist(final T entity) {
        // Delegates to the entity manager without flushing, so the insert is issued when the
        // persistence context next flushes.
        this.getEntityManager().persist(entity);
    }

    @Override
    protected List<T> getResultList(TypedQuery<T> query) {
        // Returns the query's results unchanged.
        return query.getResultList();
    }

    /**
     * Returns the whole identifier for a simple key, or only the component property at
     * propertyIndex for a composite key; propertyIndex is ignored for simple keys.
     */
    public Serializable getIdentifier(final Object entity, final int propertyIndex) {
        Class<?> entityClass = entity.getClass();

        // A proxy's own class is a generated subclass with no mapping, so the persistent class is
        // taken from its lazy initializer before the metadata lookup.
        if (entity instanceof HibernateProxy) {
            entityClass = ((HibernateProxy) entity).getHibernateLazyInitializer()
                    .getPersistentClass();
        }

        // getClassMetadata yields null for a class that is not mapped, and the next line would
        // then fail with a NullPointerException.
        final AbstractEntityPersister entityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                .getEntityManager().getEntityManagerFactory()).getSessionFactory()
                .getClassMetadata(entityClass);

        if (entityPersister.getIdentifierType().isComponentType()) {
            return (Serializable) ((ComponentType) entityPersister.getIdentifierType())
                    .getPropertyValue(entityPersister.getIdentifier(entity), propertyIndex);
        } else {
            return entityPersister.getIdentifier(entity);
        }
    }

    /**
     * Builds a map from each identifier column name to its value for a composite id, which must be
     * an instance of the component identifier type. A key part that is itself an entity is stored
     * as that entity's identifier, not the entity; for example, key parts (ORDER_ID to an Order,
     * LINE_NO to 3) give ORDER_ID mapped to the order's id and LINE_NO to 3.
     */
    public Map<String, Object> getCompositeId(final Class<?> entityClass,
            final Serializable id) {
        final Map<String, Object> map = new HashMap<String, Object>();

        final AbstractEntityPersister entityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                .getEntityManager().getEntityManagerFactory()).getSessionFactory()
                .getClassMetadata(entityClass);

        // Column i is paired with component property i, so this relies on each key property being
        // mapped to exactly one column.
        for (int i = 0; i < entityPersister.getIdentifierColumnNames().length; i++) {
            boolean isForeignKey = true;
            final String identifierColumnName = entityPersister.getIdentifierColumnNames()[i];
            Object subentity = ((ComponentType) entityPersister.getIdentifierType())
                    .getPropertyValue(id, i, entityPersister.getEntityMode());
            // A null key part makes getClass throw here.
            Class<?> subentityClass = subentity.getClass();

            if (subentity instanceof HibernateProxy) {
                subentityClass = ((HibernateProxy) subentity).getHibernateLazyInitializer()
                        .getPersistentClass();
            }

            AbstractEntityPersister subentityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                    .getEntityManager().getEntityManagerFactory()).getSessionFactory()
                    .getClassMetadata(subentityClass);

            // A component with no persister may still correspond to a property mapped on the same
            // column, read from the entity of this id; otherwise its raw value is stored.
            if (CommonUtil.isNull(subentityPersister)) {

                // Looks for a non-collection property whose first column is this key column and
                // reads it from the owning entity, loaded with find, which may query the database
                // if the entity is not already in the persistence context.
                for (final String propertyName : entityPersister.getPropertyNames()) {

                    if (identifierColumnName
                            .equals(entityPersister.getPropertyColumnNames(propertyName)[0])
                            && !(entityPersister
                                    .getPropertyType(propertyName) instanceof CollectionType)) {
                        subentity = entityPersister.getPropertyValue(
                                this.getEntityManager().find(entityClass, id), propertyName);
                        subentityClass = subentity.getClass();

                        subentityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                                .getEntityManager().getEntityManagerFactory())
                                .getSessionFactory().getClassMetadata(subentityClass);
                        break;
                    }

                }

                // With still no persister, the part is treated as a plain value and stored as it
                // is.
                if (CommonUtil.isNull(subentityPersister)) {
                    isForeignKey = false;
                }

            }

            if (isForeignKey) {
                map.put(identifierColumnName, subentityPersister.getIdentifier(subentity));
            } else {
                map.put(identifierColumnName, subentity);
            }
        }

        return map;
    }

    /**
     * Takes a column name, not a Java property name; a dotted path such as a foreign key column
     * followed by a column of the referenced entity walks the association. Non-dotted names are
     * always converted to a string.
     */
    public String getPropertyValue(final Object entity, final String attributeName) {
        return (String) this.getPropertyValue(entity, attributeName, false, true);
    }

    /**
     * skipIdentifier asks for a proxy of a referenced entity instead of its id, which intermediate
     * path segments need; convertToString selects formatting via toString instead of the raw
     * value.
     */
    @SuppressWarnings("deprecation")
    private Object getPropertyValue(Object entity, final String attributeName,
            final boolean skipIdentifier, final boolean convertToString) {
        Object retVal = null;
        String identifierColumnName = null;

        if (CommonUtil.isNull(entity)) {
            return null;
        }

        Class<?> entityClass = entity.getClass();
        Object subentity;
        Class<?> subentityClass;
        AbstractEntityPersister subentityPersister;

        // Dotted paths are resolved one segment at a time
        if (CommonUtil.count(attributeName, ".") > 0) {
            // For "A.B.C" the path splits into "A" and "B.C": A is read raw with skipIdentifier,
            // giving the referenced entity or a proxy, then "B.C" recurses the same way, and only
            // the last segment "C" is read with convertToString true.
            final String[] attributeNames = attributeName.split("\\.", 2);
            return this.getPropertyValue(
                    this.getPropertyValue(entity, attributeNames[0], true, false),
                    attributeNames[1], false, CommonUtil.count(attributeNames[1], ".") == 0);
        }

        // Unwrapping initializes the proxy, which may load it from the database, so the persister
        // reads real field values instead of proxy fields.
        if (entity instanceof HibernateProxy) {
            entityClass = ((HibernateProxy) entity).getHibernateLazyInitializer()
                    .getPersistentClass();
            entity = entityClass.cast(((HibernateProxy) entity).getHibernateLazyInitializer()
                    .getImplementation());
        }

        final AbstractEntityPersister entityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                .getEntityManager().getEntityManagerFactory()).getSessionFactory()
                .getClassMetadata(entityClass);

        // Composite identifiers (ComponentType) have attributeName matched against each
        // identifier column.
        if (entityPersister.getIdentifierType().isComponentType()) {

            // Each identifier column is checked against attributeName; the loop stops at the first
            // match.
            for (int i = 0; i < entityPersister.getIdentifierColumnNames().length; i++) {
                identifierColumnName = entityPersister.getIdentifierColumnNames()[i];

                if (attributeName.equals(identifierColumnName)) {
                    subentity = ((ComponentType) entityPersister.getIdentifierType())
                            .getPropertyValue(entityPersister.getIdentifier(entity), i,
                                    entityPersister.getEntityMode());
                    boolean isForeignKey = true;
                    subentityClass = subentity.getClass();

                    if (subentity instanceof HibernateProxy) {
                        subentityClass = ((HibernateProxy) subentity)
                                .getHibernateLazyInitializer().getPersistentClass();
                    }

                    subentityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                            .getEntityManager().getEntityManagerFactory())
                            .getSessionFactory().getClassMetadata(subentityClass);

                    // Same fallback as in getCompositeId, but the property is read from the entity
                    // already in hand instead of one loaded with find.
                    if (CommonUtil.isNull(subentityPersister)) {

                        for (final String propertyName : entityPersister.getPropertyNames()) {

                            if (attributeName
                                    .equals(entityPersister.getPropertyColumnNames(propertyName)[0])
                                    && !(entityPersister.getPropertyType(
                                            propertyName) instanceof CollectionType)) {
                                subentity = entityPersister.getPropertyValue(entity, propertyName);
                                subentityClass = subentity.getClass();

                                subentityPersister = (AbstractEntityPersister) ((HibernateEntityManagerFactory) this
                                        .getEntityManager().getEntityManagerFactory())
                                        .getSessionFactory().getClassMetadata(subentityClass);
                                break;
                            }

                        }

                        if (CommonUtil.isNull(subentityPersister)) {
                            isForeignKey = false;
                        }

                    }

                    // In string mode a foreign-key part is formatted using the referenced entity's
                    // identifier type, and a plain part using component subtype i. The -1 property
                    // index is passed through to toString.
                    if (convertToString) {

                        if (isForeignKey) {
                            retVal = this.toString(subentityPersister.getIdentifier(subentity),
                                    subentityPersister.getIdentifierType(), attributeName, -1);
                        } else {
                            retVal = this.toString(subentity,
                                    ((ComponentType) entityPersister.getIdentifierType())
                                            .getSubtypes()[i],
                                    attributeName, -1);
                        }

                        break;
                    }

                    // For a final segment the referenced entity's identifier is returned; for an
                    // intermediate segment a proxy bound to the current session is built from that
                    // identifier so the next segment can be read from it.
                    if (!skipIdentifier) {
                        retVal = subentityPersister
                                .getIdentifier(((ComponentType) entityPersister.getIdentifierType())
                                        .getPropertyValue(entityPersister.getIdentifier(entity), i,
                                                entityPersister.getEntityMode()));
                    } else {
                        retVal = subentityPersister.createProxy(
                                subentityPersister.getIdentifier(subentity),
                                (SessionImplementor) this.getEntityManager()
                                        .unwrap(SessionImplementor.class));
                    }

                    break;
                }

            }

        } else {
            // For a simple key only the first identifier column is compared with attributeName.
            identifierColumnName = entityPersister.getIdentifierColumnNames()[0];

            if (attributeName.equals(identifierColumnName)) {

                if (convertToString) {
                    retVal = this.toString(entityPersister.getIdentifier(entity),
                            entityPersister.getIdentifierType(), attributeName, -1);
                } else {
                    retVal = entityPersister.getIdentifier(entity);
                }

            }

        }

        // Ordinary properties are searched when no identifier column matched, and also when the
        // matched identifier value came out null.
        if (CommonUtil.isNull(retVal)) {

            for (final String propertyName : entityPersister.getPropertyNames()) {

                // Only a property's first column is compared, so a multi-column property is
                // reachable only through its first column; collection properties are skipped.
                if (attributeName.equals(entityPersister.getPropertyColumnNames(propertyName)[0])
                        && !(entityPersister.getPropertyType(propertyName) instanceof CollectionType)) {

                    if (convertToString) {
                        retVal = this.toString(entityPersister.getPropertyValue(entity,
                                propertyName), entityPersister.getPropertyType(propertyName),
                                attributeName, -1);
                        break;
                    }

                    retVal = entityPersister.getPropertyValue(entity, propertyName);
                    break;
                }

            }

        }

        return retVal;
    }

    @SuppressWarnings("deprecation")
    public int getVersionProperty(final Class<?> entityClass) {
        // Returns the version property's index in the persister's property arrays; check
        // isVersioned first, because for an unversioned entity the result is not a usable index.
        return ((AbstractEntityPersister) ((HibernateEntityManagerFactory) this.getEntityManager()
                .getEntityManagerFactory()).getSessionFactory().getClassMetadata(entityClass))
                        .getVersionProperty();
    }

    @SuppressWarnings("deprecation")
    public boolean isDirty(final Type type, final Object old, final Object current) {
        // Delegates to Hibernate's type comparison with the current session, so association types
        // compare the way Hibernate does when it detects changes.
        return type.isDirty(old, current,
                (SessionImplementor) this.getEntityManager().unwrap(SessionImplementor.class));
    }

    @SuppressWarnings("deprecation")
    public boolean isVersioned(final Class<?> entityClass) {
        // Casts the metadata to AbstractEntityPersister, so an unmapped class fails here.
        return ((AbstractEntityPersister) ((HibernateEntityManagerFactory) this.getEntityManager()
                .getEntityManagerFactory()).getSessionFactory().getClassMetadata(entityClass))
                        .isVersioned();
    }

    /**
     * Formats a value according to its Hibernate type; a null value yields null.
     */
    public String toString(final Object entity, final Type type, final String attributeName,
            final int propertyIndex) {
        // Created on each call, so no SimpleDateFormat instance, which is not thread-safe, is
        // shared between threads.
        final DateFormat df = new SimpleDateFormat(STR_SIMPE_DATE_TIME_FORMAT);
        String retStr = null;

        if (!CommonUtil.isNull(entity)) {
            if (type instanceof ManyToOneType) {
                // A many-to-one value is rendered as the referenced entity's identifier, obtained
                // through PersistenceUnitUtil.
                retStr = this.getEntityManager().getEntityManagerFactory().getPersistenceUnitUtil()
                        .getIdentifier(entity).toString();
            } else if (type instanceof BooleanType) {
                // Booleans are turned into a short by DataTypeUtil and then rendered as a string.
                retStr = DataTypeUtil.booleanObjectToShortObject((Boolean) entity).toString();
            } else if (type instanceof TimestampType) {
                retStr = df.format(entity);
            } else if (type instanceof ComponentType) {
                // Composite values use Hibernate's loggable form, which needs the session factory
                // implementation.
                retStr = ((ComponentType) type).toLoggableString(entity,
                        (SessionFactoryImplementor) ((HibernateEntityManagerFactory) this
                                .getEntityManager().getEntityManagerFactory()).getSessionFactory());
            } else {
                // Any other type falls back to the value's own toString.
                retStr = entity.toString();
            }
        }

        return retStr;
    }

}
