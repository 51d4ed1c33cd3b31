/*
 * Extends Spring Batch's SimpleJobOperator with startJob overloads that turn its checked launch
 * exceptions into JobException. The one-argument form builds its own parameter string, so callers
 * need not supply one.
 */
package hk.dalmevo.fmk.batch.core;

import org.springframework.batch.core.JobParametersInvalidException;
import org.springframework.batch.core.launch.JobInstanceAlreadyExistsException;
import org.springframework.batch.core.launch.NoSuchJobException;
import org.springframework.batch.core.launch.support.SimpleJobOperator;

public class FmkJobOperator extends SimpleJobOperator {

    private static final String DEFAULT_PARAM_PATTERN = "date=%s";

    private static final String EX_JOB_RUNNING = "JOB %s is already running";

    /*
     * (non-Javadoc)
     * 
     * @see org.springframework.batch.core.launch.support.SimpleJobOperator#start(java.lang.String, java.lang.String)
     */
    public Long startJob(String jobName, String parameters) throws JobException {
        try {
            return super.start(jobName, parameters);
        } catch (NoSuchJobException | JobInstanceAlreadyExistsException | JobParametersInvalidException e) {
            throw new JobException(e);
        }
    }
    
    @Deprecated
    public Long startJob(String jobName, String parameters, boolean restrictSingleJobRunning) throws JobException {
        try {
            if(restrictSingleJobRunning && !getRunningExecutions(jobName).isEmpty()) {
                throw new JobException(String.format(EX_JOB_RUNNING, jobName));
            }
        } catch (NoSuchJobException e) {
            throw new JobException(e);
        }
        
        return startJob(jobName, parameters);
    }

    public Long startJob(String jobName) throws JobException {
        try {
            // the current time makes each launch's parameters unique
            return super.start(jobName, String.format(DEFAULT_PARAM_PATTERN, System.currentTimeMillis()));
        } catch (NoSuchJobException | JobInstanceAlreadyExistsException | JobParametersInvalidException e) {
            throw new JobException(e);
        }
    }
}
