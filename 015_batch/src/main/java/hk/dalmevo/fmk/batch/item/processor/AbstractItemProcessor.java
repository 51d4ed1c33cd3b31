package hk.dalmevo.fmk.batch.item.processor;

import org.springframework.batch.item.ItemProcessor;

/**
 * Base implementation of an {@link ItemProcessor}.
 * 
 * 
 */
public abstract class AbstractItemProcessor<I, O> implements ItemProcessor<I, O> {

	// empty
}
