/*
 * Asks for the status of several files in one repository by their source file ids. It binds to XML
 * through its fields, so JAXB reads the private fields directly.
 */
package hk.dalmevo.fmk.model.cfs.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class MiscFileStatusQueryDTO extends AbstractDTO{

	private static final long serialVersionUID = 1L;
	
	private String repositoryCode;
	/**
	 * A Set, so a repeated source file id appears only once in the query.
	 */
	private Set<String> srcFileIds;
	
	public String getRepositoryCode() {
		return repositoryCode;
	}
	
	public void setRepositoryCode(String repositoryCode) {
		this.repositoryCode = repositoryCode;
	}
	
	public Set<String> getSrcFileIds() {
		return srcFileIds;
	}
	
	public void setSrcFileIds(Set<String> srcFileIds) {
		this.srcFileIds = srcFileIds;
	}

	
	@Override
	public String toString() {
		// Prints repositoryCode under the label repoCd.
		return "MiscFileStatusQueryDTO [repoCd=" + repositoryCode + ", srcFileIds=" + srcFileIds + "]";
	}
}
