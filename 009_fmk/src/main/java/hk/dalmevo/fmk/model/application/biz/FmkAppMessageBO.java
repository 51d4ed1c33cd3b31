package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.assembler.FmkAppMessageDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.dao.FmkAppMessageDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Business Object for FMK_APP_MESSAGE table.
 * Contain common method to fetch data.
 * </p>
 */
public class FmkAppMessageBO extends AbstractFmkBO {
    /**
     * Bean name used to look this object up from the Spring context.
     */
    public static final String FMK_APP_MESSAGE_BO = "fmkAppMessageBO";

    // Attributes
    @Autowired
    private FmkAppMessageDAO fmkAppMessageDAO;

    /**
     * Getter for data access object.
     *
     * @return data access object
     */
    public FmkAppMessageDAO getAppMessageDAO() {
        // getDAO receives both the injected field and the class, so the DAO can still be obtained
        // when injection has not filled the field.
        return (FmkAppMessageDAO) getDAO(fmkAppMessageDAO, FmkAppMessageDAO.class);
    }

    /**
     * Retrieve all row of FMK_APP_MESSAGE table in data transfer object by project code.
     *
     * @param projectCode Project Code
     * @return List of app messages
     */
    public List<FmkAppMessageDTO> findMessageByProjectCode(String projectCode) {
        // Rows are filtered by project code and converted to DTOs by the assembler.
        return FmkAppMessageDTOAssembler.toDtoList(this.getAppMessageDAO()
                .findMessageByProjectCode(projectCode));
    }

}
