package hk.dalmevo.fmk.model.batch.biz.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Request handed to the batch dispatcher; the Rundeck execution ID is filled in after the job is
 * triggered.
 */
public final class BatchDispatcherRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Contains the rundeck interaction project
	 */
	private String rundeckProjectCode;
	/**
	 * Contains the rundeck job name that will be executed
	 */
	private String rundeckJobName;
	/**
	 * Contains the application project code sent during
	 * Rundeck interaction
	 */
	private String batchAppProjectCode;
	/**
	 * Contains the rundeck start date
	 */
	private Date rundeckStartDate;

	/**
	 * Arguments sent to the triggered job
	 */
	private List<String> parameters;
	
	/**
	 * Rundeck Execution ID generated as the output of the triggered job
	 */
	
	private String rundeckExecutionId;
	
	/**
	 * Identifier for the site where the batch job is being executed.
	 */
	private String siteInfo;	

	public String getRundeckExecutionId() {
		return rundeckExecutionId;
	}

	public void setRundeckExecutionId(String rundeckExecutionId) {
		this.rundeckExecutionId = rundeckExecutionId;
	}

	public String getRundeckProjectCode() {
		return rundeckProjectCode;
	}

	public void setRundeckProjectCode(String rundeckProjectCode) {
		this.rundeckProjectCode = rundeckProjectCode;
	}

	public String getRundeckJobName() {
		return rundeckJobName;
	}

	public void setRundeckJobName(String rundeckJobName) {
		this.rundeckJobName = rundeckJobName;
	}

	public String getBatchAppProjectCode() {
		return batchAppProjectCode;
	}

	public void setBatchAppProjectCode(String batchAppProjectCode) {
		this.batchAppProjectCode = batchAppProjectCode;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this DTO as well.
	 */
	public Date getRundeckStartDate() {
		return rundeckStartDate;
	}

	public void setRundeckStartDate(Date rundeckStartDate) {
		this.rundeckStartDate = rundeckStartDate;
	}

	/**
	 * Parameter order is kept as given, since a List preserves position for the triggered job.
	 */
	public List<String> getParameters() {
		return parameters;
	}

	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}

	public String getSiteInfo() {
		return siteInfo;
	}

	public void setSiteInfo(String siteInfo) {
		this.siteInfo = siteInfo;
	}
}
