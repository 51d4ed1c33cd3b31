package hk.dalmevo.fmk.batch.example;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.core.DefaultRunnableApplication;

import java.util.Arrays;

/**
 * The example job's application (config/jobs/example-job.xml), started from the command line:
 * 
 * <pre>
 * DefaultRunnableApplication exampleJob hk.dalmevo.fmk.batch.example.ExampleApplication "notice" ...
 * </pre>
 * 
 * Each argument after the class name becomes a maintenance notice of the batch's project.
 */
public class ExampleApplication extends DefaultRunnableApplication {

    /** The Constant EXAMPLE_TASKLET. */
    private static final String EXAMPLE_TASKLET = "exampleNoticeTasklet";

    /**
     * Hands the arguments to the job's tasklet, before the job starts.
     *
     * @param params the notices' descriptions
     */
    @Override
    protected void handleParameters(String[] params) {
        BatchContext.getBean(EXAMPLE_TASKLET, ExampleNoticeTasklet.class).setDescriptions(Arrays.asList(params));
    }
}
