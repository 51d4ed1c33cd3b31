package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central project configuration service (PROJECT_CONFIG): the projects'
 * configuration keys, messages, holidays, certificates, web-service endpoints and access rules,
 * from seed/config.tsv, messages.tsv, holidays.tsv, certificates.tsv, webservices.tsv, rules.tsv.
 * A row with a blank siteCode is for every site; a site's own rows come after it.
 */
public class ProjectConfigStub implements ProjectConfigService {

	@Override
	public List<FmkCertDTO> findCertByProjectCode(String projectCode) {
		return Seed.toBeans(forProject("certificates", projectCode), FmkCertDTO.class);
	}

	@Override
	public List<FmkHolidayCodeDTO> findHoliday() {
		return Seed.toBeans(Seed.rows("holidays"), FmkHolidayCodeDTO.class);
	}

	@Override
	public List<FmkHolidayCodeDTO> findHolidayByYearList(int[] yearList) {
		List<FmkHolidayCodeDTO> holidays = new ArrayList<FmkHolidayCodeDTO>();
		Calendar calendar = Calendar.getInstance();
		for (FmkHolidayCodeDTO holiday : findHoliday()) {
			calendar.setTime(holiday.getHolidayDate());
			for (int year : yearList == null ? new int[0] : yearList) {
				if (calendar.get(Calendar.YEAR) == year) {
					holidays.add(holiday);
				}
			}
		}
		return holidays;
	}

	@Override
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(String projectCode) {
		return Seed.toBeans(forSite("config", projectCode, ""), FmkProjCfgCodeDTO.class);
	}

	@Override
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCodeAndSiteCode(String projectCode, String siteCode) {
		return Seed.toBeans(forSite("config", projectCode, siteCode), FmkProjCfgCodeDTO.class);
	}

	@Override
	public List<FmkProjMsgCodeDTO> findMessageByProjectCode(String projectCode) {
		return Seed.toBeans(forProject("messages", projectCode), FmkProjMsgCodeDTO.class);
	}

	@Override
	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCode(String projectCode) {
		return Seed.toBeans(forSite("webservices", projectCode, ""), FmkWebserviceCfgDTO.class);
	}

	@Override
	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCodeAndSiteCode(String projectCode, String siteCode) {
		return Seed.toBeans(forSite("webservices", projectCode, siteCode), FmkWebserviceCfgDTO.class);
	}

	@Override
	public List<FmkRuleDTO> findRuleByProjectCode(String projectCode) {
		return Seed.toBeans(forProject("rules", projectCode), FmkRuleDTO.class);
	}

	/** The rows of the project (a blank projectCode cell is for every project). */
	static List<Map<String, String>> forProject(String seed, String projectCode) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : Seed.rows(seed)) {
			if (row.get("projectCode").isEmpty() || row.get("projectCode").equals(projectCode)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The project's rows for every site, then those of the site. */
	private static List<Map<String, String>> forSite(String seed, String projectCode, String siteCode) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : forProject(seed, projectCode)) {
			if (row.get("siteCode").isEmpty()) {
				rows.add(row);
			}
		}
		for (Map<String, String> row : forProject(seed, projectCode)) {
			if (!siteCode.isEmpty() && row.get("siteCode").equals(siteCode)) {
				rows.add(row);
			}
		}
		return rows;
	}
}
