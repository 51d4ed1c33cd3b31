/*
 * Serializable request that carries a configuration code and a batch count, with accessors and a
 * toString of both.
 */
package hk.dalmevo.fmk.model.fmkdes.biz.dto;

import java.io.Serializable;

public class FmkdesGetRequestDTO implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String configurationCode;
    
    /**
     * Boxed Integer, so it can be null when unset, and toString then prints null.
     */
    private Integer noOfBatch;

    public String getConfigurationCode() {
        return configurationCode;
    }

    public void setConfigurationCode(String configurationCode) {
        this.configurationCode = configurationCode;
    }

    public Integer getNoOfBatch() {
        return noOfBatch;
    }

    public void setNoOfBatch(Integer noOfBatch) {
        this.noOfBatch = noOfBatch;
    }

    @Override
    public String toString() {
        return "FmkdesGetRequestDTO [configurationCode=" + configurationCode + ", noOfBatch=" + noOfBatch + "]";
    }
    
}
