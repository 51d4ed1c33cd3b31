/*
 * Builds and runs a JPA Criteria query that loads code-table entities of a given class, filtered
 * by effective date, court level and one optional attribute comparison, and sorted by
 * caller-supplied orders. The two short overloads pass the current time and no attribute filter to
 * the full method. That method gathers predicates in a list, ANDs them, adds the orders and runs
 * the query through the inherited getResultList.
 */
package hk.dalmevo.fmk.ejb.cct.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.cct.dto.CommonCodeOrderDTO;
import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;
import hk.dalmevo.fmk.logging.FmkLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

public class CommonCodeDAO<T extends AbstractEntity> extends AbstractJpaDAO<T> {
	public static final String NAME_DAO = "commonCodeDAO";
	private static final String EX_INVALID_ENTITY_CLASS = "The input class is not a entity class!";
	private static final String EX_INVALID_CRITERIA_OPERATOR = "The operator is invalid.";
	private static final String EX_INVALID_ORDER = "The order is invalid.";
	private FmkLogger logger = new FmkLogger(getClass());

	@SuppressWarnings("unchecked")
	public List<T> findCodeData(Class<T> entityClass, CommonCodeOrderDTO[] genOrders) {
		return findCodeData(entityClass, new Date(), null, null, null, null, genOrders);
	}

	@SuppressWarnings("unchecked")
	public List<T> findCodeData(Class<T> entityClass, Integer courtLvlId, CommonCodeOrderDTO[] genOrders) {
		return findCodeData(entityClass, new Date(), courtLvlId, null, null, null, genOrders);
	}

	@SuppressWarnings("unchecked")
	public List<T> findCodeData(Class<T> entityClass, Date date, Integer courtLvlId, String criteriaAttr, String criteriaOpr, String criteriaVal, CommonCodeOrderDTO[] genOrders) {
		// Fails fast with a RuntimeException naming the class if it is not an AbstractEntity
		// subtype, as can happen through raw types.
		if (!AbstractEntity.class.isAssignableFrom(entityClass)) {
			throw new RuntimeException(EX_INVALID_ENTITY_CLASS + " -- " + entityClass.getTypeName());
		}

		CriteriaBuilder cb = (CriteriaBuilder) getEntityManager().getCriteriaBuilder();
		CriteriaQuery<T> q = cb.createQuery(entityClass);
		Root<T> c = q.from(entityClass);
		q.select(c);

		List<Predicate> criteriaList = new ArrayList<Predicate>();
		// Both bounds are inclusive, so a row counts as effective on its effvStartDate and on its
		// effvEndDate.
		if (!CommonUtil.isNull(date)) {
			Predicate startPredicate = cb.lessThanOrEqualTo(c.<Date> get("effvStartDate"), date);
			Predicate endPredicate = cb.greaterThanOrEqualTo(c.<Date> get("effvEndDate"), date);
			Predicate criteria = cb.and(startPredicate, endPredicate);
			criteriaList.add(criteria);
		}

		if (!CommonUtil.isNull(courtLvlId)) {
			// join(String) is an inner join, so rows with no courtLvlType are dropped whenever a
			// court level is given.
			Join<T, AbstractEntity> court = c.join("courtLvlType");
			Predicate criteria = cb.equal(court.get("courtLvlTypeId"), courtLvlId);
			criteriaList.add(criteria);
		}

		// The attribute filter applies only when an attribute name is given, and the value is
		// compared as a String.
		if (!CommonUtil.isNullOrEmpty(criteriaAttr)) {
			Predicate criteria = null;
			if ("=".equals(criteriaOpr)) {
				criteria = (Predicate) cb.equal(c.get(criteriaAttr), criteriaVal);

			} else if ("!=".equals(criteriaOpr)) {
				criteria = (Predicate) cb.notEqual(c.get(criteriaAttr), criteriaVal);

			} else if ("IS NULL".equals(criteriaOpr)) {
				criteria = (Predicate) cb.isNull(c.get(criteriaAttr));

			} else if ("IS NOT NULL".equals(criteriaOpr)) {
				criteria = (Predicate) cb.isNotNull(c.get(criteriaAttr));

			} else if ("LIKE".equals(criteriaOpr)) {
				// The value is used as the pattern as given, so the caller supplies any %
				// wildcards. Both sides are upper-cased, so "ab%" matches "ABC". A null or empty
				// value becomes the pattern "".
				criteria = cb.like(cb.upper(c.<String>get(criteriaAttr)),
						CommonUtil.isNullOrEmpty(criteriaVal) ? "" : criteriaVal.toUpperCase());

			} else {
				// An unknown operator is only logged, and the query still runs without this
				// filter.
				logger.warn(EX_INVALID_CRITERIA_OPERATOR + " -- " + criteriaOpr, new Exception(EX_INVALID_CRITERIA_OPERATOR));
			}
			if (!CommonUtil.isNullOrEmpty(criteria)) {
				criteriaList.add(criteria);
			}
		}

		// With no predicates no WHERE clause is set, so every row of the entity is returned.
		if (!CommonUtil.isNullOrEmpty(criteriaList)) {
			Predicate criteria = cb.and(criteriaList.toArray(new Predicate[0]));
			q.where(criteria);
		}

		if (!CommonUtil.isNullOrEmpty(genOrders)) {
			Order order = null;
			List<Order> orderList = new ArrayList<Order>();
			for (CommonCodeOrderDTO genOrder : genOrders) {
				// The type must be exactly "ASC" or "DESC", and orders apply in array order.
				if ("ASC".equals(genOrder.getType())) {
					order = cb.asc(c.get(genOrder.getAttribute()));

				} else if ("DESC".equals(genOrder.getType())) {
					order = cb.desc(c.get(genOrder.getAttribute()));

				} else {
					logger.warn(EX_INVALID_ORDER + " -- " + genOrder.getType(), new Exception(EX_INVALID_ORDER));
				}
				if (!CommonUtil.isNull(order)) {
					orderList.add(order);
				}
			}
			q.orderBy(orderList);
		}

		TypedQuery<T> query = getEntityManager().createQuery(q);
		// Goes through the overridable getResultList hook rather than calling the query directly.
		List<T> results = getResultList(query);

		return results;
	}
}
