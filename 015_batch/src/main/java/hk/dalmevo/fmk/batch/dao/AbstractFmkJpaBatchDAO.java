package hk.dalmevo.fmk.batch.dao;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;

import javax.persistence.EntityManager;

/**
 * {@link AbstractFmkJpaDAO} for batch jobs: the EntityManager is the batch's own, from its Spring
 * context, instead of the one the application server binds in JNDI.
 * 
 * @param <T>
 *              The pojo which need does the CRUD operations to
 */
public abstract class AbstractFmkJpaBatchDAO<T extends AbstractEntity> extends AbstractFmkJpaDAO<T> {

	/**
	 * Bean name of the batch's shared EntityManager (config/batch-config.xml).
	 */
	private static final String ENTITY_MANAGER = "entityManager";

	/**
	 * The batch's shared EntityManager: within a step it works in the step's transaction.
	 * 
	 * @return the EntityManager of the batch context
	 */
	protected EntityManager createEntityManager() {
		return BatchContext.getBean(ENTITY_MANAGER, EntityManager.class);
	}

	/**
	 * The inherited operations (persist, merge, the entity metadata helpers) use the batch's
	 * EntityManager as well.
	 */
	@Override
	protected EntityManager getEntityManager() {
		return this.createEntityManager();
	}
}
