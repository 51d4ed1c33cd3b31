package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.alrs.AuditLogRoutingService;
import hk.dalmevo.fmk.model.alrs.biz.dto.ALRSReconRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.ALRSReconResultDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsResultDTO;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central audit log routing service (ALRSWS, certificate token): for each
 * configuration code of seed/alrs.tsv, the audit trail records pending and the batch size. A
 * request routes up to the number of batches asked for, a resend routes the last request's
 * records again, a reconciliation counts the records routed and pending. An unknown
 * configuration code is refused.
 */
public class AlrsStub implements AuditLogRoutingService {

	private final List<Map<String, String>> configurations = Seed.rows("alrs");

	@Override
	public synchronized AlrsResultDTO getAuditTrail(AlrsRequestDTO requestDTO) {
		Map<String, String> configuration = configuration(requestDTO.getConfigurationCode());
		int batchSize = Integer.parseInt(configuration.get("batchSize"));
		int pending = Integer.parseInt(configuration.get("pendingAuditTrail"));
		int records = Math.min(pending, batchSize * (requestDTO.getNoOfBatch() == null ? 1 : requestDTO.getNoOfBatch()));
		configuration.put("pendingAuditTrail", String.valueOf(pending - records));
		configuration.put("routedAuditTrail", String.valueOf(Integer.parseInt(configuration.get("routedAuditTrail")) + records));
		configuration.put("lastAuditTrail", String.valueOf(records));
		return result(records, batchSize);
	}

	@Override
	public synchronized AlrsResultDTO resendAuditTrail(AlrsRequestDTO requestDTO) {
		Map<String, String> configuration = configuration(requestDTO.getConfigurationCode());
		return result(Integer.parseInt(configuration.get("lastAuditTrail")), Integer.parseInt(configuration.get("batchSize")));
	}

	@Override
	public synchronized ALRSReconResultDTO reconAuditTrail(ALRSReconRequestDTO requestDTO) {
		Map<String, String> configuration = configuration(requestDTO.getConfigurationCode());
		ALRSReconResultDTO result = new ALRSReconResultDTO();
		result.setNoOfRoutedAuditTrail(Integer.valueOf(configuration.get("routedAuditTrail")));
		result.setNoOfPendingAuditTrail(Integer.valueOf(configuration.get("pendingAuditTrail")));
		return result;
	}

	private Map<String, String> configuration(String configurationCode) {
		for (Map<String, String> configuration : configurations) {
			if (configuration.get("configurationCode").equals(configurationCode)) {
				return configuration;
			}
		}
		throw new IllegalArgumentException("Configuration code " + configurationCode + " is not recognized");
	}

	private static AlrsResultDTO result(int records, int batchSize) {
		AlrsResultDTO result = new AlrsResultDTO();
		result.setNoOfAuditTrail(records);
		result.setNoOfBatch((records + batchSize - 1) / batchSize);
		return result;
	}
}
