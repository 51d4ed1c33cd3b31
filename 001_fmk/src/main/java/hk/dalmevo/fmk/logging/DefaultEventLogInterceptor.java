/*
 * Around advice for AspectJ join points that prints the target's class and method name and the
 * arguments to standard output, proceeds with the call, then prints either the return value or the
 * throwable's message.
 */
package hk.dalmevo.fmk.logging;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class DefaultEventLogInterceptor {

	public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
		MethodSignature ms = (MethodSignature) joinPoint.getSignature();
		System.out.println("************************** Method Name: " + joinPoint.getTarget().getClass().getName() + "." + ms.getMethod().getName());
		System.out.println("************************** Method Arguments: " + Arrays.toString(joinPoint.getArgs()));
        try {
            Object obj = joinPoint.proceed();
            // The entry line uses the fully qualified class name, while this line and the failure
            // line use the simple name.
            System.out.println("************************** Method Call Finished: " + joinPoint.getTarget().getClass().getSimpleName() + "." + ms.getMethod().getName() + " : " + obj);
            return obj;
        } catch (Throwable t) {
        	System.out.println("************************** Throwable: " + joinPoint.getTarget().getClass().getSimpleName() + "." + ms.getMethod().getName() + " : " + t.getMessage());
            // Rethrowing the same Throwable passes the advised method's failure to the caller
            // unchanged after it has been printed.
            throw t;
        }
    }

}
