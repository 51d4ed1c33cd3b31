/*
 * Starts the jdbc-context.xml context once for the class, takes a CodeDAO through
 * AbstractBO.getDAO, and installs empty config data. It then checks what the DAO gives per project
 * code: templates, data sources, transaction templates and the query timeout.
 */
package hk.dalmevo.fmk.jdbc.dao;

import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.jdbc.bo.AbstractBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.TransactionStatus;

/**
 * A project's DAO gets the data source of a project code from the "dataSources" bean, on H2.
 */
public class AbstractDAOTest {

	/** A project's DAO. */
	public static class CodeDAO extends AbstractDAO {
	}

	private static ClassPathXmlApplicationContext context;

	private static CodeDAO dao;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("jdbc-context.xml");
		// This runs after the context has started, so the context's beans exist when getDAO needs
		// them.
		dao = new AbstractBO().getDAO("codeDAO", CodeDAO.class);
		// With empty config data, JDBC.TXN.TIMEOUT is absent at first, so
		// timeoutFromConfigOrDefault first sees the default of 30.
		AppResourceUtil.getInstance().setAppConfigData(new AppConfigData());
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void templatePerProjectCode() throws Exception {
		// The table is created through "p1" and then used through "P1", so both codes must reach
		// the same database.
		dao.getJdbcTemplate("p1").execute("create table code (id int, val varchar(10))");
		dao.getJdbcTemplate("P1").update("insert into code values (?, ?)", 1, "one");
		Assert.assertEquals("one", dao.getJdbcTemplate("P1").queryForObject("select val from code where id = ?", String.class, 1));
		// P2 has a data source, but the unknown code P3 gives null for the data source and for the
		// transaction template.
		Assert.assertNotNull(dao.getDataSource("P2"));
		Assert.assertNull(dao.getDataSource("P3"));
		Assert.assertNull(dao.getTransactionTemplate("P3"));

		// the transaction template and the JDBC template it leaves behind share one data source
		dao.getTransactionTemplate("P1").execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				new JdbcTemplate(dao.getDataSource("P1")).update("insert into code values (2, 'two')");
				// Rolling back undoes row 2, so the count below stays at 1 rather than 2.
				status.setRollbackOnly();
			}
		});
		Assert.assertEquals(Integer.valueOf(1), dao.getJdbcTemplate("P1").queryForObject("select count(*) from code", Integer.class));
	}

	@Test
	public void timeoutFromConfigOrDefault() {
		Assert.assertEquals(30, dao.getJdbcTemplateWithTimeout("P2").getQueryTimeout());
		FmkProjCfgCodeDTO timeout = new FmkProjCfgCodeDTO();
		timeout.setConfigKey("JDBC.TXN.TIMEOUT");
		timeout.setConfigValue("5");
		AppResourceUtil.getInstance().getAppConfigData().put("JDBC.TXN.TIMEOUT", timeout);
		// After "5" is put under JDBC.TXN.TIMEOUT, the same call gives 5, so each call reads the
		// config data anew.
		Assert.assertEquals(5, dao.getJdbcTemplateWithTimeout("P2").getQueryTimeout());
	}
}
