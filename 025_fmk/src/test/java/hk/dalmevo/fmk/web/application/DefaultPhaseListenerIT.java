package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Page authorisation (DefaultPhaseListener): a restricted page outside the user's menu sends him to
 * the unauthorized page. Each view and action of a signed-in user also goes through
 * ApplicationFacade.createActivityTrail (DefaultPhaseListener, DefaultActionListener), which writes
 * it to CFMK_ACTY_TRAIL of the program's database.
 */
public class DefaultPhaseListenerIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void pagesOfTheUsersMenuOnly() throws Exception {
		Browser judge = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertEquals("/pages/restricted/hearing.jsf", judge.get("/pages/restricted/hearing.jsf").path);
		Assert.assertTrue(judge.body, judge.body.contains("id=\"hearings\""));

		// guest01 holds no group of the project: his menu is empty
		Browser guest = new Browser().signIn("guest01", "Guest#2026");
		Assert.assertEquals("/pages/restricted/unauthorized.jsf", guest.path);
		Assert.assertTrue(guest.body, guest.body.contains("You have no access to this page."));
		Assert.assertEquals("/pages/restricted/unauthorized.jsf", guest.get("/pages/restricted/hearing.jsf").path);
		// pages under /pages/common and the excluded pages are open to him
		Assert.assertEquals("/pages/restricted/example.jsf", guest.get("/pages/restricted/example.jsf").path);
	}

	@Test
	public void viewsAndActionsOfASignedInUserAreTrailed() throws Exception {
		String lastLogId = trail("SELECT COALESCE(MAX(log_id), 0) FROM CFMK_ACTY_TRAIL").trim();
		Browser judge = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertEquals(200, judge.status);
		judge.get("/pages/restricted/example.jsf");
		String answer = judge.ajax("exampleForm:inform", "exampleForm:inform", "@none", "exampleForm", "exampleForm",
				"exampleForm:inform", "exampleForm:inform");
		Assert.assertTrue(answer, answer.contains("updateInformationDialog()"));
		String log = RunningProgram.log();
		Assert.assertFalse(log, log.contains("createActivityTrail"));
		String trail = trail("SELECT t.user_login_name, p.project_code, t.view_action_ind, t.view_action_id FROM CFMK_ACTY_TRAIL t"
				+ " JOIN CFMK_PROJ p ON p.project_id = t.project_id WHERE t.log_id > ? ORDER BY t.log_id", lastLogId);
		Assert.assertTrue(trail, trail.contains("judge01 FMK V /pages/restricted/example.xhtml\njudge01 FMK A inform\n"));
	}

	/** The rows of the query in the program's H2 database, a line each. */
	private static String trail(String query, String... values) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection db = DriverManager.getConnection("jdbc:h2:" + RunningProgram.rootDir() + "/fmk;AUTO_SERVER=TRUE;MODE=Oracle", "sa", "sa");
				PreparedStatement select = db.prepareStatement(query)) {
			for (int i = 0; i < values.length; i++) {
				select.setString(i + 1, values[i]);
			}
			ResultSet row = select.executeQuery();
			while (row.next()) {
				for (int i = 1; i <= row.getMetaData().getColumnCount(); i++) {
					rows.append(i == 1 ? "" : " ").append(row.getString(i));
				}
				rows.append('\n');
			}
		}
		return rows.toString();
	}
}
