package hk.dalmevo.fmk.model.application.mbean;

/**
 * The Interface ApplicationConfigDataMBean.
 */
public interface ApplicationConfigDataMBean {
	
	/**
	 * Refresh.
	 * 
	 * @return true, if successful
	 */
	boolean refresh();
}
