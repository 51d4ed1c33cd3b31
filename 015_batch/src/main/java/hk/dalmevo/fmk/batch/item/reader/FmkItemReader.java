package hk.dalmevo.fmk.batch.item.reader;

import java.util.List;

import org.springframework.batch.item.support.ListItemReader;

/**
 * Default item reader for Spring Batch based {@link Job}s.
 * 
 * 
 * @param <T>
 *            The item type this reader provides
 */
public class FmkItemReader<T> extends ListItemReader<T> {

	/**
	 * Create a new instance with the items provided.
	 * 
	 * @param items
	 *            The items which must be read once and only once by this item
	 *            reader.
	 */
	public FmkItemReader(final List<T> items) {
		// ListItemReader hands out each item once and returns null after the last, which ends the
		// step; an empty list ends it at once.
		super(items);
	}
}
