/*
 * Holds one user function as a plain entity: its id, owning project, name, description and code,
 * audit data, a timestamp version, and lists of role, user-role and workstation links. Identity
 * rests on functionId alone, which both hashCode and equals read, so two instances with the same
 * id count as the same function in sets and maps.
 */
package hk.dalmevo.fmk.model.security.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditEntity;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjCode;

import java.sql.Timestamp;
import java.util.List;

/**
 * User function
 *
 */
public class FmkIntlFunc extends AbstractFmkEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Sole field used for identity; any two instances of this exact class with the same value are
     * equal, including 0 on instances where it was never set.
     */
    private int functionId;

    private FmkProjCode project;

    private String functionName;

    private String functionDesc;

    private String functionCode;

    private FmkAuditEntity auditEntity;

    private Timestamp version;

    private List<FmkIntlRoleToFunc> roles;

    private List<FmkIntlUserToRole> userRoles;

    private List<FmkWsToIntlFunc> workstations;

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public FmkProjCode getProject() {
        return project;
    }

    public void setProject(FmkProjCode project) {
        this.project = project;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionDesc() {
        return functionDesc;
    }

    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public FmkAuditEntity getAuditEntity() {
        return auditEntity;
    }

    public void setAuditEntity(FmkAuditEntity auditEntity) {
        this.auditEntity = auditEntity;
    }

    public Timestamp getVersion() {
        return version;
    }

    public void setVersion(Timestamp version) {
        this.version = version;
    }

    public List<FmkIntlRoleToFunc> getRoles() {
        return roles;
    }

    public void setRoles(List<FmkIntlRoleToFunc> roles) {
        this.roles = roles;
    }

    public List<FmkIntlUserToRole> getUserRoles() {
        return userRoles;
    }

    /**
     * Assigns the userRoles list read back by getUserRoles, even though the setter name says user
     * accounts.
     */
    public void setUserAccounts(List<FmkIntlUserToRole> userRoles) {
        this.userRoles = userRoles;
    }

    public List<FmkWsToIntlFunc> getWorkstations() {
        return workstations;
    }

    public void setWorkstations(List<FmkWsToIntlFunc> workstations) {
        this.workstations = workstations;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * 1 + functionId, so an id of 5 gives 36; it depends on nothing but the
        // id, matching equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + functionId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares runtime classes exactly, so an instance of a subclass is never equal to a plain
        // FmkIntlFunc even with the same functionId.
        if (getClass() != obj.getClass())
            return false;
        FmkIntlFunc other = (FmkIntlFunc) obj;
        if (functionId != other.functionId)
            return false;
        return true;
    }
}
