package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.ConcurrentException;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.persistence.OptimisticLockException;

/**
 * The DefaultFacadeInterceptor class is used to intercept all the call sent to
 * the EJB. Once the method have been called, this interceptor will be triggered
 * to extract the JudiciaryUser from the parameter inside the method body and
 * initiate a JudiciaryUser instance into the facade.
 * 
 */
public class DefaultFacadeInterceptor extends EventLogFacadeInterceptor {

  /**
   * Injected by the container; not read in this class.
   */
  @Resource
  private SessionContext context;

  @AroundInvoke
  public Object intercept(InvocationContext ctx) throws Throwable {
    try {
      // The user must be injected before event logging, which reads it back from the facade.
      injectJudiciaryUser(ctx, false, false);
      return handleEventLog(ctx, false);
    } catch (BusinessException ex) {
      throw ex;
    } catch (OptimisticLockException oe) {
      // Optimistic lock failures are turned into ConcurrentException; business and concurrency
      // errors pass through unchanged.
      throw new ConcurrentException();
    } catch (ConcurrentException ex) {
      throw ex;
    } catch (Exception ex) {
      // Any other exception is printed and then rethrown as it was.
      System.out.println("hk.dalmevo.fmk.common.exception.UnhandleException");
      ex.printStackTrace();
      throw ex;
    }
  }


}
