/*
 * Reads project configuration codes from the remote project configuration service, either for a
 * whole project or narrowed to one site, calling it as the BO's current user. Both overloads build
 * the client the same way and differ only in the service operation they call.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;

import java.util.List;

public final class FmkProjCfgCodeBO extends AbstractFmkBO {

	/**
	 * Bean name the facade's getSysConfigDataBO uses to look this BO up.
	 */
	public static final String FMK_PROJ_CFG_CODE_BO = "fmkProjCfgCodeBO";

	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(String projectCode) {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findProjCfgCodeByProjectCode(projectCode);
	}

	/**
	 * The site code selects the service's project-and-site query; the facade interface offers only
	 * the single-argument form.
	 */
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(String projectCode, String siteCode) {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findProjCfgCodeByProjectCodeAndSiteCode(projectCode, siteCode);
	}
}
