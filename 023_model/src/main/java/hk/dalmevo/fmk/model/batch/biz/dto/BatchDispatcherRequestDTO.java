/*
 * Carries one batch dispatch request as a serializable bean: a job project code, job name,
 * execution id and start date, a batch application project code, and a list of string parameters.
 * Every field starts null and is set and read through plain accessors with no checks.
 */
package hk.dalmevo.fmk.model.batch.biz.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class BatchDispatcherRequestDTO implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private String rundeckProjectCode;
    
    private String rundeckJobName;
    
    private String batchAppProjectCode;
    
    private Date rundeckStartDate;
    
    private List<String> parameters;
    
    private String rundeckExecutionId;
    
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
     * Date is mutable and is held by reference, so a caller that changes the returned or passed
     * Date also changes this request's start date.
     */
    public Date getRundeckStartDate() {
        return rundeckStartDate;
    }

    public void setRundeckStartDate(Date rundeckStartDate) {
        this.rundeckStartDate = rundeckStartDate;
    }

    /**
     * Returns the same list that the setter stored, so changes the caller makes to it show up in
     * this request.
     */
    public List<String> getParameters() {
        return parameters;
    }

    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

}
