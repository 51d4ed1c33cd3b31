package hk.dalmevo.fmk.batch.core;

import org.springframework.batch.core.step.tasklet.Tasklet;

/**
 * The base{@link org.springframework.batch.core.step.tasklet.Tasklet} for fmk
 */
public abstract class AbstractTasklet implements Tasklet{

}
