package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailCfgDTO;

import java.util.List;

public final class FmkAuditTrailCfgBO extends AbstractFmkBO
{ 
    /**
     * The application context will return the object with this name.
     */
    public static final String FMK_AUDIT_TRAIL_CFG_BO = "fmkAuditTrailCfgBO";
    
    /**
     * @param projectCode
     * @return the audit trail configurations of the project
     */    
    public List<FmkAuditTrailCfgDTO> findCfgByProjectCode(String projectCode)
    {
		// Builds a basic-auth client for the "AUDIT_CONFIG" service for the current user on every
		// call; nothing is cached.
		AuditConfigService service = 
	    		WSClientHandler.handleMessageByBasicAuth(getJudiciaryUser(), AuditConfigService.class, "AUDIT_CONFIG", null, ProjCdAccessor.class);
	    
	    // Whatever the service returns comes back unchanged, and the caller iterates it directly.
	    return service.findCfgByProjectCode(projectCode);
    }
}
