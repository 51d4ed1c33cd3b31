package hk.dalmevo.fmk.batch.core;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * The test jobs' step (config/jobs/test-jobs.xml of the test resources): done at once.
 */
public class FinishedTasklet extends AbstractTasklet {

    @Override
    public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) {
        return RepeatStatus.FINISHED;
    }
}
