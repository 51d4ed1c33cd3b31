package hk.dalmevo.fmk.ejb.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.TypedQuery;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.indirection.UnitOfWorkQueryValueHolder;
import org.eclipse.persistence.jpa.JpaEntityManager;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;

/**
 * Concrete operations on top of AbstractJpaDAO, using the EclipseLink session metadata to read identifiers and
 * property values of entities.
 * 
 * @param <T>
 *              The pojo which need does the CRUD operations to
 */
public abstract class AbstractFmkJpaDAO<T extends AbstractEntity> extends AbstractJpaDAO<T> {

	/** Date time format used when converting dates to string. */
	private static final String STR_SIMPE_DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";

	/** String constants for punctuation. */
	private static final String STR_DOT = ".";

	/** String constants for punctuation. */
	private static final String STR_ESCAPE_DOT = "\\.";

	/**
	 * Insert the data into the database.
	 * 
	 * @param entity
	 *              object to be persisted
	 */
	@Override
	public void persist(T entity) {
		this.getEntityManager().persist(entity);
	}

	/**
	 * get result list.
	 * 
	 * @param query
	 *              query
	 * @return list of out put result.
	 */
	@Override
	protected List<T> getResultList(TypedQuery<T> query) {
		return query.getResultList();
	}

	/**
	 * Get the identifier (primary key) value of the entity, read from its first primary key mapping.
	 * 
	 * @param entity
	 *              the entity object
	 * 
	 * @return the ID of the entity
	 */
	public Serializable getIdentifier(Object entity) {
		// Returns null for a null entity.
		Serializable id = null;
		if (!CommonUtil.isNull(entity)) {
			Class<?> entityClass = entity.getClass();
			// Reads only the first primary key mapping, so for a composite key this is just one
			// part of the key.
			id =
				 (Serializable) ((DatabaseMapping) ((JpaEntityManager) this.getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entityClass).getObjectBuilder().getPrimaryKeyMappings().get(0)).getAttributeValueFromObject(entity);
		}
		return id;
	}

	/**
	 * To retrieve the identity (primary key), this method can be used regardless of the type of identity.
	 * 
	 * @param entity
	 *              The entity
	 * 
	 * @return map of primary key column name to its value as string
	 */
	@SuppressWarnings({ "rawtypes" })
	public Map<String, Object> getCompositeId(AbstractEntity entity) {
		// Keys are database column names; values pass through toString, so dates, booleans and
		// entity references arrive as strings.
		Map<String, Object> map = new HashMap<String, Object>();
		if (!CommonUtil.isNull(entity)) {

			for (DatabaseMapping mapping : ((JpaEntityManager) this.getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entity.getClass()).getObjectBuilder().getPrimaryKeyMappings()) {
				// Embedded id: each primary key field of the embedded object is read from that
				// object, not from the entity.
				if (mapping instanceof AggregateObjectMapping) {
					for (DatabaseMapping submapping : mapping.getReferenceDescriptor().getMappings()) {
						for (DatabaseField field : submapping.getFields()) {
							if (submapping.isPrimaryKeyMapping()) {
								map.put(field.getName(), this.toString(submapping.getAttributeValueFromObject(mapping.getAttributeValueFromObject(entity))));
							}
						}
					}
				} else {
					for (DatabaseField field : mapping.getFields()) {
						map.put(field.getName(), this.toString(mapping.getAttributeValueFromObject(entity)));
					}
				}
			}
		}
		return map;
	}

	/**
	 * Get the value (as string) of the given property (field) from the given object.
	 * 
	 * @param entity
	 *              the entity object
	 * @param attributeName
	 *              the mapped column name; nested properties are separated by dots
	 * 
	 * @return the value of the field at the entity (object)
	 */
	@SuppressWarnings("rawtypes")
	public String getPropertyValue(Object entity, String attributeName) {
		// A string view of the property, with nested paths resolved through related entities.
		return (String) this.getPropertyValue(entity, attributeName, false, true);
	}

	/**
	 * <pre>
	 * Get the value of the given property (field) from the given object.
	 * skipIdentifier - true to skip the identifier fields
	 * convertToString - false to return the object as its type
	 * </pre>
	 * 
	 * @param entity
	 *              the entity object
	 * @param attributeName
	 *              the mapped column name; nested properties are separated by dots
	 * @param skipIdentifier
	 *              a flag to skip the identifier field or not
	 * @param convertToString
	 *              the retrieved object will convert to string if it is true, else it will return the object
	 * @return The property value
	 */
	@SuppressWarnings("rawtypes")
	private Object getPropertyValue(Object entity, String attributeName, boolean skipIdentifier, boolean convertToString) {
		Object retVal = null;
		if (CommonUtil.isNull(entity)) {
			return null;
		}

		Class<?> entityClass = entity.getClass();
		// Dotted path such as "a.b.c": splits at the first dot, resolves "a" to an entity without
		// string conversion, then recurses on "b.c", converting only at the last segment.
		if (CommonUtil.count(attributeName, STR_DOT) > 0) {
			String[] attributeNames = attributeName.split(STR_ESCAPE_DOT, 2);
			return this.getPropertyValue(
				 this.getPropertyValue(entity, attributeNames[0], true, false),
				 attributeNames[1],
				 false,
				 CommonUtil.count(attributeNames[1], STR_DOT) == 0);
		}

		ClassDescriptor descriptor = ((JpaEntityManager) this.getEntityManager().getDelegate()).getAbstractSession().getDescriptor(entityClass);
		// Primary key mappings are searched first; the label lets an embedded id match leave both
		// nested loops.
		exitloop: for (DatabaseMapping mapping : descriptor.getObjectBuilder().getPrimaryKeyMappings()) {
			if (mapping instanceof AggregateObjectMapping) {
				for (DatabaseMapping submapping : mapping.getReferenceDescriptor().getMappings()) {
					for (DatabaseField field : submapping.getFields()) {
						if (attributeName.equalsIgnoreCase(field.getName())) {
							if (convertToString) {
								if (submapping.isPrimaryKeyMapping()) {
									retVal = this.toString(submapping.getAttributeValueFromObject(mapping.getAttributeValueFromObject(entity)));
									break exitloop;
								}
							} else {
								if (submapping.isPrimaryKeyMapping()) {
									retVal = (Object) submapping.getAttributeValueFromObject(mapping.getAttributeValueFromObject(entity));
									break exitloop;
								}
							}
						}
					}
				}
			} else {
				for (DatabaseField field : mapping.getFields()) {
					if (attributeName.equalsIgnoreCase(field.getName())) {
						if (convertToString) {
							retVal = this.toString(mapping.getAttributeValueFromObject(entity));
							// Only the inner field loop is exited; later primary key mappings can
							// still overwrite retVal.
							break;
						} else {
							retVal = mapping.getAttributeValueFromObject(entity);
							// When not converting, a key value that is not an entity is discarded,
							// so path steps only yield entities from this search.
							if (!(retVal instanceof AbstractEntity)) {
								retVal = null;
							}
							break;
						}
					}
				}
			}
		}
		// Falls back to all mappings when no key mapping matched or the value found was null.
		if (CommonUtil.isNull(retVal)) {
			for (DatabaseMapping mapping : descriptor.getMappings()) {
				for (Object obj : mapping.getFields()) {
					DatabaseField field = (DatabaseField) obj;
					String propertyName = field.getName();
					if (attributeName.equalsIgnoreCase(propertyName)) {
						// One-to-many mappings are ignored, so a path cannot step through a
						// collection.
						if (mapping instanceof OneToManyMapping) {
							// one-to-many collections are not resolved here
						} else {
							if (convertToString) {
								retVal = this.toString(mapping.getAttributeValueFromObject(entity));
								return retVal;
							} else {
								retVal = mapping.getAttributeValueFromObject(entity);
								// Lazy relations are unwrapped so the caller gets the referenced
								// object; a plain non-holder value falls through and is returned
								// at the end.
								if (retVal instanceof ValueHolder) {
									retVal = ((ValueHolder) retVal).getValue();
									return retVal;
								} else if (retVal instanceof UnitOfWorkQueryValueHolder) {
									retVal = ((UnitOfWorkQueryValueHolder) retVal).getValue();
									return retVal;
								}
							}
						}
					}
				}
			}
		}

		return retVal;
	}

	/**
	 * <pre>
	 * Format the object by Entity To String / Boolean To Number / DateTime To String / Other Use toString()
	 * If CommonUtil.isNullOrEmpty return null;
	 * </pre>
	 * 
	 * @param entity
	 *              the entity object
	 * 
	 * @return string
	 */
	public String toString(Object entity) {
		// A new SimpleDateFormat per call, since that class is not thread-safe.
		DateFormat df = new java.text.SimpleDateFormat(AbstractFmkJpaDAO.STR_SIMPE_DATE_TIME_FORMAT);
		String retStr = null;
		if (!CommonUtil.isNullOrEmpty(entity)) {
			if (entity instanceof AbstractEntity) {
				// Entities are shown by their first primary key value; this throws
				// NullPointerException if that value is null.
				retStr = ((Serializable) this.getIdentifier(entity)).toString();
			} else if (entity instanceof Boolean) {
				// Booleans become their numeric form via DataTypeUtil rather than "true"/"false".
				retStr = DataTypeUtil.booleanObjectToShortObject((Boolean) entity).toString();
			} else if (entity instanceof Date) {
				retStr = df.format(entity);
			} else {
				retStr = entity.toString();
			}
		}
		return retStr;
	}
}
