/*
 * Answers every audit configuration query from the seed rows that ProjectConfigStub.forProject
 * picks for the project; the entity queries keep only rows whose entityName equals the name,
 * ignoring case.
 */
package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailCfgDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central audit configuration service (AUDIT_CONFIG): the attributes kept as
 * search keys (seed/audit-search.tsv), the special attributes (audit-special.tsv) and the audit
 * settings (audit-cfg.tsv) of each project.
 */
public class AuditConfigStub implements AuditConfigService {

	@Override
	public List<AuditTrailSearchCodeDTO> findSearchAttributesByProjectCodeAndEntity(String projectCode, String entityName) {
		return Seed.toBeans(forEntity("audit-search", projectCode, entityName), AuditTrailSearchCodeDTO.class);
	}

	@Override
	public List<FmkAuditTrailSpecialCodeDTO> findFmkSpecialAttributesByProjectCode(String projectCode) {
		return Seed.toBeans(ProjectConfigStub.forProject("audit-special", projectCode), FmkAuditTrailSpecialCodeDTO.class);
	}

	@Override
	public List<String> findSpecialAttributesByProjectCodeAndEntityName(String projectCode, String entityName) {
		List<String> attributes = new ArrayList<String>();
		for (Map<String, String> row : forEntity("audit-special", projectCode, entityName)) {
			attributes.add(row.get("attributeName"));
		}
		return attributes;
	}

	@Override
	public List<AuditTrailSearchCodeDTO> findSearchAttributesByProjectCode(String projectCode) {
		return Seed.toBeans(ProjectConfigStub.forProject("audit-search", projectCode), AuditTrailSearchCodeDTO.class);
	}

	@Override
	public List<FmkAuditTrailCfgDTO> findCfgByProjectCode(String projectCode) {
		return Seed.toBeans(ProjectConfigStub.forProject("audit-cfg", projectCode), FmkAuditTrailCfgDTO.class);
	}

	private static List<Map<String, String>> forEntity(String seed, String projectCode, String entityName) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : ProjectConfigStub.forProject(seed, projectCode)) {
			if (row.get("entityName").equalsIgnoreCase(entityName)) {
				rows.add(row);
			}
		}
		return rows;
	}
}
