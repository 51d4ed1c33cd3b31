/*
 * Integration checks of SecurityBO against the security service of the running program. One
 * context and one SecurityBO bean are set up once, after the FMK project's parameters are loaded
 * through FmkApplicationBO, and the bean acts as judge01 in every test. The checks cover user
 * lookup, the functions of a user's groups, post-login access, and a basic-auth sequence. The
 * steps of that sequence change the stored lock state and password of clerk01, so their order
 * inside the method matters.
 */
package hk.dalmevo.fmk.model.security.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * SecurityBO against the security service (certificate token) of the running program's stand-in.
 */
public class SecurityBOIT {

	private static ClassPathXmlApplicationContext context;

	private static SecurityBO bo;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
		AppResourceUtil.getInstance().setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
		bo = context.getBean("securityBO", SecurityBO.class);
		// Every call in the class runs as judge01, whichever login name a method is asked about.
		bo.setJudiciaryUser(user("judge01"));
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	private static JudiciaryUser user(String loginName) {
		JudiciaryUser user = new JudiciaryUser();
		user.setInternalUserProperty("LOGIN_NAME", loginName);
		return user;
	}

	/**
	 * Keeps the order of the returned functions, since the assertions compare the codes as a list
	 * string.
	 */
	private static List<String> codes(List<FmkIntlFuncDTO> functions) {
		List<String> codes = new ArrayList<String>();
		for (FmkIntlFuncDTO function : functions) {
			codes.add(function.getFunctionCode());
		}
		return codes;
	}

	@Test
	public void usersAndTheFunctionsOfTheirGroups() {
		Assert.assertEquals("Alice", bo.findIntlUserAc("judge01").getGivenName());
		// An unknown login name gives null, not an exception.
		Assert.assertNull(bo.findIntlUserAc("nobody"));
		Assert.assertEquals("[FMK_HOME, FMK_NOTICE]", codes(bo.findFunctionsForIntlUser(user("clerk01"), "FMK")).toString());
		Assert.assertEquals("[FMK_HOME, FMK_HEARING]", codes(bo.findFunctionsForUserByLoginName(user("judge01"), "FMK")).toString());
		Assert.assertEquals("judge01",
				bo.getJudiciaryUserByLoginNameProjectCode("judge01", "FMK", "log-1").getInternalUserProperty("LOGIN_NAME"));
		Assert.assertEquals("judge01", bo.getActingApptByLoginName("clerk01").get(0).getActingApptLoginName());
	}

	@Test
	public void postLoginNeedsAGroupOfTheProject() {
		Assert.assertNull(bo.postLogin(user("clerk01")).getErrmsg());
		Assert.assertEquals("User has no access to project FMK", bo.postLogin(user("guest01")).getErrmsg());
	}

	@Test
	public void basicAuthLockingAndPasswords() {
		BasicAuthResponseMsgDTO auth = bo.basicAuth("clerk01");
		Assert.assertEquals(CryptoUtil.getSecurePassword("Clerk#2026"), auth.getPassword());
		// The user comes back as XML text and is turned back into a JudiciaryUser with
		// CommonUtil.toXMLObject.
		Assert.assertEquals("clerk01", ((JudiciaryUser) CommonUtil.toXMLObject(auth.getJudiciaryUser())).getInternalUserProperty("LOGIN_NAME"));
		Assert.assertEquals("User is not registered", bo.basicAuth("nobody").getErrmsg());

		// The first two failures return no error and the third returns the lock message, so the
		// limit is three failed logins.
		Assert.assertNull(bo.loginFailed(null, "clerk01").getErrmsg());
		Assert.assertNull(bo.loginFailed(null, "clerk01").getErrmsg());
		Assert.assertEquals("User is locked after 3 failed logins", bo.loginFailed(null, "clerk01").getErrmsg());
		Assert.assertEquals("User is locked", bo.basicAuth("clerk01").getErrmsg());
		// Unlocking needs the current password: a wrong one is refused and the correct one clears
		// the lock.
		Assert.assertEquals("The password is not correct", bo.resetLoginFailedCount(null, "clerk01", "wrong").getErrmsg());
		Assert.assertNull(bo.resetLoginFailedCount(null, "clerk01", "Clerk#2026").getErrmsg());

		Assert.assertEquals("The new passwords do not match", bo.changePassword(null, "clerk01", "Clerk#2026", "New#2027", "Other").getErrmsg());
		// The new password and its confirmation must match; after the change, basicAuth returns
		// the secure hash of the new password.
		Assert.assertNull(bo.changePassword(null, "clerk01", "Clerk#2026", "New#2027", "New#2027").getErrmsg());
		Assert.assertEquals(CryptoUtil.getSecurePassword("New#2027"), bo.basicAuth("clerk01").getPassword());
	}
}
