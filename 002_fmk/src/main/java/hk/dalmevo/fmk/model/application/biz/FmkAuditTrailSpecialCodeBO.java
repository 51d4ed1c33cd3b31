/*
 * Fetches a project's special audit-trail attributes from the remote audit configuration service,
 * calling it as the BO's current user.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;

import java.util.List;

public final class FmkAuditTrailSpecialCodeBO extends AbstractFmkBO {

	/**
	 * Bean name under which the application facade looks this BO up.
	 */
	public static final String FMK_AUDIT_TRAIL_SPECIAL_CODE_BO = "fmkAuditTrailSpecialCodeBO";

	public List<FmkAuditTrailSpecialCodeDTO> findAttributesByProjectCode(String projectCode) {
		// The client is asked for on every call; the class holds no client field.
		AuditConfigService client = (AuditConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				AuditConfigService.class, "AUDIT_CONFIG", null, ProjCdAccessor.class);
		return client.findFmkSpecialAttributesByProjectCode(projectCode);
	}
}
