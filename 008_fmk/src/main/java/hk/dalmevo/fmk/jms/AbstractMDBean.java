package hk.dalmevo.fmk.jms;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.springcontext.ApplicationEJBContextProvider;
import hk.dalmevo.fmk.ejb.biz.AbstractBO;

/**
 * Base for message-driven beans; holds the current user and passes it into BOs fetched from the
 * Spring context.
 */
public class AbstractMDBean {
    /** The judiciaryUser is used to keep the user and application data from clients. */
    private JudiciaryUser judiciaryUser;

    /**
     * This method is used to return an instance of AbstractBO as specified in the input parameter
     * once the object has gone through Dependency Injection Process in the Spring container.
     * 
     */
    public <T> T getBO(String beanName, Class<T> requiredType) {
        // The bean must be an AbstractBO, or the cast on the next line throws ClassCastException.
        Object obj = (Object)ApplicationEJBContextProvider.getBean(beanName,requiredType);
       
        ((AbstractBO)obj).setJudiciaryUser(judiciaryUser);
        // BOs receive whatever user is set on this bean, which may be null.
        return requiredType.cast(obj);
    }

    public JudiciaryUser getJudiciaryUser() {
        return judiciaryUser;
    }

    public void setJudiciaryUser(JudiciaryUser judiciaryUser) {
        this.judiciaryUser = judiciaryUser;
    }
}
