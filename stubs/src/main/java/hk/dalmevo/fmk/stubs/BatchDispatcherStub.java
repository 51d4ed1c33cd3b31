package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.ejb.batch.BatchDispatcherService;
import hk.dalmevo.fmk.model.batch.biz.dto.BatchDispatcherResultDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.xml.ws.AsyncHandler;
import javax.xml.ws.Response;

/**
 * Stand-in for the central batch dispatcher (certificate token): starts a job of
 * seed/batch-jobs.tsv for the batch application's project, now or at its start date, given the
 * number of parameters the job takes. Each start gets an execution id; a refusal is the service's
 * WebServiceException. The asynchronous forms are the client's, never served.
 */
public class BatchDispatcherStub implements BatchDispatcherService {

	private final List<String> executions = new ArrayList<String>();

	@Override
	public synchronized BatchDispatcherResultDTO startBatchJob(String rundeckProjectCode, String rundeckJobName, String batchAppProjectCode,
			Date rundeckStartDate, List<String> parameters) throws WebServiceException {
		for (Map<String, String> job : Seed.rowsFor("batch-jobs", "rundeckJobName", rundeckJobName)) {
			if (job.get("rundeckProjectCode").equals(rundeckProjectCode) && job.get("batchAppProjectCode").equals(batchAppProjectCode)) {
				int size = parameters == null ? 0 : parameters.size();
				if (size != Integer.parseInt(job.get("parameters"))) {
					throw new WebServiceException("Job " + rundeckJobName + " takes " + job.get("parameters") + " parameters, not " + size);
				}
				executions.add(rundeckJobName);
				BatchDispatcherResultDTO result = new BatchDispatcherResultDTO();
				result.setExecutionId(rundeckJobName + "-" + executions.size());
				result.setStatus(rundeckStartDate != null && rundeckStartDate.after(new Date()) ? "SCHEDULED" : "RUNNING");
				return result;
			}
		}
		throw new WebServiceException("Job " + rundeckJobName + " of project " + rundeckProjectCode + " is not defined for " + batchAppProjectCode);
	}

	@Override
	public Response<BatchDispatcherResultDTO> startBatchJobAsync(String rundeckProjectCode, String rundeckJobName, String batchAppProjectCode,
			Date rundeckStartDate, List<String> parameters) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Future<?> startBatchJobAsync(String rundeckProjectCode, String rundeckJobName, String batchAppProjectCode,
			Date rundeckStartDate, List<String> parameters, AsyncHandler<BatchDispatcherResultDTO> asyncHandler) {
		throw new UnsupportedOperationException();
	}
}
