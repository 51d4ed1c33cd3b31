/*
 * Registers a Spring DelegatingFilterProxy over every URL under the name
 * springSecurityFilterChain. When no target bean name is given, the proxy delegates to the bean
 * with that filter name. It runs on direct requests and forwards, but not on includes or error
 * dispatches.
 */
package hk.dalmevo.fmk.web.application;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.annotation.WebFilter;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;

@WebFilter(urlPatterns = "/*",
    filterName="springSecurityFilterChain", asyncSupported = true, 
    dispatcherTypes = { 
        DispatcherType.REQUEST,
        DispatcherType.FORWARD
    })
public class DefaultSecurityFilterChain extends DelegatingFilterProxy {

	public DefaultSecurityFilterChain() {
		super();
	}

	public DefaultSecurityFilterChain(Filter delegate) {
		super(delegate);
	}

	public DefaultSecurityFilterChain(String targetBeanName) {
		super(targetBeanName);
	}

	public DefaultSecurityFilterChain(String targetBeanName, WebApplicationContext wac) {
		super(targetBeanName, wac);
	}
}
