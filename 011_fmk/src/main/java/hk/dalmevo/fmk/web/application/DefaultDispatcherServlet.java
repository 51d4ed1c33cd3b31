package hk.dalmevo.fmk.web.application;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

import org.springframework.web.servlet.DispatcherServlet;

/**
 * Serves the GraniteDS AMF endpoint through Spring MVC, loading every matching dispatcher config
 * on the classpath.
 */
@WebServlet(
    name = "dispatcher", urlPatterns = {"/graniteamf/*"},
    initParams = {
        @WebInitParam(name = "contextConfigLocation", value = "classpath*:config/dispatcher-servlet.xml"),
    }
)
public class DefaultDispatcherServlet extends DispatcherServlet {

	private static final long serialVersionUID = 1L;
}
