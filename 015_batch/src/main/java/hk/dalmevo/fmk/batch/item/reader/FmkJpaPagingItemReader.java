package hk.dalmevo.fmk.batch.item.reader;

import java.util.Map;

import org.springframework.batch.item.database.JpaPagingItemReader;

/**
 * Default JPA paging item reader for Spring Batch based {@link Job}s.
 * 
 * 
 * @param <T>
 *            The item type this reader provides
 */
public class FmkJpaPagingItemReader<T> extends JpaPagingItemReader<T> {
	/**
	 * @see org.springframework.batch.item.database.JpaPagingItemReader#setParameterValues(java.util.Map)
	 * 
	 * @param parameterValues
	 *            Values keyed by name to be used for the query.
	 */
	@Override
	public void setParameterValues(final Map<String, Object> parameterValues) {
		// These values bind to the named parameters of the query string, so each key must match a
		// parameter name used in that query.
		super.setParameterValues(parameterValues);
	}

	/**
	 * @see org.springframework.batch.item.database.JpaPagingItemReader#setQueryString(java.lang.String)
	 * 
	 * @param queryString
	 *            JPQL query string.
	 */
	@Override
	public void setQueryString(final String queryString) {
		// The JPQL is used page by page, so it should give a stable order or rows can repeat or be
		// skipped across pages.
		super.setQueryString(queryString);
	}
}
