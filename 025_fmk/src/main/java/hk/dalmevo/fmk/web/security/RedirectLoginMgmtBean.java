/*
 * Finishes the redirect login by running the base post-login setup for the session's user. It then
 * sends the browser to the URL configured under the session's "RC" key.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.servlet.http.HttpSession;

@ManagedBean(name="redirectLoginMgmtBean")
@RequestScoped
public class RedirectLoginMgmtBean extends LoginMgmtBean {

  @Override
  public void setupAfterLogin() {
    HttpSession session = SessionUtil.getHttpSession();
    JudiciaryUser judiciaryUser = (JudiciaryUser)session.getAttribute("JudiciaryUser");
    super.setupAfterLogin(null, judiciaryUser, false);
    //redirect url key
    String redirectUrlKey = (String)session.getAttribute("RC");
    // Removes the key once read, so a later setup in this session does not repeat the redirect.
    session.removeAttribute("RC");
    String redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(redirectUrlKey);
    FacesUtil.redirect(redirectUrl);
  }

}
