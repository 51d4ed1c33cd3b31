package hk.dalmevo.fmk.batch.item.writer;

import org.springframework.batch.item.ItemWriter;

/**
 * Base implementation of an {@link ItemWriter}.
 * 
 * 
 * @param <T>
 *            The item type to write
 */
public abstract class AbstractItemWriter<T> implements ItemWriter<T> {

	// empty

}
