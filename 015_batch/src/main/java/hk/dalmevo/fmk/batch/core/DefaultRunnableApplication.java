package hk.dalmevo.fmk.batch.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 
 * {@link DefaultRunnableApplication} provide a method for invoke the job, or to locate the implementation of
 * {@link AbstractRunnableApplication}
 */
public class DefaultRunnableApplication {

    private static final String FIELD_JOB_NAME = "jobName";
    private static final String METHOD_RUN = "run";
    private static final String EX_MISS_ARG_MSG = "Missing arguments: Usage AbstractRunnableApplication jobName configPath [YourRunnableApplicationClass ItemReaderArguments...]";

    private static String jobName;

    /**
     * This should be invoked via JVM commandline.
     * 
     * <p/>
     * 
     * <b>Required Parameters:</b><br/>
     * <ul>
     * <li>args[0]: The job name to be invoked</li>
     * <li>args[1]: The configPath (can be classpath or file path)</li>
     * </ul>
     * 
     * <b>Optional Parameters:</b><br/>
     * <ul>
     * <li>args[2]: The class name of implementation of {@link AbstractRunnableApplication}</li>
     * <li>args[3..]: The parameters required by the implementation of {@link AbstractRunnableApplication}</li>
     * </ul>
     * 
     * @param args
     */
    public static final void main(String[] args) {
        try {
            // Created before validation so that the no-argument path can call the private run
            // method.
            final DefaultRunnableApplication app = new DefaultRunnableApplication();
            validateArguments(args);

            // The job name is also passed as the batch username, so audit records carry the job
            // name as the user.
            jobName = args[0];
            loadConfig(jobName, args[1]);

            // Example: with args {job, cfg, com.x.App, a, b}, callImpl receives {com.x.App, a, b}.
            if (args.length > 2) {
                final String[] newArgs = new String[args.length - 2];
                System.arraycopy(args, 2, newArgs, 0, args.length - 2);

                callImpl(jobName, newArgs);
            } else {
                app.run(null);
            }
        } catch (JobException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void validateArguments(final String[] args) throws JobException {
        if (args.length < 2) {
            throw new JobException(EX_MISS_ARG_MSG);
        }
    }

    private static void loadConfig(String userName, String configPath) throws JobException {
        BatchContext.loadConfig(userName, configPath);
    }

    /**
     * Needs a public no-arg constructor, and a direct superclass that declares a jobName field.
     * args[0] is the class name, and the rest are passed to run.
     */
    private static void callImpl(final String jobName, final String[] args) throws JobException {
        try {
            final Class<?> clazz = Class.forName(args[0]);
            final Object newInstance = clazz.newInstance();

            final Field field = clazz.getSuperclass().getDeclaredField(FIELD_JOB_NAME);
            field.setAccessible(true);
            field.set(newInstance, jobName);
            
            Method method = null;
            try {
                // A run method declared by the class itself takes priority; otherwise the
                // superclass's run is used. Any reflection failure is wrapped in JobException.
                method = clazz.getDeclaredMethod(METHOD_RUN, String[].class);
            } catch (NoSuchMethodException e) {
                method = clazz.getSuperclass().getDeclaredMethod(METHOD_RUN, String[].class);
            }
            final String[] newArgs = new String[args.length - 1];
            System.arraycopy(args, 1, newArgs, 0, args.length - 1);

            // The array is wrapped so that it is passed as the one String[] argument and not
            // spread out as varargs.
            method.invoke(newInstance, new Object[] {newArgs});
        } catch (Exception e) {
            throw new JobException(e);
        }
    }

    /**
     * Run the default job
     * 
     * @param params
     * @throws JobException
     */
    private void run(String[] params) throws JobException {
        handleParameters(params);
        startJob(jobName);
    }

    protected void handleParameters(String[] params) {}

    protected void startJob(String jobName) throws JobException {
        FmkJobOperator jobOperator = BatchContext.getJobOperator();
        jobOperator.startJob(jobName);
    }

}
