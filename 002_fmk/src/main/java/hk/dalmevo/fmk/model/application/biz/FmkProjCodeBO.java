/*
 * Looks up one project code record through FmkProjCodeDAO's single-result named query and copies
 * its properties into an FmkProjCodeDTO with DataTypeUtil.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCodeDTO;
import hk.dalmevo.fmk.model.application.dao.FmkProjCodeDAO;

import org.springframework.beans.factory.annotation.Autowired;

public class FmkProjCodeBO extends AbstractFmkBO {

    /**
     * - Associated spring managed bean name
     */
    public static final String FMK_PROJ_CODE_BO = "fmkProjCodeBO";

    @Autowired
    private FmkProjCodeDAO     fmkProjCodeDAO;

    /**
     * Gets the DAO through the inherited getDAO with the injected field and its class.
     * findByProjectCode goes through this getter.
     */
    public FmkProjCodeDAO getProjCodeDAO() {
        return getDAO(fmkProjCodeDAO, FmkProjCodeDAO.class);
    }

    public FmkProjCodeDTO findByProjectCode(String code) {

        return DataTypeUtil.copyProperties(getProjCodeDAO().findByProjectCode(code), FmkProjCodeDTO.class);

    }
}
