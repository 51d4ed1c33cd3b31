package hk.dalmevo.fmk.batch.core;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;

import java.util.Set;

import org.springframework.batch.core.JobParametersInvalidException;
import org.springframework.batch.core.launch.JobInstanceAlreadyExistsException;
import org.springframework.batch.core.launch.NoSuchJobException;
import org.springframework.batch.core.launch.support.SimpleJobOperator;

/**
 * The Class FmkJobOperator.
 */
public class FmkJobOperator extends SimpleJobOperator {

    /** The Constant DEFAULT_PARAM_PATTERN. */
    private static final String DEFAULT_PARAM_PATTERN = "date=%s\nprojCode=%s";
    
    /** The Constant EX_JOB_RUNNING. */
    private static final String EX_JOB_RUNNING = "JOB %s is already running";

    /**
     * Start job.
     *
     * @param jobName the job name
     * @param jobParameters the job parameters
     * @return the long
     * @throws JobException the job exception
     */
    public Long startJob(String jobName, String jobParameters) throws JobException {
        try {
            // The parameters use the operator's text form, one key=value per line.
            return super.start(jobName, jobParameters);
        } catch (NoSuchJobException | JobInstanceAlreadyExistsException | JobParametersInvalidException e) {
            throw new JobException(e);
        }
    }

    /**
     * Start job.
     *
     * @param jobName the job name
     * @param jobParameters the job parameters
     * @param restrictSingleJobRunning the restrict single job running
     * @return the long
     * @throws JobException the job exception
     */
    @Deprecated
    public Long startJob(String jobName, String jobParameters, boolean restrictSingleJobRunning) throws JobException {
        try {
            if (restrictSingleJobRunning) {
                // The check and the start are separate calls, so two launches at the same moment
                // can both pass it.
                Set<Long> runningExecutions = this.getRunningExecutions(jobName);
                if (!runningExecutions.isEmpty()) {
                    throw new JobException(String.format(EX_JOB_RUNNING, jobName));
                }
            }
        } catch (NoSuchJobException e) {
            throw new JobException(e);
        }
        // Delegates so the same checked exceptions are wrapped in one place.
        return this.startJob(jobName, jobParameters);
    }

    /**
     * Start job.
     *
     * @param jobName the job name
     * @return the long
     * @throws JobException the job exception
     */
    public Long startJob(String jobName) throws JobException {
        try {
            // The current time in milliseconds makes every call a new job instance, so a repeat
            // start does not hit JobInstanceAlreadyExistsException; for example date=1700000000000
            // with the project code on the next line.
            return super.start(
                    jobName,
                    String.format(DEFAULT_PARAM_PATTERN, System.currentTimeMillis(), AppResourceUtil.getInstance()
                            .getProjectCode()));
        } catch (NoSuchJobException | JobInstanceAlreadyExistsException | JobParametersInvalidException e) {
            throw new JobException(e);
        }
    }
}
