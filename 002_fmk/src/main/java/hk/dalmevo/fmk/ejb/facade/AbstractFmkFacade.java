/*
 * Fetches a named bean from ApplicationFmkContextProvider, gives it this facade's JudiciaryUser
 * through the AbstractBO cast, and returns it typed.
 */
package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.ejb.biz.AbstractBO;
import hk.dalmevo.fmk.ejb.util.ApplicationFmkContextProvider;

public class AbstractFmkFacade extends AbstractFacade 
{	
	public <T> T getBean(String name, Class<T> clazz) 
	{
		Object obj = ApplicationFmkContextProvider.getBean(name, clazz);		
		AbstractBO abstractBO = (AbstractBO)obj;
		abstractBO.setJudiciaryUser(this.getJudiciaryUser());
		return clazz.cast(obj);
	}
}
