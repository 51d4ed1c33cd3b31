package hk.dalmevo.fmk.batch.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.explore.JobExplorer;

/**
 * The batch's command line: DefaultRunnableApplication jobName ImplClass [args] loads the batch
 * context, hands the arguments to the class and starts the job, if the job and each of its steps
 * carry the base listeners. A failure ends the command line, printed as java prints it.
 */
public class DefaultRunnableApplicationTest {

    /** Runs the command line; returns what it printed on System.err, with the failure it ends with. */
    private static String run(String... args) {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            DefaultRunnableApplication.main(args);
        } catch (RuntimeException e) {
            System.err.print("Exception in thread \"main\" ");
            e.printStackTrace();
        } finally {
            System.setErr(err);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int instances(String jobName) throws Exception {
        return BatchContext.getJobExplorer().getJobInstanceCount(jobName);
    }

    @Test
    public void runsTheJobWithTheArgumentsAfterTheClassName() throws Exception {
        String printed = run("testJob", RecordingApplication.class.getName(), "a", "b c");
        Assert.assertFalse(printed, printed.contains("Exception"));
        Assert.assertArrayEquals(new String[] {"a", "b c"}, RecordingApplication.getParams());

        JobExplorer explorer = BatchContext.getJobExplorer();
        JobExecution execution = explorer.getJobExecutions(explorer.getJobInstances("testJob", 0, 1).get(0)).get(0);
        Assert.assertEquals(BatchStatus.COMPLETED, execution.getStatus());
        // the batch user is the job's name; the project is appConfig's
        Assert.assertEquals("testJob", BatchContext.getUsername());
        Assert.assertEquals("FMK", execution.getJobParameters().getString("projCode"));
    }

    @Test
    public void missingArgumentsPrintTheUsage() {
        String usage = "Exception in thread \"main\" java.lang.RuntimeException: hk.dalmevo.fmk.batch.core.JobException: Missing arguments: Usage DefaultRunnableApplication jobName YourRunnableApplicationClass";
        Assert.assertTrue(run().contains(usage));
        Assert.assertTrue(run("testJob").contains(usage));
    }

    @Test
    public void jobsWithoutTheBaseListenersAreRefused() throws Exception {
        String printed = run("noBaseJob", RecordingApplication.class.getName());
        Assert.assertTrue(printed, printed.contains("java.lang.RuntimeException: The job noBaseJob must be child of baseJob"));
        Assert.assertEquals(0, instances("noBaseJob"));

        printed = run("noBaseStepJob", RecordingApplication.class.getName());
        Assert.assertTrue(printed, printed.contains("java.lang.RuntimeException: The step noBaseStep must be child of baseStep"));
        Assert.assertEquals(0, instances("noBaseStepJob"));
    }
}
