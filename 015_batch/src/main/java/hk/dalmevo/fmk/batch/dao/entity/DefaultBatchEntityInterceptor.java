/*
 * Fills the audit hooks of DefaultEntityInterceptor from BatchContext instead of a user request.
 * The batch username serves as both user and uid, while the organisation, transaction ID and
 * project code come from the loaded configuration, and screen and session IDs are null. Search
 * attributes and special attributes are fetched per table from AuditConfigService through a
 * web-service client using basic authentication with the batch JudiciaryUser. They are then cached
 * in BatchContext's static maps.
 */
package hk.dalmevo.fmk.batch.dao.entity;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.dao.AuditTrailDAO;
import hk.dalmevo.fmk.batch.webservice.WSBatchClientHandler;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;
import hk.dalmevo.fmk.ejb.dao.entity.DefaultEntityInterceptor;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link DefaultEntityInterceptor} for batch jobs
 * 
 * @see DefaultEntityInterceptor
 */
public class DefaultBatchEntityInterceptor extends DefaultEntityInterceptor {

	@Override
	protected AbstractFmkJpaDAO<AuditTrail> getAuditTrailDAO(
			AbstractEntity abstractEntity) {
		// Fetches the DAO bean named auditTrailDAO from the batch Spring context, which needs
		// BatchContext.loadConfig to have run.
		return (AbstractFmkJpaDAO<AuditTrail>) BatchContext.getDAO(
				AuditTrailDAO.AUDIT_TRAIL_DAO, AuditTrailDAO.class);
	}

	@Override
	protected boolean containJudiciaryUsername(AbstractEntity abstractEntity) {
		return true;
	}

	@Override
	protected String getJudiciaryUsername(AbstractEntity abstractEntity) {
		return BatchContext.getUsername();
	}

	@Override
	protected String getOrganisationName(AbstractEntity abstractEntity) {
		return BatchContext.getOrganisationName();
	}

	@Override
	protected boolean containPreviousVersion(AbstractEntity abstractEntity) {
		return true;
	}

	@Override
	protected boolean shouldSetVersion() {
		return false;
	}

	@Override
	protected String getProjectCode() {
		return BatchContext.getAppConfig().getProjectCode();
	}

	@Override
	protected String getScreenId(AbstractEntity abstractEntity) {
		return null;
	}

	@Override
	protected String getSessionId(AbstractEntity abstractEntity) {
		return null;
	}

	@Override
	protected String getTransactionId(AbstractEntity abstractEntity) {
		return BatchContext.getTransactionId();
	}

	@Override
	protected boolean isEnabled() {
		// Delegates to AppConfig, where an unset switch means enabled.
		return BatchContext.getAppConfig().isFmkAuditTrailEnabled();
	}

	@Override
	protected Map<String, AuditTrailSearchCodeDTO> findAttributesByEntity(
			AbstractEntity entity, String tableName) {
		// Checks the cache for the table name. On a miss the service is asked once and its result
		// is stored, so later entities of the same table skip the web call.
		if (CommonUtil.isNull(BatchContext.getAuditTrailSearchCodes().get(
				tableName))) {
			final Map<String, AuditTrailSearchCodeDTO> map = new HashMap<String, AuditTrailSearchCodeDTO>();

			final AuditConfigService service = (AuditConfigService) WSBatchClientHandler.handleMessageByBasicAuth(
					BatchContext.getJudiciaryUser(), AuditConfigService.class,
					"AUDIT_CONFIG", WSBatchClientHandler.class);
			for (AuditTrailSearchCodeDTO dto : service
					.findSearchAttributesByProjectCodeAndEntity(
							getProjectCode(), tableName)) {
				// Entries are keyed by key column; if two DTOs share a key column, the later one
				// replaces the earlier. An empty result still stores an empty map, which ends
				// further lookups for that table.
				map.put(dto.getKeyColumn(), dto);
			}
			BatchContext.getAuditTrailSearchCodes().put(tableName, map);
		}
		return BatchContext.getAuditTrailSearchCodes().get(tableName);
	}

	@Override
	protected List<String> getAuditTrailSpecials(String tableName) {
		if (CommonUtil.isNull(BatchContext.getAuditTrailSpecials().get(
				tableName))) {
			final AuditConfigService service = (AuditConfigService) WSBatchClientHandler.handleMessageByBasicAuth(
					BatchContext.getJudiciaryUser(), AuditConfigService.class,
					"AUDIT_CONFIG", WSBatchClientHandler.class);
			// The service's list is stored as returned. If it is null, the isNull check above sees
			// a miss again and the next call repeats the web request.
			BatchContext.getAuditTrailSpecials().put(
					tableName,
					service.findSpecialAttributesByProjectCodeAndEntityName(
							getProjectCode(), tableName));
		}

		return BatchContext.getAuditTrailSpecials().get(tableName);
	}

	@Override
	protected boolean isThrowMissSearchKeyEnabled() {
		return BatchContext.getAppConfig().isFmkMissSearchKeyExEnabled();
	}

	@Override
	protected String getUid(AbstractEntity abstractEntity) {
		return BatchContext.getUsername();
	}

	@Override
	protected List<String> getExclusiveEntities(String datasourceName) {
		// The batch loads no audit settings of the application: no table is left out.
		return null;
	}

}
