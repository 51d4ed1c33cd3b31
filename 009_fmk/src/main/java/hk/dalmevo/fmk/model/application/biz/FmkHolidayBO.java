package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.assembler.FmkHolidayDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayDTO;
import hk.dalmevo.fmk.model.application.dao.FmkHolidayDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Business Object for FMK_HOLIDAY table.
 * Contain common method to fetch data.
 * </p>
 */
public class FmkHolidayBO extends AbstractFmkBO {
    /**
     * Bean name used to look this object up from the Spring context.
     */
    public static final String FMK_HOLIDAY_BO = "fmkHolidayBO";

    // Attributes
    @Autowired
    private FmkHolidayDAO fmkHolidayDAO;

    /**
     * Getter for data access object.
     *
     * @return data access object
     */
    public FmkHolidayDAO getHolidayDAO() {
        // getDAO receives both the injected field and the class, so the DAO can still be obtained
        // when injection has not filled the field.
        return (FmkHolidayDAO) getDAO(fmkHolidayDAO, FmkHolidayDAO.class);
    }

    /**
     * Retrieve all row of FMK_HOLIDAY table in data transfer object by project code.
     *
     * @param projectCode Project Code
     * @return List of app holiday data
     */
    public List<FmkHolidayDTO> findHolidayByProjectCode(String projectCode) {
        // Rows are filtered by project code and converted to DTOs by the assembler.
        return FmkHolidayDTOAssembler.toDtoList(this.getHolidayDAO()
                .findHolidayByProjectCode(projectCode));
    }

}
