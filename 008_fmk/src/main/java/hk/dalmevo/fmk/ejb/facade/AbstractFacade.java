package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.springcontext.ApplicationEJBContextProvider;
import hk.dalmevo.fmk.ejb.biz.AbstractBO;

/**
 * The AbstractFacade class is extended by all other facde in the EJB layer to
 * specify the behaviour.
 * 
 */
public abstract class AbstractFacade {

  /** The judiciaryUser is used to keep the user and application data from clients. */
  private JudiciaryUser judiciaryUser;

  /**
   * This method is used to return an instance of AbstractBO as specified in the input parameter
   * once the object has gone through Dependency Injection Process in the Spring container.
   * 
   */
  public <T> T getBO(String beanName, Class<T> requiredType) {
    // The bean must be an AbstractBO, or the cast on the next line throws ClassCastException.
    Object obj = (Object) ApplicationEJBContextProvider.getBean(beanName, requiredType);

    ((AbstractBO) obj).setJudiciaryUser(judiciaryUser);
    // The facade's current user, possibly null, is pushed into the BO before it is handed back, so
    // the BO sees the caller of this invocation.
    return requiredType.cast(obj);
  }

  public JudiciaryUser getJudiciaryUser() {
    return judiciaryUser;
  }


  public void setJudiciaryUser(JudiciaryUser judiciaryUser) {
    this.judiciaryUser = judiciaryUser;
  }
}
