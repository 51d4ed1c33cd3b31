package hk.dalmevo.fmk.ejb.biz;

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
}
