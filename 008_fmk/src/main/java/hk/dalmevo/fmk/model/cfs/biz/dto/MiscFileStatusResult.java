/*
 * Carries one repository code and a map from string keys to a three-valued status (EXIST,
 * NOT_EXIST or MOVED); toString prints both fields.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * FIELD access makes JAXB read and write the private fields directly, so the getters and setters
 * play no part in XML binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MiscFileStatusResult extends AbstractDTO {

    private static final long serialVersionUID = 1L;
    
    public enum FileStatus {
        EXIST,
        NOT_EXIST,
        MOVED
    }
    
    private String repoCd;
    private Map<String, FileStatus> files;
    
    public String getRepoCd() {
        return repoCd;
    }
    public void setRepoCd(String repoCd) {
        this.repoCd = repoCd;
    }
    public Map<String, FileStatus> getFiles() {
        return files;
    }
    public void setFiles(Map<String, FileStatus> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "MiscFileStatusResult [repoCd=" + repoCd + ", files=" + files
                + "]";
    }

}
