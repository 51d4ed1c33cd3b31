/*
 * Implements both job hooks as no-ops, giving a listener that does nothing before or after a job.
 */
package hk.dalmevo.fmk.batch.core;

import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobExecutionListener;

public class DefaultJobExecutionListener implements JobExecutionListener {

    @Override
    public void beforeJob(JobExecution jobExecution) {

    }

    @Override
    public void afterJob(JobExecution jobExecution) {

    }

}
