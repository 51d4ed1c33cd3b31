/*
 * Adapts the shared entity interceptor to batch runs, which have no web session. Every hook reads
 * the user name, project code, audit switches and DAOs from the static BatchContext, so
 * BatchContext.loadConfig must have run before any entity passes through it. Screen and session
 * ids are left null, each call gets a freshly generated transaction id, and search and special
 * codes are looked up per table for the configured project.
 */
package hk.dalmevo.fmk.batch.dao.entity;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.dao.AuditTrailDAO;
import hk.dalmevo.fmk.batch.dao.AuditTrailSearchCodeDAO;
import hk.dalmevo.fmk.batch.dao.AuditTrailSpecialCodeDAO;
import hk.dalmevo.fmk.batch.dao.ProjCodeDAO;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractEntity;
import hk.dalmevo.fmk.ejb.dao.entity.DefaultEntityInterceptor;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrailSearchCode;

import java.util.List;
import java.util.Map;

public class DefaultBatchEntityInterceptor extends DefaultEntityInterceptor {

    @Override
    protected AbstractFmkJpaDAO<AuditTrail> getAuditTrailDAO(AbstractEntity entity) {
        // This DAO bean is fetched by a literal name, while the other DAOs use their name
        // constants, so renaming the bean means editing this string.
        return BatchContext.getDAO("auditTrailDAO", AuditTrailDAO.class);
    }

    @Override
    protected AbstractFmkJpaDAO<AuditTrailSearchCode> getAuditTrailSearchCodeDAO(AbstractEntity entity) {
        return BatchContext.getDAO(AuditTrailSearchCodeDAO.AUDIT_TRAIL_SEARCH_CODE_DAO, AuditTrailSearchCodeDAO.class);
    }

    @Override
    protected boolean containJudiciaryUsername(AbstractEntity entity) {
        return true;
    }

    @Override
    protected String getJudiciaryUsername(AbstractEntity entity) {
        return BatchContext.getUsername();
    }

    @Override
    protected boolean containPreviousVersion(AbstractEntity entity) {
        return true;
    }
    
    @Override
    protected boolean shouldSetVersion() {
        return false;
    }

    @Override
    protected String getProjectCode() {
        return BatchContext.getAppConfig().getProjectCode();
    }
    
    @Override
    protected int getProjectId() {
        // The project is looked up again on every call: the project code from AppConfig goes to
        // ProjCodeDAO.findByProjectCode, and that record's project id is returned.
        ProjCodeDAO projDAO = BatchContext.getDAO(ProjCodeDAO.PROJ_CODE_DAO, ProjCodeDAO.class);
        return projDAO.findByProjectCode(BatchContext.getAppConfig().getProjectCode()).getProjectId();
    }

    @Override
    protected String getScreenId(AbstractEntity entity) {
        return null;
    }

    @Override
    protected String getSessionId(AbstractEntity entity) {
        return null;
    }

    @Override
    protected String getTransactionId(AbstractEntity entity) {
        // A new id is generated on each call rather than taken from a request.
        return CommonUtil.generateID();
    }

    @Override
    protected boolean isEnabled() {
        return BatchContext.getAppConfig().isFmkAuditTrailEnabled();
    }

    @Override
    protected Map<String, AuditTrailSearchCode> findAttributesByEntity(AbstractFmkJpaDAO<AuditTrailSearchCode> auditTrailSearchDAO, String tableName) {
        // This cast holds only because getAuditTrailSearchCodeDAO above returns an
        // AuditTrailSearchCodeDAO. Returning a different DAO there would raise ClassCastException
        // here.
        return ((AuditTrailSearchCodeDAO) auditTrailSearchDAO).findAttributesByEntity(BatchContext.getAppConfig().getProjectCode(), tableName);
    }

    @Override
    protected List<String> getAuditTrailSpecials(String tableName) {
        AuditTrailSpecialCodeDAO auditTrailSpecialDAO = BatchContext.getDAO(AuditTrailSpecialCodeDAO.AUDIT_TRAIL_SPECIAL_CODE_DAO,
                AuditTrailSpecialCodeDAO.class);
        
        return auditTrailSpecialDAO.findAttributesByProjectCodeAndEntityName(BatchContext.getAppConfig().getProjectCode(), tableName);
    }

    @Override
    protected boolean isThrowMissSearchKeyEnabled() {
        return BatchContext.getAppConfig().isFmkMissSearchKeyExEnabled();
    }

}
