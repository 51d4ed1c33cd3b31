package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkMaintenanceNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DTO Assembler for DTO beans
 * 
 * 
 */
public class FmkMaintenanceNoticeDTOAssembler {

    /**
     * Method for converting maintenance Notice entity to DTO
     *
     * @param fmkMaintenanceNotice
     * @return FmkMaintenanceNoticeDTO
     */
    public static FmkMaintenanceNoticeDTO toDto(FmkMaintenanceNotice fmkMaintenanceNotice) {
        // Only properties with matching names and compatible types carry over from entity to DTO.
        return DataTypeUtil.copyProperties(fmkMaintenanceNotice, FmkMaintenanceNoticeDTO.class);
    }

    /**
     * Method for converting maintenance Notice entity list to DTO List
     *
     * @param maintenanceNotice
     * @return List<FmkMaintenanceNoticeDTO>
     */
    public static List<FmkMaintenanceNoticeDTO> toDtoList(List<FmkMaintenanceNotice> maintenanceNotice) {
        // The result is a new list with one DTO for each notice, in the order the query returned
        // them.
        List<FmkMaintenanceNoticeDTO> dtoList = new ArrayList<>();
        // A null input list throws before any element is converted.
        for (FmkMaintenanceNotice maintenanceNotices : maintenanceNotice) {
            dtoList.add(toDto(maintenanceNotices));
        }
        return dtoList;
    }

}
