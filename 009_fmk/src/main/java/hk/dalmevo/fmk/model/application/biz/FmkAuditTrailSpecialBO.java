package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.assembler.FmkAuditTrailSpecialDTOAssembler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialDTO;
import hk.dalmevo.fmk.model.application.dao.FmkAuditTrailSpecialDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Business Object for FMK_AUDIT_TRAIL_SPECIAL table.
 * Contain common method to fetch data.
 * </p>
 */
public class FmkAuditTrailSpecialBO extends AbstractFmkBO {
    /**
     * Bean name used to look this object up from the Spring context.
     */
    public static final String FMK_AUDIT_TRAIL_SPECIAL_BO = "fmkAuditTrailSpecialBO";

    // Attributes
    @Autowired
    private FmkAuditTrailSpecialDAO fmkAuditTrailSpecialDAO;

    /**
     * Getter for data access object.
     *
     * @return data access object
     */
    public FmkAuditTrailSpecialDAO getAuditTrailSpecialDAO() {
        // getDAO receives both the injected field and the class, so the DAO can still be obtained
        // when injection has not filled the field.
        return (FmkAuditTrailSpecialDAO) getDAO(fmkAuditTrailSpecialDAO, FmkAuditTrailSpecialDAO.class);
    }

    /**
     * Retrieve all row of FMK_AUDIT_TRAIL_SPECIAL table in data transfer object by project code.
     *
     * @param projectCode Project Code
     * @return List of audit trail special attributes
     */
    public List<FmkAuditTrailSpecialDTO> findAttributesByProjectCode(String projectCode) {
        // Only rows for the given project code are returned, each converted to a DTO by the
        // assembler.
        return FmkAuditTrailSpecialDTOAssembler.toDtoList(this.getAuditTrailSpecialDAO()
                .findAttributesByProjectCode(projectCode));
    }

}
