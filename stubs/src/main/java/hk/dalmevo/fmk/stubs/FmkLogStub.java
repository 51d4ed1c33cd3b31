package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.log.FmkLogService;
import hk.dalmevo.fmk.model.log.biz.dto.ActivityLogDTO;
import hk.dalmevo.fmk.model.log.biz.dto.FindAllActivityLogUserResponseMsgDTO;
import hk.dalmevo.fmk.model.log.biz.dto.SearchAuditActivityLogRequestDTO;
import hk.dalmevo.fmk.model.log.biz.dto.SearchAuditActivityLogResponseMsgDTO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Stand-in for the central activity log (LOGWS, certificate token): keeps each entry that arrives
 * and writes a line of it, "kept activity log LOGKEY: ACTION SCREEN COMPONENT for USER" (the log
 * key of the caller's wsheader), to the log; answers searches of a project's application within
 * dates (the entries as the XML of a list of ActivityLogDTO) and the users it holds entries of.
 */
public class FmkLogStub implements FmkLogService {

	private static final Logger LOG = Logger.getLogger("hk.dalmevo.fmk.stubs");

	private final List<ActivityLogBean> entries = new ArrayList<ActivityLogBean>();

	@Override
	public synchronized void sendActivityLog(ActivityLogBean activityLogBean) {
		entries.add(activityLogBean);
		LOG.info("kept activity log " + HeaderCheck.current().getLogKey() + ": " + activityLogBean.getAction() + " "
				+ activityLogBean.getScreenId() + " " + activityLogBean.getComponentPath() + " for " + activityLogBean.getUserLoginName());
	}

	@Override
	public synchronized SearchAuditActivityLogResponseMsgDTO searchAuditActivityLog(SearchAuditActivityLogRequestDTO request) {
		SearchAuditActivityLogResponseMsgDTO response = new SearchAuditActivityLogResponseMsgDTO();
		if (CommonUtil.isNullOrEmpty(request.getProjectCode()) || CommonUtil.isNullOrEmpty(request.getApplicationCode())) {
			response.setErrCode(SearchAuditActivityLogResponseMsgDTO.ERR_CODE_APP_CODE_OR_PROJECT_CODE_IS_NULL);
			response.setErrmsg(SearchAuditActivityLogResponseMsgDTO.ERR_MSG_APP_CODE_OR_PROJECT_CODE_IS_NULL);
		} else if (request.getFromDate() == null) {
			response.setErrCode(SearchAuditActivityLogResponseMsgDTO.ERR_CODE_FROM_DATE_IS_NULL);
			response.setErrmsg(SearchAuditActivityLogResponseMsgDTO.ERR_MSG_FROM_DATE_IS_NULL);
		} else if (request.getToDate() == null) {
			response.setErrCode(SearchAuditActivityLogResponseMsgDTO.ERR_CODE_TO_DATE_IS_NULL);
			response.setErrmsg(SearchAuditActivityLogResponseMsgDTO.ERR_MSG_TO_DATE_IS_NULL);
		} else {
			List<ActivityLogDTO> found = new ArrayList<ActivityLogDTO>();
			for (ActivityLogBean entry : entries) {
				if (entry.getProjectCode().equals(request.getProjectCode()) && request.getApplicationCode().equals(entry.getApplicationCode())
						&& !entry.getLogDate().before(request.getFromDate()) && !entry.getLogDate().after(request.getToDate())) {
					ActivityLogDTO dto = new ActivityLogDTO();
					Seed.copy(entry, dto);
					found.add(dto);
				}
			}
			response.setErrCode(SearchAuditActivityLogResponseMsgDTO.ERR_CODE_SUCCESS);
			response.setActivityLogDTOs(CommonUtil.toXMLString(found));
			response.setMaxNoOfRcd(String.valueOf(found.size()));
		}
		return response;
	}

	@Override
	public synchronized FindAllActivityLogUserResponseMsgDTO findAllActivityLogUsers(String projectCode, String applicationCode) {
		Set<String> users = new LinkedHashSet<String>();
		for (ActivityLogBean entry : entries) {
			if (entry.getProjectCode().equals(projectCode) && applicationCode.equals(entry.getApplicationCode())) {
				users.add(entry.getUserLoginName());
			}
		}
		FindAllActivityLogUserResponseMsgDTO response = new FindAllActivityLogUserResponseMsgDTO();
		response.setUserLoginNames(new ArrayList<String>(users));
		return response;
	}
}
