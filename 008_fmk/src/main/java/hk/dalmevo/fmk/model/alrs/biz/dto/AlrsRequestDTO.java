package hk.dalmevo.fmk.model.alrs.biz.dto;

import java.io.Serializable;

/**
 * The DTO for the request parameter for submitting a ALRS casking batch.
 * 
 * 
 */
public class AlrsRequestDTO implements Serializable {

	/**
	 * Auto Generated Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The configured code recognized by the ALRS.
	 * 
	 */
	private String configurationCode;

	/**
	 * The Number of Batches expected to be processed in this request.
	 * 
	 */
	private Integer noOfBatch;

	public String getConfigurationCode() {
		return configurationCode;
	}

	public void setConfigurationCode(String configurationCode) {
		this.configurationCode = configurationCode;
	}

	/**
	 * The count is an Integer, so it may be null when no value was set, and callers that unbox it
	 * must check first.
	 */
	public Integer getNoOfBatch() {
		return noOfBatch;
	}

	public void setNoOfBatch(Integer noOfBatch) {
		this.noOfBatch = noOfBatch;
	}

	@Override
	public String toString() {
		// Both fields are printed as they stand, so a null value shows as "null" and never throws.
		return "AlrsRequestDTO [configurationCode=" + configurationCode + ", noOfBatch=" + noOfBatch + "]";
	}

}
