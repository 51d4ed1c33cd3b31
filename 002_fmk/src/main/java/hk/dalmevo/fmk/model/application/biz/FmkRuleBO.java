/*
 * Fetches a project's rules from the remote project configuration service, calling it as the BO's
 * current user under the PROJECT_CONFIG code.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;

import java.util.List;

public final class FmkRuleBO extends AbstractFmkBO {

	/**
	 * Bean name under which this BO can be looked up by name.
	 */
	public static final String FMK_RULE_BO = "fmkRuleBO";

	public List<FmkRuleDTO> findRuleByProjectCode(String projectCode) {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findRuleByProjectCode(projectCode);
	}
}
