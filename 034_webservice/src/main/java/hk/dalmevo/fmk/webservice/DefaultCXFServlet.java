/*
 * Registers the Apache CXF servlet for every request path under /services.
 */
package hk.dalmevo.fmk.webservice;

import javax.servlet.annotation.WebServlet;

import org.apache.cxf.transport.servlet.CXFServlet;

@WebServlet("/services/*")
public class DefaultCXFServlet extends CXFServlet {

	private static final long serialVersionUID = 1L;
}
