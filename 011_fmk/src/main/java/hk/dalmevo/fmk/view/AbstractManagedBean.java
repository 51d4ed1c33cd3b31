package hk.dalmevo.fmk.view;

import java.io.Serializable;

/**
 *
 * Abstract class of Framework managed Bean
 *
 */
public abstract class AbstractManagedBean implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

}
