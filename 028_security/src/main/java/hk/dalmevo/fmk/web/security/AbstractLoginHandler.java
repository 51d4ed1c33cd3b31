/*
 * Defines the one call a login handler offers: run a login for a request and response.
 */
package hk.dalmevo.fmk.web.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AbstractLoginHandler
{
    public void processLogin(HttpServletRequest request, HttpServletResponse response);
}
