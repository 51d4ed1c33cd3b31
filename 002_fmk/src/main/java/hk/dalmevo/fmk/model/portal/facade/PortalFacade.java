package hk.dalmevo.fmk.model.portal.facade;

import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.util.List;
import java.util.Map;

import javax.ejb.Local;

/**
 * Portal API for use by other modules.
 */
@Local
public interface PortalFacade {
	
	/**
	 * Inits the portal parameter.
	 */
	void initPortalParameter();
	
    /**
     * Gets the attributes stored in the portal.
     * 
     * @param user the user
     * @param pid the pid
     * @param prjCd project code
     * 
     * @return the portal session attributes
     */
    Map<String, Object> getPortalSessionAttributes(JudiciaryUser user, String pid, String prjCd);
    
    /**
     * Stores the attributes to the portal.
     * 
     * @param user the user
     * @param pid the pid
     * @param prjCd project code
     * @param attributes the attributes to store in the portal
     */
    void setPortalSessionAttributes(JudiciaryUser user, String pid, String prjCd, Map<String, Object> attributes);
    
    /**
     * Inits the file print.
     * 
     * @param actingUser the acting user
     * @param pid the pid
     * @param prjCd the prj cd
     * @param base64String the base64 string
     * @param docName the doc name
     * @param printAlias the print alias
     */
    void initFilePrint(JudiciaryUser actingUser, String pid, String prjCd, String base64String, String docName, String printAlias);
    
    /**
     * Inits the file print list.
     * 
     * @param actingUser the acting user
     * @param pid the pid
     * @param fileViewerList the file viewer list
     */
    void initFilePrintList(JudiciaryUser actingUser, String pid, List<FileViewer> fileViewerList);
    
}
