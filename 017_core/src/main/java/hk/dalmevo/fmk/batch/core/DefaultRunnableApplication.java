package hk.dalmevo.fmk.batch.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.springframework.batch.core.JobExecutionListener;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.batch.core.configuration.support.MapJobRegistry;
import org.springframework.batch.core.job.AbstractJob;
import org.springframework.batch.core.launch.NoSuchJobException;
import org.springframework.batch.core.listener.CompositeJobExecutionListener;
import org.springframework.batch.core.listener.CompositeStepExecutionListener;
import org.springframework.batch.core.step.AbstractStep;

/**
 * The Class DefaultRunnableApplication.
 */
public class DefaultRunnableApplication {
    
    /** The Constant FIELD_JOB_NAME. */
    private static final String FIELD_JOB_NAME = "jobName";
    
    /** The Constant FIELD_LISTENER. */
    private static final String FIELD_LISTENER = "listener";
    
    /** The Constant FIELD_LISTENERS. */
    private static final String FIELD_LISTENERS = "listeners";
    
    /** The Constant FIELD_LIST. */
    private static final String FIELD_LIST = "list";
    
    /** The Constant FIELD_STEP_EXECUTION_LISTENER. */
    private static final String FIELD_STEP_EXECUTION_LISTENER = "stepExecutionListener";
    
    /** The Constant METHOD_RUN. */
    private static final String METHOD_RUN = "run";
    
    /** The Constant EX_MISS_ARG_MSG. */
    private static final String EX_MISS_ARG_MSG = "Missing arguments: Usage DefaultRunnableApplication"
            + " jobName YourRunnableApplicationClass [ItemReaderArguments...]";
    
    /** The Constant EX_BASE_JOB. */
    private static final String EX_BASE_JOB = "The job %s must be child of baseJob";
    
    /** The Constant EX_BASE_STEP. */
    private static final String EX_BASE_STEP = "The step %s must be child of baseStep";
    
    /** The job name. */
    private static String jobName;

    /**
     * The main method.
     *
     * @param args the arguments
     */
    public static final void main(String[] args) {
        DefaultRunnableApplication app = new DefaultRunnableApplication();
        app.start(args);
    }

    /**
     * Start.
     *
     * @param args the arguments
     */
    public void start(String[] args) {
        try {
            validateArguments(args);
            jobName = args[0];
            loadConfig(jobName);
            if (args.length > 1) {
                // The job name is stripped; newArgs[0] must then name the class to load.
                String[] newArgs = new String[args.length - 1];
                System.arraycopy(args, 1, newArgs, 0, args.length - 1);
                callImpl(jobName, newArgs);
            } else {
                run(null);
            }
        } catch (JobException e) {
            // Failures are rethrown unchecked, so the process exits with a failure status when the
            // job did not start.
            throw new RuntimeException(e);
        }
    }

    /**
     * Validate arguments.
     *
     * @param args the arguments
     * @throws JobException the job exception
     */
    private static void validateArguments(String[] args) throws JobException {
        // Two arguments are required, so the branch below that calls run(null) is reached only
        // through a subclass calling start with other checks.
        if (args.length < 2) {
            throw new JobException(EX_MISS_ARG_MSG);
        }
    }

    /**
     * Load config.
     *
     * @param userName the user name
     * @throws JobException the job exception
     */
    private static void loadConfig(String userName) throws JobException {
        BatchContext.loadConfig(userName);
    }

    /**
     * Call impl.
     *
     * @param jobName the job name
     * @param args the arguments
     * @throws JobException the job exception
     */
    private static void callImpl(String jobName, String[] args) throws JobException {
        try {
            Class<?> clazz = Class.forName(args[0]);
            Object newInstance = clazz.newInstance();
            // The target class must directly extend a class that declares a field named jobName; a
            // deeper hierarchy fails here with NoSuchFieldException.
            Field field = clazz.getSuperclass().getDeclaredField(FIELD_JOB_NAME);
            field.setAccessible(true);
            field.set(newInstance, jobName);
            Method method = null;
            try {
                // A run(String[]) declared on the class wins; otherwise the one declared on its
                // direct superclass is used, and a private one works only there.
                method = clazz.getDeclaredMethod(METHOD_RUN, new Class<?>[] { String[].class });
            } catch (NoSuchMethodException e) {
                method = clazz.getSuperclass().getDeclaredMethod(METHOD_RUN, new Class<?>[] { String[].class });
            }
            // The first remaining argument is the class name, so it is dropped and the rest go to
            // run; with only the class name, run gets an empty array.
            String[] newArgs = new String[args.length - 1];
            System.arraycopy(args, 1, newArgs, 0, args.length - 1);
            method.invoke(newInstance, new Object[] { newArgs });
        } catch (Exception e) {
            // Reflection errors and anything thrown by run are wrapped, so the caller sees one
            // JobException.
            throw new JobException(e);
        }
    }

    /**
     * Run.
     *
     * @param params the params
     * @throws JobException the job exception
     */
    private void run(String[] params) throws JobException {
        this.handleParameters(params);
        this.startJob(jobName);
    }

    /**
     * Handle parameters.
     *
     * @param params the params
     */
    protected void handleParameters(String[] params) {

    }

    /**
     * Start job.
     *
     * @param jobName the job name
     * @throws JobException the job exception
     */
    protected void startJob(String jobName) throws JobException {
        this.validateJob(jobName);
        FmkJobOperator jobOperator = BatchContext.getJobOperator();
        jobOperator.startJob(jobName);
    }

    /**
     * Validate job.
     *
     * @param jobName the job name
     */
    private void validateJob(String jobName) {
        MapJobRegistry jobRegistry = BatchContext.getJobRegistry();
        try {
            AbstractJob job = (AbstractJob) jobRegistry.getJob(jobName);
            this.validateJobListener(job);
            this.validateStepListener(job);
        } catch (NoSuchJobException e) {
            // An unknown job name is only printed here, and startJob then fails separately when
            // the operator cannot find it.
            e.printStackTrace();
        }
    }

    /**
     * Validate job listener.
     *
     * @param job the job
     */
    private void validateJobListener(AbstractJob job) {
        boolean flag = false;
        try {
            Field field = AbstractJob.class.getDeclaredField(FIELD_LISTENER);
            field.setAccessible(true);
            CompositeJobExecutionListener compositeJobExecutionListener = (CompositeJobExecutionListener) field.get(job);

            Field field2 = CompositeJobExecutionListener.class.getDeclaredField(FIELD_LISTENERS);
            field2.setAccessible(true);
            // The listener holder is read through its own list field, so this relies on the
            // internal layout of the Spring Batch classes in use.
            Field field3 = field2.get(compositeJobExecutionListener).getClass().getDeclaredField(FIELD_LIST);
            field3.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<JobExecutionListener> list = (List<JobExecutionListener>) field3
                    .get(field2.get(compositeJobExecutionListener));
            for (JobExecutionListener listener : list) {
                if (listener instanceof DefaultJobExecutionListener) {
                    flag = true;
                    break;
                }
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // A reflection failure also leaves flag false, so an unreadable listener set is reported
        // as a job without the default listener.
        if (!flag) {
            // The message uses the static jobName, which equals the job passed in only when start
            // set it.
            throw new RuntimeException(String.format(EX_BASE_JOB, jobName));
        }
    }

    /**
     * Validate step listener.
     *
     * @param job the job
     */
    private void validateStepListener(AbstractJob job) {
        for (String stepName : job.getStepNames()) {
            // each step must carry the default step listener on its own
            boolean flag = false;
            Step step = job.getStep(stepName);
            try {
                Field field = AbstractStep.class.getDeclaredField(FIELD_STEP_EXECUTION_LISTENER);
                field.setAccessible(true);
                CompositeStepExecutionListener compositeStepExecutionListener = (CompositeStepExecutionListener) field
                        .get(step);

                Field field2 = CompositeStepExecutionListener.class.getDeclaredField(FIELD_LIST);
                field2.setAccessible(true);
                // Reads the list field of the object held in the step composite's list field.
                Field field3 = field2.get(compositeStepExecutionListener).getClass().getDeclaredField(FIELD_LIST);
                field3.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<StepExecutionListener> list = (List<StepExecutionListener>) field3
                        .get(field2.get(compositeStepExecutionListener));
                for (StepExecutionListener listener : list) {
                    if (listener instanceof DefaultStepExecutionListener) {
                        flag = true;
                        break;
                    }
                }
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // One step without the default step listener stops the whole job from starting.
            if (!flag) {
                throw new RuntimeException(String.format(EX_BASE_STEP, stepName));
            }
        }
    }
}
