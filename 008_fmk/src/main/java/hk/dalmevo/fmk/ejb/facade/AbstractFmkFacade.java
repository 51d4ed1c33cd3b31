/*
 * Looks up a business-object bean from the application context, sets the given persistence unit
 * and this facade's judiciary user on it, and returns it as the requested type.
 */
package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.springcontext.ApplicationFmkContextProvider;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractBO;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;

public class AbstractFmkFacade extends AbstractFacade {

	private String persistenceUnit;

	public AbstractFmkFacade() {
		super();
	}

	public <T> T getBean(final String beanName, final String persistenceUnit,
			final Class<T> requiredType) {
		Object bo = ApplicationFmkContextProvider
				.getBean(beanName, requiredType);
		// The facade keeps the first non-null unit it is given, but each bean still gets the unit
		// passed in this call.
		if (CommonUtil.isNull(getPersistenceUnit()))
			setPersistenceUnit(persistenceUnit);
		((AbstractFmkBO) bo).setPersistenceUnit(persistenceUnit);
		((AbstractBO) bo).setJudiciaryUser(getJudiciaryUser());
		return requiredType.cast(bo);
	}

	public String getPersistenceUnit() {
		return persistenceUnit;
	}

	public void setPersistenceUnit(final String persistenceUnit) {
		this.persistenceUnit = persistenceUnit;
	}

}
