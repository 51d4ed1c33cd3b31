package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.assembler.FmkAppConfigDataDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;
import hk.dalmevo.fmk.model.application.dao.FmkAppConfigDataDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Business Object for FMK_APP_CONFIG_DATA table.
 * Contain common method to fetch data.
 * </p>
 */
public class FmkAppConfigDataBO extends AbstractFmkBO {
    /**
     * Bean name used to look this object up from the Spring context.
     */
    public static final String FMK_APP_CONFIG_DATA_BO = "fmkAppConfigDataBO";

    // Attributes
    @Autowired
    private FmkAppConfigDataDAO fmkAppConfigDataDAO;

    /**
     * Getter for data access object.
     *
     * @return data access object
     */
    public FmkAppConfigDataDAO getAppConfigDataDAO() {
        // getDAO receives both the injected field and the class, so the DAO can still be obtained
        // when injection has not filled the field.
        return (FmkAppConfigDataDAO) getDAO(fmkAppConfigDataDAO, FmkAppConfigDataDAO.class);
    }

    /**
     * Retrieve all row of FMK_APP_CONFIG_DATA table in data transfer object by project code.
     *
     * @param projectCode Project Code
     * @return List of app config data
     */
    public List<FmkAppConfigDataDTO> findAppConfigDataByProjectCode(String projectCode) {
        // Only rows whose project code matches are returned; the assembler turns entities into
        // DTOs so callers never hold entities.
        return FmkAppConfigDataDTOAssembler.toDtoList(this.getAppConfigDataDAO()
                .findAppConfigDataByProjectCode(projectCode));
    }

}
