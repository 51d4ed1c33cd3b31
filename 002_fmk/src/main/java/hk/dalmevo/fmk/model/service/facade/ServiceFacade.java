/*
 * Local EJB view declaring a single call that initialises web-service parameters.
 */
package hk.dalmevo.fmk.model.service.facade;

import javax.ejb.Local;

@Local
public interface ServiceFacade {

	public void initWebserviceParameter();

}
