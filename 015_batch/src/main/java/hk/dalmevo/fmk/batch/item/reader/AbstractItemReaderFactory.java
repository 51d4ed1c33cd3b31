package hk.dalmevo.fmk.batch.item.reader;

import java.util.List;

import org.springframework.beans.factory.FactoryBean;

/**
 * Base implementation of an {@link FactoryBean} to instantiate an
 * {@link ItemReader}.
 * 
 * 
 * @param <T>
 *            The item type being read
 */
public abstract class AbstractItemReaderFactory<T> implements FactoryBean<T> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<?> getObjectType() {
		// The declared type is List for every subclass, whatever T is, so the container matches
		// beans of this factory by List rather than by T.
		return List.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSingleton() {
		// Not a singleton, so the container calls getObject on each lookup and every reader gets
		// its own product.
		return false;
	}
}
