/*
 * Reads a project's web-service configuration entries from the remote project configuration
 * service, for the whole project or for one site, calling it as the BO's current user. The two
 * overloads share the client setup and differ only in the query they run.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.util.List;

public final class FmkWebserviceCfgBO extends AbstractFmkBO {

	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCode(String projectCode) {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findWSCfgByProjectCode(projectCode);
	}

	/**
	 * Passing a site code switches to the service's project-and-site query.
	 */
	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCode(String projectCode, String siteCode) {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findWSCfgByProjectCodeAndSiteCode(projectCode, siteCode);
	}
}
