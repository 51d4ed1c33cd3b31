/*
 * Servlet that logs a user in from the "username" and "password" request parameters using the
 * Spring "authenticationManager" bean. When authentication returns a result, it moves the session
 * attributes into a fresh session, puts the result in the security context, stores the user
 * profile as XML in that session and redirects to the post-login controller. When a parameter is
 * blank or authentication throws, the two handleLoginFail overloads turn the problem into a
 * message under the session attribute "login_error" and redirect to login.jsp. GET requests take
 * exactly the POST path.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.security.exception.BasicAuthenticationException;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Basic authentication handler servlet
 * 
 */
@WebServlet("/pages/common/BasicAuthenticationHandler")
public class BasicAuthenticationHandler extends HttpServlet {
  
  private static final long serialVersionUID = 1L;

  private static final FmkLogger LOG = new FmkLogger(BasicAuthenticationHandler.class);

  /**
   * These texts reach the login page through the "login_error" session attribute, both directly
   * and as the targets of the error-code mapping below.
   */
  private static final String ERROR_BLANK_USERNAME = "Login name cannot be blank";
  private static final String ERROR_BLANK_PASSWORD = "Password cannot be blank";
  private static final String ERROR_INVALID_USERNAME_PASSWORD = "Invalid login name or password";
  private static final String ERROR_OTHERS = "Login failed";

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    // Delegating lets credentials sent as query parameters go through the same checks and
    // redirects as a form post.
    doPost(request, response);
  }

  /**
   * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
   */
  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {

    String username = request.getParameter("username");
    String password = request.getParameter("password");

    // check param blank
    if (CommonUtil.isNullOrEmpty(username)) {
      // Blank checks run before any Spring lookup, and each return stops processing once the
      // failure redirect has been sent.
      handleLoginFail(request, response, ERROR_BLANK_USERNAME);
      return;
    }

    if (CommonUtil.isNullOrEmpty(password)) {
      handleLoginFail(request, response, ERROR_BLANK_PASSWORD);
      return;
    }

    // init environment
    HttpSession session = request.getSession();
    // getRequiredWebApplicationContext throws IllegalStateException when no root Spring context is
    // registered, so a missing configuration fails here rather than returning null.
    WebApplicationContext context =
        WebApplicationContextUtils.getRequiredWebApplicationContext(request.getSession()
            .getServletContext());

    // authentication
    AuthenticationManager authenticationManager =
        (AuthenticationManager) context.getBean("authenticationManager");

    try {
      // The token carries the value produced by CryptoUtil.getSecurePassword, not the raw input,
      // so the authentication manager compares against that transformed password.
      Authentication userToken =
          new UsernamePasswordAuthenticationToken(username, CryptoUtil.getSecurePassword(password));
      Authentication auth = authenticationManager.authenticate(userToken);

      if (auth != null) {

        // start a new session for the authenticated user
        session = renewSession(request, session);

        // set into security context
        SecurityContextHolder.getContext().setAuthentication(auth);

        // place user profile into session
        LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal();
        // The cast assumes the configured authentication provider returns a LocalUserDetails
        // principal; any other principal type throws ClassCastException.
        JudiciaryUser judiciaryUser = userDetails.getUser();
        // The profile is written to the renewed session as an XML string, so readers of
        // "JudiciaryUser" get text rather than a JudiciaryUser object.
        session.setAttribute("JudiciaryUser", CommonUtil.toXMLString(judiciaryUser));

        // go to post login controller
        response.sendRedirect(request.getContextPath() + "/pages/restricted/postLogin");
      }

    } catch (AuthenticationException ae) {
      LOG.error("Fail to authenticate user", ae);
      // A BasicAuthenticationException cause carries a specific error code; any other cause, or
      // none, falls back to the generic invalid credentials message.
      Throwable error = ae.getCause();
      if (error instanceof BasicAuthenticationException) {
        handleLoginFail(request, response, (BasicAuthenticationException) error);
      } else {
        handleLoginFail(request, response, ERROR_INVALID_USERNAME_PASSWORD);
      }
    }
  }

  /**
   * replace the given session with a new one carrying the same attributes
   * 
   * @param request HttpServletRequest
   * @param session current HttpSession
   * @return the new HttpSession
   */
  private HttpSession renewSession(HttpServletRequest request, HttpSession session) {
    // Attributes are copied first because reading them from the session after invalidate throws
    // IllegalStateException.
    Map<String, Object> attributes = new HashMap<String, Object>();
    Enumeration<String> names = session.getAttributeNames();
    while (names.hasMoreElements()) {
      String name = names.nextElement();
      attributes.put(name, session.getAttribute(name));
    }
    // Invalidating and creating a session gives the logged-in user a new session id instead of the
    // one issued before login.
    session.invalidate();
    HttpSession newSession = request.getSession(true);
    for (Map.Entry<String, Object> entry : attributes.entrySet()) {
      newSession.setAttribute(entry.getKey(), entry.getValue());
    }
    return newSession;
  }

  /**
   * handle login fail by error code
   * 
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @param e BasicAuthenticationException
   * @throws IOException
   */
  private void handleLoginFail(HttpServletRequest request, HttpServletResponse response,
      BasicAuthenticationException e) throws IOException {

    String error = null;

    // map authentication error code to message
    switch (e.getErrorCode()) {
      // Example: code 2 gives "Invalid login name or password", 3 gives "Login name cannot be
      // blank", and any other code, such as 7, gives "Login failed".
      case 2:
        error = ERROR_INVALID_USERNAME_PASSWORD;
        break;
      case 3:
        error = ERROR_BLANK_USERNAME;
        break;
      default:
        error = ERROR_OTHERS;
        break;
    }

    handleLoginFail(request, response, error);
  }

  /**
   * handle login fail by error message
   * 
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @param error error message
   * @throws IOException
   */
  private void handleLoginFail(HttpServletRequest request, HttpServletResponse response, String error)
      throws IOException {
    // place error message
    request.getSession().setAttribute("login_error", error);

    // The message goes into the session rather than the request because request attributes do not
    // survive the client-side redirect to login.jsp.
    response.sendRedirect(request.getContextPath() + "/pages/common/login.jsp");
  }
}
