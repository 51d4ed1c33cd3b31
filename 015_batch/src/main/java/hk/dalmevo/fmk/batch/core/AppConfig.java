/*
 * Holds the batch application's settings: project code, persistence unit and three optional
 * switches, read through BatchContext.getAppConfig from the appConfig bean. Switches are stored as
 * nullable Boolean so that an unset value can fall back to a default in its getter.
 */
package hk.dalmevo.fmk.batch.core;

import hk.dalmevo.fmk.common.util.CommonUtil;

public class AppConfig {

    private String projectCode;
    private String persistenceUnit;
    private Boolean fmkAuditTrailEnabled;
    private Boolean fmkAppLoggerEnabled;
    private String fmkAppLoggerFilePath;
    private Boolean fmkMissSearchKeyExEnabled;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getPersistenceUnit() {
        return persistenceUnit;
    }

    public void setPersistenceUnit(String persistenceUnit) {
        this.persistenceUnit = persistenceUnit;
    }

    /**
     * An unset switch counts as enabled: null returns true, so the audit trail stays on unless it
     * is set to false explicitly.
     */
    public boolean isFmkAuditTrailEnabled() {
        if (CommonUtil.isNull(fmkAuditTrailEnabled)) {
            return true;
        }
        return fmkAuditTrailEnabled;
    }

    public void setFmkAuditTrailEnabled(Boolean fmkAuditTrailEnabled) {
        this.fmkAuditTrailEnabled = fmkAuditTrailEnabled;
    }

    /**
     * This has the opposite default to the audit switch: null yields false, so the logger is off
     * until it is set to true.
     */
    public boolean isFmkAppLoggerEnabled() {
        if (CommonUtil.isNull(fmkAppLoggerEnabled)) {
            return false;
        }
        return fmkAppLoggerEnabled;
    }

    public void setFmkAppLoggerEnabled(Boolean fmkAppLoggerEnabled) {
        this.fmkAppLoggerEnabled = fmkAppLoggerEnabled;
    }

    @Deprecated
    public String getFmkAppLoggerFilePath() {
        return fmkAppLoggerFilePath;
    }

    @Deprecated
    public void setFmkAppLoggerFilePath(String fmkAppLoggerFilePath) {
        this.fmkAppLoggerFilePath = fmkAppLoggerFilePath;
    }

    /**
     * Null yields true, the same default as the audit trail switch.
     */
    public boolean isFmkMissSearchKeyExEnabled() {
        if (CommonUtil.isNull(fmkMissSearchKeyExEnabled)) {
            return true;
        }
        return fmkMissSearchKeyExEnabled;
    }

    public void setFmkMissSearchKeyExEnabled(Boolean fmkMissSearchKeyExEnabled) {
        this.fmkMissSearchKeyExEnabled = fmkMissSearchKeyExEnabled;
    }

}
