/*
 * Local EJB contract with a single portal parameter initialisation call.
 */
package hk.dalmevo.fmk.model.portal.facade;

import javax.ejb.Local;

@Local
public interface PortalFacade {

    void initPortalParameter();

}
