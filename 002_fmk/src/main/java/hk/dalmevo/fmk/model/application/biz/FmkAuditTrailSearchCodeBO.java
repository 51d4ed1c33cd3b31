package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;

import java.util.List;

public final class FmkAuditTrailSearchCodeBO extends AbstractFmkBO
{ 
    /**
     * The application context will return the object with this name.
     */
    public static final String FMK_AUDIT_TRAIL_SEARCH_CODE_BO = "fmkAuditTrailSearchCodeBO";
    
    /**
     * @param projectCode
     * @return the audit trail search attributes of the project
     */    
    public List<AuditTrailSearchCodeDTO> findAttributesByProjectCode(String projectCode)
    {
		// Builds a basic-auth client for the "AUDIT_CONFIG" service for the current user on each
		// call.
		AuditConfigService service = 
	    		WSClientHandler.handleMessageByBasicAuth(getJudiciaryUser(), AuditConfigService.class, "AUDIT_CONFIG", null, ProjCdAccessor.class);
	    
	    // The result comes back unchanged; getAppAuditTrailSearch iterates it, so a null list
	    // would fail there.
	    return service.findSearchAttributesByProjectCode(projectCode);
     }
}
