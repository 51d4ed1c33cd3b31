package hk.dalmevo.fmk.batch.item.writer;

import org.springframework.batch.item.database.JpaItemWriter;

/**
 * Default JPA item writer for Spring Batch based {@link Job}s.
 * 
 * 
 * @param <T>
 *            The item type to be written
 */
public class FmkJpaItemWriter<T> extends JpaItemWriter<T> {
	// empty
}
