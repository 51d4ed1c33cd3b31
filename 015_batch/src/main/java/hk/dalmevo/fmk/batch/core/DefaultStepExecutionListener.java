/*
 * Leaves beforeStep empty and has afterStep return ExitStatus.COMPLETED without looking at the
 * step execution, so it adds no work of its own.
 */
package hk.dalmevo.fmk.batch.core;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;

public class DefaultStepExecutionListener implements StepExecutionListener {

    @Override
    public void beforeStep(StepExecution stepExecution) {

    }

    @Override
    public ExitStatus afterStep(StepExecution stepExecution) {
        return ExitStatus.COMPLETED;
    }

}
