/*
 * Around advice that prints the target class, method and arguments to standard output, runs the
 * call, and then prints either its result or the throwable's message before returning or
 * rethrowing it unchanged.
 */
package hk.dalmevo.fmk.logging;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public final class DefaultEventLogInterceptor{
	
	public Object logAround(ProceedingJoinPoint joinPoint)
			throws Throwable {
		
			MethodSignature signature = (MethodSignature) joinPoint.getSignature();
			System.out.println("************************** Method Name: " + joinPoint.getTarget().getClass().getName() + "." + signature.getMethod().getName());
			System.out.println("************************** Method Arguments: "+ Arrays.toString(joinPoint.getArgs()));
			
			try{
			 	Object result = joinPoint.proceed(); // continue on the intercepted method
			 	// The start line uses the full class name, while the end lines use the simple
			 	// name.
			 	System.out.println("************************** Method Call Finished: " + joinPoint.getTarget().getClass().getSimpleName() + "." + signature.getMethod().getName()+" : " +result);
			 	
			 	return result;
			} catch(Throwable t){
				System.out.println("************************** Throwable: " + joinPoint.getTarget().getClass().getSimpleName() + "." + signature.getMethod().getName()+" : " +t.getMessage());
				throw t;
			}
			
	}
	
}
