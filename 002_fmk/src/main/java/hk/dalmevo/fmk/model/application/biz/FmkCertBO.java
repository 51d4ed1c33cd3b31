/*
 * Fetches a project's certificate records from the remote project configuration service, calling
 * it as the BO's current user under the PROJECT_CONFIG code.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;

import java.util.List;

public final class FmkCertBO extends AbstractFmkBO {

	public List<FmkCertDTO> findCertByProjectCode(String projectCode) {
		// This BO has no bean-name constant; the client is requested again on each call and
		// nothing is kept.
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findCertByProjectCode(projectCode);
	}
}
