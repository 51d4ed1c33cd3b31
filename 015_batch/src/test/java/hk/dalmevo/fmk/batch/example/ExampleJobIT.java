package hk.dalmevo.fmk.batch.example;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.core.DefaultRunnableApplication;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The example job from the command line, beside the running program whose stand-in serves the
 * audit configuration (search keys and special attributes of CFMK_MAINT_NOTICE): its JPA writes
 * leave audit trail rows of the batch's project, user, organisation, transaction and search keys.
 */
public class ExampleJobIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void theExampleJobWritesNoticesAndTheirAuditTrail() throws Exception {
		DefaultRunnableApplication.main(new String[] {"exampleJob", ExampleApplication.class.getName(),
				"Counter closed on Monday", "Upgrade on Sunday"});

		JobExplorer explorer = BatchContext.getJobExplorer();
		Assert.assertEquals(BatchStatus.COMPLETED,
				explorer.getJobExecutions(explorer.getJobInstances("exampleJob", 0, 1).get(0)).get(0).getStatus());

		// the tasklet step created a notice per argument; the chunk step numbered them
		JdbcTemplate jdbc = new JdbcTemplate(BatchContext.getBean("dataSource", DataSource.class));
		List<Map<String, Object>> notices = jdbc.queryForList(
				"SELECT notice_id, notice_desc_en, order_seq FROM CFMK_MAINT_NOTICE WHERE project_code = ? ORDER BY order_seq", "FMK");
		Assert.assertEquals(2, notices.size());
		Assert.assertEquals("Counter closed on Monday", notices.get(0).get("notice_desc_en"));
		Assert.assertEquals(2, ((Number) notices.get(1).get("order_seq")).intValue());

		// per write a summary row and an order_seq row (the special attribute), for the inserts and the updates
		List<Map<String, Object>> trail = jdbc.queryForList("SELECT * FROM CFMK_AUDIT_LOG WHERE entity_changed = ? ORDER BY audit_trail_id",
				"CFMK_MAINT_NOTICE");
		Assert.assertEquals(8, trail.size());
		List<String> keys = new ArrayList<String>();
		for (int i = 0; i < trail.size(); i++) {
			Map<String, Object> row = trail.get(i);
			Assert.assertEquals(i < 4 ? "I" : "U", row.get("operation"));
			Assert.assertEquals("exampleJob", row.get("user_login_name"));
			Assert.assertEquals("BATCH", row.get("organisation_name"));
			Assert.assertEquals("FMK", row.get("project_code"));
			Assert.assertEquals(BatchContext.getTransactionId(), row.get("transaction_id"));
			Assert.assertEquals("FMK", row.get("search_key_1"));
			// the unit of work writes the two notices in either order
			keys.add((String) row.get("search_key_2"));
		}
		Assert.assertEquals(4, Collections.frequency(keys, notices.get(0).get("notice_id").toString()));
		Assert.assertEquals(4, Collections.frequency(keys, notices.get(1).get("notice_id").toString()));
		List<String> numbers = new ArrayList<String>();
		for (Map<String, Object> row : trail.subList(4, 8)) {
			if ("order_seq".equals(row.get("attribute_changed"))) {
				Assert.assertEquals("0", row.get("old_value"));
				numbers.add((String) row.get("new_value"));
			} else {
				Assert.assertTrue(((String) row.get("change_content")).contains("EntityChange"));
			}
		}
		Collections.sort(numbers);
		Assert.assertEquals("[1, 2]", numbers.toString());
	}
}
