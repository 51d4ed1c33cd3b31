package hk.dalmevo.fmk.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Stand-in for the portal's one address of PTALWS at the portal site (/services/PortalPreferenceService):
 * the portal answers there both its preferences and portlet sessions ({@link PortalPreferenceStub}) and
 * its event sessions ({@link PortalStub}); a call in the namespace of the event sessions goes on to the latter.
 */
@WebFilter("/services/PortalPreferenceService")
public class PortalAddressFilter implements Filter {

	private static final String EVENT_SESSIONS = "http://webservice.portal.dalmevo.hk/";

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		InputStream in = request.getInputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			data.write(buffer, 0, n);
		}
		final ByteArrayInputStream body = new ByteArrayInputStream(data.toByteArray());
		final boolean events = new String(data.toByteArray(), StandardCharsets.UTF_8).contains(EVENT_SESSIONS);
		chain.doFilter(new HttpServletRequestWrapper((HttpServletRequest) request) {
			@Override
			public String getPathInfo() {
				return events ? "/PortalService" : super.getPathInfo();
			}

			@Override
			public ServletInputStream getInputStream() {
				return new ServletInputStream() {
					@Override
					public int read() {
						return body.read();
					}

					@Override
					public boolean isFinished() {
						return body.available() == 0;
					}

					@Override
					public boolean isReady() {
						return true;
					}

					@Override
					public void setReadListener(ReadListener listener) {
						// Registering a listener throws UnsupportedOperationException here,
						// whereas the Servlet API has setReadListener start non-blocking reads and
						// throw only IllegalStateException or NullPointerException, so this body
						// can be read only by blocking calls.
						throw new UnsupportedOperationException();
					}
				};
			}
		}, response);
	}

	@Override
	public void init(FilterConfig config) {
	}

	@Override
	public void destroy() {
	}
}
