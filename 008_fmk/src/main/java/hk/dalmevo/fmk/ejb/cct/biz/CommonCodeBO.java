package hk.dalmevo.fmk.ejb.cct.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractBO;
import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;
import hk.dalmevo.fmk.ejb.cct.biz.assembler.CommonCodeDTOAssembler;
import hk.dalmevo.fmk.ejb.cct.dao.CommonCodeDAO;
import hk.dalmevo.fmk.ejb.cct.dto.CommonCodeOrderDTO;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;
import hk.dalmevo.fmk.logging.FmkLogger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Class CommonCodeBO.
 */
public class CommonCodeBO extends AbstractBO {

	/** The Constant NAME_BO. */
	public static final String NAME_BO = "commonCodeBO";

	/** The ex invalid entity class. */
	private static final String EX_INVALID_ENTITY_CLASS = "The input class is not a entity class!";

	/** The ex invalid dto class. */
	private static final String EX_INVALID_DTO_CLASS = "The input class is not a DTO class!";

	/** The logger. */
	private FmkLogger logger = new FmkLogger(getClass());

	/**
	 * Gets the common code DAO.
	 *
	 * @return the common code DAO
	 */
	private CommonCodeDAO<?> getCommonCodeDAO() {
		return getDAO("commonCodeDAO", CommonCodeDAO.class);
	}

	/**
	 * Finds code data as of the current date without any other condition.
	 *
	 * @param <T>
	 *            the generic type
	 * @param entityClassPath
	 *            the entity class path
	 * @param dtoClassPath
	 *            the dto class path
	 * @param genOrders
	 *            the gen orders
	 * @return the list
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public <T> List<T> findCodeData(String entityClassPath, String dtoClassPath, CommonCodeOrderDTO[] genOrders)
			throws ClassNotFoundException {
		// Passing a null court level and null criteria means no filter on them; the current time
		// is the as-of date.
		return findCodeData(entityClassPath, dtoClassPath, new Date(), null, null, null, null, genOrders);
	}

	/**
	 * Finds code data with court level ID as of the current date.
	 *
	 * @param <T>
	 *            the generic type
	 * @param entityClassPath
	 *            the entity class path
	 * @param dtoClassPath
	 *            the dto class path
	 * @param courtLvlId
	 *            the court lvl ID
	 * @param genOrders
	 *            the gen orders
	 * @return the list
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public <T> List<T> findCodeData(String entityClassPath, String dtoClassPath, Integer courtLvlId,
			CommonCodeOrderDTO[] genOrders) throws ClassNotFoundException {
		return findCodeData(entityClassPath, dtoClassPath, new Date(), courtLvlId, null, null, null, genOrders);
	}

	/**
	 * Finds code data with context date and court level Id.
	 *
	 * @param <T>
	 *            the generic type
	 * @param entityClassPath
	 *            the entity class path
	 * @param dtoClassPath
	 *            the dto class path
	 * @param date
	 *            the date
	 * @param courtLvlId
	 *            the court lvl id
	 * @param criteriaAttr
	 *            the criteria attr
	 * @param criteriaOpr
	 *            the criteria opr
	 * @param criteriaVal
	 *            the criteria val
	 * @param genOrders
	 *            the gen orders
	 * @return the list
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public <T> List<T> findCodeData(String entityClassPath, String dtoClassPath, Date date, Integer courtLvlId,
			String criteriaAttr, String criteriaOpr, String criteriaVal, CommonCodeOrderDTO[] genOrders)
			throws ClassNotFoundException {
		return findCodeData(entityClassPath, dtoClassPath, date, courtLvlId, criteriaAttr, criteriaOpr, criteriaVal,
				genOrders, false);
	}

	/**
	 * Finds code data with criteria.
	 *
	 * @param <T>
	 *            the generic type
	 * @param entityClassPath
	 *            the entity class path
	 * @param dtoClassPath
	 *            the dto class path
	 * @param date
	 *            the date
	 * @param courtLvlId
	 *            the court lvl id
	 * @param criteriaAttr
	 *            the criteria attr
	 * @param criteriaOpr
	 *            the criteria opr
	 * @param criteriaVal
	 *            the criteria val
	 * @param genOrders
	 *            the gen orders
	 * @param getChildAndParent
	 *            the get child and parent
	 * @return the list
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public <T> List<T> findCodeData(String entityClassPath, String dtoClassPath, Date date, Integer courtLvlId,
			String criteriaAttr, String criteriaOpr, String criteriaVal, CommonCodeOrderDTO[] genOrders,
			boolean getChildAndParent) throws ClassNotFoundException {
		// A class that cannot be found raises ClassNotFoundException. A class that is not an
		// entity raises a RuntimeException before any query runs.
		Class entityClass = Class.forName(entityClassPath);
		if (!AbstractEntity.class.isAssignableFrom(entityClass)) {
			throw new RuntimeException(EX_INVALID_ENTITY_CLASS + " -- " + entityClassPath);
		}
		List<?> entityList = getCommonCodeDAO().findCodeData(entityClass, date, courtLvlId, criteriaAttr, criteriaOpr,
				criteriaVal, genOrders);

		// A class that is not a DTO only logs a warning, and the conversion still goes ahead with
		// it.
		Class dtoClass = Class.forName(dtoClassPath);
		if (!AbstractDTO.class.isAssignableFrom(dtoClass)) {
			logger.warn(EX_INVALID_DTO_CLASS + " -- " + dtoClassPath,
					new Exception(EX_INVALID_DTO_CLASS));
		}

		List<String> excludeList = new ArrayList<>();

		// Unless parent and child are wanted, every field that refers to an entity is excluded
		// from copying. Examples are a Court field, or a List of Court, judged by its first type
		// argument.
		if (!getChildAndParent) {
			for (Field f : entityClass.getDeclaredFields()) {
				Type type = f.getGenericType();
				if (type instanceof ParameterizedType) {
					ParameterizedType pType = (ParameterizedType) type;
					// This assumes the first type argument is a plain class name. A wildcard or
					// type-variable argument would make Class.forName fail.
					if(AbstractEntity.class.isAssignableFrom(Class.forName(pType.getActualTypeArguments()[0].getTypeName()))){
						excludeList.add(f.getName());
					}				  
				} else {
					if (AbstractEntity.class.isAssignableFrom(f.getType())) {
						excludeList.add(f.getName());
					}
				}
			}
		}

		// This is an unchecked cast; the caller's T must match dtoClass.
		List<T> result = (List<T>) CommonCodeDTOAssembler.toDtoList(entityList, dtoClass, excludeList);
		return result;
	}
}
