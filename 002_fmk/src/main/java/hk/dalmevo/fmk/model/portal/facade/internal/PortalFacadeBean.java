/*
 * Stateless EJB that passes each portal request on to the application business object and returns
 * its result unchanged. Every method fetches that business object afresh through the inherited
 * getBean lookup, so the bean keeps no fields and no state between calls. The Spring autowiring
 * interceptor and the default framework interceptor wrap each invocation. Only initPortalParameter
 * declares its own transaction attribute. The other methods run under whatever attribute is
 * otherwise in effect.
 */
package hk.dalmevo.fmk.model.portal.facade.internal;

import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * Portal facade delegating to the application business object.
 */
@Stateless(mappedName="ejb/portalFacade")
@Interceptors({SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class})
public class PortalFacadeBean extends AbstractFmkFacade implements PortalFacade { 
        
    /**
     * Gets the application bo.
     * 
     * @return the application bo
     */
    private FmkApplicationBO getApplicationBO() {
        // The bean is looked up by name on every call rather than cached. The string must match
        // the name the business object is registered under.
        return getBean("fmkApplicationBO", FmkApplicationBO.class);
    }

	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.portal.facade.PortalFacade#initPortalParameter()
	 */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.NOT_SUPPORTED)
    public void initPortalParameter() {
		// NOT_SUPPORTED suspends any caller transaction, so the work here is not rolled back
		// together with the caller's transaction.
		getApplicationBO().initPortalParameter();
	}

	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.portal.facade.PortalFacade#getPortalSessionAttributes(hk.dalmevo.fmk.common.security.user.JudiciaryUser, java.lang.String, java.lang.String)
	 */
	@Override
    public Map<String, Object> getPortalSessionAttributes(JudiciaryUser user, String pid, String prjCd) {
        // Returns the business object's map as is. This facade adds no null or empty handling.
        return getApplicationBO().getAttributes(user, pid, prjCd);
    }

	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.portal.facade.PortalFacade#setPortalSessionAttributes(hk.dalmevo.fmk.common.security.user.JudiciaryUser, java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
    public void setPortalSessionAttributes(JudiciaryUser user, String pid, String prjCd, Map<String, Object> attributes) {
        // The attributes map is forwarded directly. User, pid and prjCd are not checked here.
        getApplicationBO().setAttributes(user, pid, prjCd, attributes);
    }
	
    /* (non-Javadoc)
     * @see hk.dalmevo.fmk.model.portal.facade.PortalFacade#initFilePrint(hk.dalmevo.fmk.common.security.user.JudiciaryUser, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void initFilePrint(JudiciaryUser actingUser, String pid, String prjCd, String base64String, String docName, String printAlias) {
        // The document content stays in its base64 form and is forwarded undecoded.
        getApplicationBO().initFilePrint(actingUser, pid, prjCd, base64String, docName, printAlias);
    }
    
    /* (non-Javadoc)
     * @see hk.dalmevo.fmk.model.portal.facade.PortalFacade#initFilePrintList(hk.dalmevo.fmk.common.security.user.JudiciaryUser, java.lang.String, java.util.List)
     */
    @Override
    public void initFilePrintList(JudiciaryUser actingUser, String pid, List<FileViewer> fileViewerList) {
        // Unlike initFilePrint, no project code is passed, and the whole list goes over in one
        // call.
        getApplicationBO().initFilePrintList(actingUser, pid, fileViewerList);
    }
	
}
