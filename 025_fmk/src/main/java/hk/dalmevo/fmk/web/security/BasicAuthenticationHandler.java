/*
 * Handles a login form post: it reads the username and password parameters, hashes the password
 * with CryptoUtil, and authenticates through the Spring "authenticationManager" bean taken from
 * the web application context. On success it replaces the HTTP session while carrying its
 * attributes over, stores the authentication in the Spring security context, and asks the
 * SecurityFacade EJB to reset the failed-login count. It then stores the user as XML in the
 * session and redirects to the post-login page. On failure it forwards to login.jsp with an
 * "error" request attribute, reporting bad credentials to the facade so they are counted, while
 * facade error code 5 forwards to changePassword.jsp instead.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.security.exception.BasicAuthenticationException;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;
import hk.dalmevo.fmk.web.security.login.LocalUserDetails;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@WebServlet("/pages/common/BasicAuthenticationHandler")
public class BasicAuthenticationHandler extends HttpServlet {

  private static final long serialVersionUID = 1L;

  private static final FmkLogger LOG = new FmkLogger(BasicAuthenticationHandler.class);

  private static final String ERROR_BLANK_USERNAME = "Login name cannot be blank";
  private static final String ERROR_BLANK_PASSWORD = "Password cannot be blank";
  private static final String ERROR_INVALID_USERNAME_PASSWORD = "Invalid login name or password";
  private static final String ERROR_TOO_MANY_ATTEMPTS = "Too many invalid logon attempts. Your account has been locked";
  private static final String ERROR_ACCOUNT_LOCKED = "Your account has been locked";
  private static final String ERROR_OTHERS = "Login failed";

  /**
   * Looks up the SecurityFacade EJB by JNDI name on every call; a failed lookup is logged and
   * rethrown unchecked, so the whole request fails instead of continuing without a facade.
   */
  private SecurityFacade getSecurityFacade() {
    SecurityFacade securityFacade;
    try {
      Context context = new InitialContext();
      securityFacade = (SecurityFacade) context.lookup("java:app/fmk-ejb/SecurityFacadeBean");
    } catch (Exception e) {
      LOG.error("Fail to get security facade", e);
      throw new RuntimeException(e);
    }
    return securityFacade;
  }

  /**
   * @see HttpServlet#HttpServlet()
   */
  public BasicAuthenticationHandler() {
    super();
  }

  /**
   * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // GET requests follow the same login path, so the credentials may arrive in the query string
    // as well as in a form body.
    doPost(request, response);
  }

  /**
   * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {

    // The facade is looked up before the parameter checks, so a JNDI failure surfaces even for
    // blank input.
    SecurityFacade securityFacade = this.getSecurityFacade();

    String username = request.getParameter("username");
    String password = request.getParameter("password");

    // The blank checks run in order, so a request missing both fields reports only the blank
    // username.
    if (CommonUtil.isNullOrEmpty(username)) {
      handleLoginFail(request, response, ERROR_BLANK_USERNAME);
      return;
    }

    if (CommonUtil.isNullOrEmpty(password)) {
      handleLoginFail(request, response, ERROR_BLANK_PASSWORD);
      return;
    }

    HttpSession session = request.getSession();

    // The hashed form, not the raw password, is what both the authentication manager and the
    // facade receive, so the configured authentication provider must compare against the same
    // hash.
    String securePassword = CryptoUtil.getSecurePassword(password);

    // getRequiredWebApplicationContext throws IllegalStateException when no Spring root context is
    // registered, and that exception is not caught here.
    WebApplicationContext context =
        WebApplicationContextUtils.getRequiredWebApplicationContext(request.getSession()
            .getServletContext());

    AuthenticationManager authenticationManager =
        (AuthenticationManager) context.getBean("authenticationManager");

    try {
      Authentication userToken = new UsernamePasswordAuthenticationToken(username, securePassword);

      Authentication auth = authenticationManager.authenticate(userToken);

      if (auth != null) {
        // The session is renewed only after authentication succeeds and before the security
        // context and user attribute are set, so the logged-in state lives under a new session id
        // while earlier attributes carry over.
        session = renewSession(request, session);

        // set authenticated user for Spring security
        SecurityContextHolder.getContext().setAuthentication(auth);

        // The cast assumes the configured user details service returns LocalUserDetails
        // principals; any other type throws ClassCastException, which the AuthenticationException
        // handler below does not catch.
        LocalUserDetails userDetails = (LocalUserDetails) auth.getPrincipal();

        JudiciaryUser judiciaryUser = userDetails.getUser();

        ResetLoginFailedCountResponseMsgDTO resetLoginFailedCountResponseMsgDTO =
            securityFacade.resetLoginFailedCount(username, securePassword);

        // Only a positive code is treated as failure; zero or a negative code lets the login
        // proceed.
        if (resetLoginFailedCountResponseMsgDTO.getErrCode() > 0) {
          LOG.debug("Fail to reset failed count for user " + username + ". Returned code = "
              + resetLoginFailedCountResponseMsgDTO.getErrCode() + ", message = "
              + resetLoginFailedCountResponseMsgDTO.getErrmsg());

          // The authentication is removed from the security context, and the user is sent back
          // to the login page without the JudiciaryUser attribute.
          SecurityContextHolder.clearContext();
          handleLoginFail(request, response, ERROR_OTHERS);
          return;
        }

        // The user is stored as an XML string produced by CommonUtil.toXMLString rather than as
        // the object itself, so readers of this attribute must parse it back.
        session.setAttribute("JudiciaryUser",
            CommonUtil.toXMLString(judiciaryUser));

        response.sendRedirect(request.getContextPath() + "/pages/restricted/postLogin");

        return;
      }
    } catch (AuthenticationException ae) {
      LOG.debug("Fail to authenticate user", ae);

      // The facade's own failure reasons arrive wrapped as the cause of the Spring exception, so
      // the cause is inspected before the exception's own type.
      Throwable error = ae.getCause();

      if (error instanceof BasicAuthenticationException) {
        BasicAuthenticationException bae = (BasicAuthenticationException) error;

        // error code 5 requires the user to change password
        if (bae.getErrorCode() == 5) {
          this.forceChangePassword(request, response, username);
        } else {
          this.handleLoginFail(request, response, bae);
        }

        return;
      }

      // For bad credentials the facade's loginFailed result picks the message: code 1 gives the
      // too-many-attempts text, 2 the invalid-credentials text, 3 the blank-username text, and any
      // other non-negative code the generic text.
      if (ae instanceof BadCredentialsException) {
        LoginFailedResponseMsgDTO result = securityFacade.loginFailed(username);

        if (result.getErrCode() < 0) {
          // successfully increase login fail count
          handleLoginFail(request, response, ERROR_INVALID_USERNAME_PASSWORD);
        } else {
          LOG.debug("Fail to increment the login fail count. Error code = " + result.getErrCode()
              + ", message = " + result.getErrmsg());

          // fail to increase login fail count
          switch (result.getErrCode()) {
            case 1:
              handleLoginFail(request, response, ERROR_TOO_MANY_ATTEMPTS);
              break;
            case 2:
              handleLoginFail(request, response, ERROR_INVALID_USERNAME_PASSWORD);
              break;
            case 3:
              handleLoginFail(request, response, ERROR_BLANK_USERNAME);
              break;
            default:
              handleLoginFail(request, response, ERROR_OTHERS);
              break;
          }
        }

        return;
      }

      // Authentication exceptions that are neither wrapped BasicAuthenticationExceptions nor
      // BadCredentialsExceptions get the generic message.
      handleLoginFail(request, response, ERROR_OTHERS);
      return;
    }

    // Reached only when authenticate returns null, since every branch of the success path returns
    // earlier.
    handleLoginFail(request, response, ERROR_OTHERS);
    return;
  }

  /**
   * Maps a facade error code to a user message, for example code 4 to the account-locked text;
   * codes not listed fall to the generic message.
   */
  private void handleLoginFail(HttpServletRequest request, HttpServletResponse response,
      BasicAuthenticationException e) throws IOException, ServletException {
    String error = null;

    switch (e.getErrorCode()) {
      case 2:
        error = ERROR_INVALID_USERNAME_PASSWORD;
        break;
      case 3:
        error = ERROR_BLANK_USERNAME;
        break;
      case 4:
        error = ERROR_ACCOUNT_LOCKED;
        break;
      default:
        error = ERROR_OTHERS;
        break;
    }

    handleLoginFail(request, response, error);
  }

  /**
   * Forwards rather than redirects so the "error" request attribute is visible to login.jsp; the
   * response must not be committed yet, or the forward fails.
   */
  private void handleLoginFail(HttpServletRequest request, HttpServletResponse response,
      String error) throws IOException, ServletException {
    request.setAttribute("error", error);

    request.getRequestDispatcher("/pages/common/login.jsp").forward(request, response);
  }

  /**
   * Copies every attribute into a map before invalidating, because an invalidated session can no
   * longer be read; getSession(true) then creates a session with a new id and the same object
   * references are put back into it.
   */
  private HttpSession renewSession(HttpServletRequest request, HttpSession session) {
    Map<String, Object> attributes = new HashMap<String, Object>();
    Enumeration<String> names = session.getAttributeNames();
    while (names.hasMoreElements()) {
      String name = names.nextElement();
      attributes.put(name, session.getAttribute(name));
    }
    session.invalidate();
    HttpSession newSession = request.getSession(true);
    for (Map.Entry<String, Object> entry : attributes.entrySet()) {
      newSession.setAttribute(entry.getKey(), entry.getValue());
    }
    return newSession;
  }

  /**
   * Forwards to the change-password page with "force" set to true and the username, without
   * storing any authentication in the security context.
   */
  private void forceChangePassword(HttpServletRequest request, HttpServletResponse response,
      String username) throws IOException, ServletException {
    request.setAttribute("force", true);
    request.setAttribute("username", username);
    request.getRequestDispatcher("/pages/common/changePassword.jsp").forward(request, response);
  }

}
