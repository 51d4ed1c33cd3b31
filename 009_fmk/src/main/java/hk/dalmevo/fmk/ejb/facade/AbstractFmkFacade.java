package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractBO;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.util.ApplicationFmkContextProvider;

/**
 * <p/>
 * Abstract for Facade to provide common function to its sub class.
 * 1. Getter for Spring bean used in the facade
 * 2. Assign judicial user to every Spring Bean
 * </p>
 */
public class AbstractFmkFacade extends AbstractFacade {
    // Attributes
    private String persistenceUnit;

    /**
     * Getter for Spring bean.
     *
     * @param name            bean name
     * @param persistenceUnit persistence unit
     * @param clazz           bean class
     * @param <T>
     * @return bean
     */
    public <T> T getBean(String name, String persistenceUnit, Class<T> clazz) {
        // Get Spring bean
        Object obj = ApplicationFmkContextProvider.getBean(name, clazz);

        // Update persistence unit if it is not initialized
        if (CommonUtil.isNull(getPersistenceUnit()))
            this.setPersistenceUnit(persistenceUnit);

        // Update persistence unit of Spring bean
        ((AbstractFmkBO) obj).setPersistenceUnit(persistenceUnit);

        // Assign judicial user
        ((AbstractBO) obj).setJudiciaryUser(super.getJudiciaryUser());

        // The cast only succeeds if the named bean is an instance of clazz; the two casts above
        // also require it to extend both AbstractFmkBO and AbstractBO, else a ClassCastException
        // is thrown before this point.
        return clazz.cast(obj);
    }


    // Accessor methods

    public String getPersistenceUnit() {
        return persistenceUnit;
    }

    /**
     * getBean only sets this field while it is still null, so the first persistence unit requested
     * wins for the facade even if later calls pass another one.
     */
    public void setPersistenceUnit(String persistenceUnit) {
        this.persistenceUnit = persistenceUnit;
    }
}
