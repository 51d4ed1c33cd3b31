package hk.dalmevo.fmk.ejb.biz;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;

/**
 * The Class AbstractFmkBO.
 */
public class AbstractFmkBO extends AbstractBO {
	
	/**
	 * Gets the BO.
	 *
	 * @param <T>
	 *            the generic type
	 * @param obj
	 *            the obj
	 * @param clazz
	 *            the clazz
	 * @return the BO
	 */
	public <T> T getBO(Object obj, Class<T> clazz) {
		((AbstractBO) obj).setJudiciaryUser(getJudiciaryUser());
		// The object must extend AbstractBO. Unlike getBO(String, Class), it is taken as given and
		// not looked up in the context.
		return clazz.cast(obj);
	}

	/**
	 * Gets the DAO.
	 *
	 * @param <T>
	 *            the generic type
	 * @param obj
	 *            the obj
	 * @param clazz
	 *            the clazz
	 * @return the DAO
	 */
	public <T> T getDAO(Object obj, Class<T> clazz) {
		// Like getBO(Object, Class): the DAO is taken as given and gets this object's user.
		((AbstractJpaDAO) obj).setJudiciaryUser(getJudiciaryUser());
		return clazz.cast(obj);
	}
}
