/*
 * Fetches a project's message codes from the remote project configuration service, calling it as
 * the BO's current user.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.List;

public final class FmkProjMsgCodeBO extends AbstractFmkBO {

	/**
	 * Bean name used by the facade's getMessageBO to look this BO up.
	 */
	public static final String FMK_PROJ_MSG_CODE_BO = "fmkProjMsgCodeBO";

	public List<FmkProjMsgCodeDTO> findMessageByProjectCode(String projectCode) {
		// The client is requested on each call; no state is kept between calls.
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findMessageByProjectCode(projectCode);
	}
}
