/*
 * Fetches the holiday list from the remote project configuration service, calling it as the BO's
 * current user.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.ejb.webservice.util.ProjCdAccessor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;

import java.util.List;

public final class FmkHolidayCodeBO extends AbstractFmkBO {

	public static final String FMK_HOLIDAY_CODE_BO = "fmkHolidayCodeBO";

	/**
	 * Takes no project code, so every caller runs the same service query; the facade's findHoliday
	 * delegates here.
	 */
	public List<FmkHolidayCodeDTO> findHoliday() {
		ProjectConfigService client = (ProjectConfigService) WSClientHandler.handleMessageByBasicAuth(this.getJudiciaryUser(),
				ProjectConfigService.class, "PROJECT_CONFIG", null, ProjCdAccessor.class);
		return client.findHoliday();
	}
}
