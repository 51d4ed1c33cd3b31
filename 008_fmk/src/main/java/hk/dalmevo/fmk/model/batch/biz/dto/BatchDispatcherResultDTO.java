package hk.dalmevo.fmk.model.batch.biz.dto;

import java.io.Serializable;

/**
 * The batch dispatcher's answer to a job start.
 */
public class BatchDispatcherResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The dispatcher's id of the job execution started.
	 */
	private String executionId;

	private String status;

	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
