/*
 * Loads the batch context for testJob once, then starts jobs through FmkJobOperator and reads
 * their executions back through the JobExplorer. The first test checks that two plain starts
 * create two completed instances, with distinct date parameters and the project code FMK. The
 * second test checks that repeating an explicit parameter string, or naming an unknown job, fails
 * as a JobException whose cause is the Spring Batch exception.
 */
package hk.dalmevo.fmk.batch.core;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.launch.JobInstanceAlreadyExistsException;
import org.springframework.batch.core.launch.NoSuchJobException;

/**
 * FmkJobOperator over the batch context: each startJob(jobName) is a new instance of the job
 * (date=now, projCode=the batch's project); Spring Batch's refusals come as JobException.
 */
public class FmkJobOperatorTest {

    @BeforeClass
    public static void loadConfig() throws Exception {
        // Must run before the tests, which take the operator and explorer from the loaded context.
        BatchContext.loadConfig("testJob");
    }

    @Test
    public void startsTheSameJobTwiceWithDistinctParameters() throws Exception {
        FmkJobOperator operator = BatchContext.getJobOperator();
        JobExplorer explorer = BatchContext.getJobExplorer();
        // startJob returns an execution id. Reading COMPLETED right after relies on the launch
        // having finished before startJob returns.
        JobExecution first = explorer.getJobExecution(operator.startJob("testJob"));
        JobExecution second = explorer.getJobExecution(operator.startJob("testJob"));

        Assert.assertEquals(BatchStatus.COMPLETED, first.getStatus());
        Assert.assertEquals(BatchStatus.COMPLETED, second.getStatus());
        Assert.assertNotEquals(first.getJobInstance().getId(), second.getJobInstance().getId());
        // The date parameter is what makes the second start a new instance rather than a repeat of
        // the first.
        Assert.assertNotEquals(first.getJobParameters().getString("date"), second.getJobParameters().getString("date"));
        Assert.assertEquals("FMK", first.getJobParameters().getString("projCode"));
        Assert.assertEquals("FMK", second.getJobParameters().getString("projCode"));
    }

    @Test
    public void refusesAStartedInstanceAndAnUnknownJob() throws Exception {
        FmkJobOperator operator = BatchContext.getJobOperator();
        // Explicit parameters fix the instance, so the identical second start must be refused.
        operator.startJob("testJob", "run=once");
        try {
            operator.startJob("testJob", "run=once");
            Assert.fail();
        } catch (JobException e) {
            Assert.assertTrue(e.getCause() instanceof JobInstanceAlreadyExistsException);
        }
        try {
            // An unknown job name is expected to fail as a JobException whose cause is
            // NoSuchJobException.
            operator.startJob("noSuchJob");
            Assert.fail();
        } catch (JobException e) {
            Assert.assertTrue(e.getCause() instanceof NoSuchJobException);
        }
    }
}
