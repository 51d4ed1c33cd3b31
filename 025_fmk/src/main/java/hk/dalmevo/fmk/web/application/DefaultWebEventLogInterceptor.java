/*
 * Around-advice for AspectJ join points: runs the intercepted method and returns its result
 * unchanged. If the method throws, it prints the target's simple class name, the method name and
 * the message, then rethrows the same throwable so callers still see the original failure.
 */
package hk.dalmevo.fmk.web.application;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class DefaultWebEventLogInterceptor {

    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = null;
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();

        try {
            result = joinPoint.proceed();
        } catch (Throwable t) {
            System.out.println("************************** Throwable: " +
                    joinPoint.getTarget().getClass().getSimpleName() + "." +
                    signature.getMethod().getName() + " : " + t.getMessage());
            throw t;
        }
        return result;
    }
}
