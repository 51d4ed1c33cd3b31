package hk.dalmevo.fmk.web.application.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Hands out the beans of the web application's context (context-webapp.xml, started by Spring's
 * ContextLoaderListener), among them the EJB facades, to the view.
 * Declare it as a bean in that context; Spring hands it the context when the context starts.
 */
public class ApplicationWebContextProvider implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	/**
	 * Get a bean of the context by name.
	 * @param name bean name
	 * @param requiredType type the bean must match
	 * @param <T> bean type
	 * @return the bean
	 */
	public static <T> T getBean(String name, Class<T> requiredType) {
		return context.getBean(name, requiredType);
	}
}
