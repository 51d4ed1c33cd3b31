/*
 * Converts audit trail special code entities into DTOs by copying their properties with
 * DataTypeUtil, either one at a time or over a whole list.
 */
package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSpecialCode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DTO Assembler for DTO beans
 * 
 */
public class FmkAuditTrailSpecialCodeDTOAssembler {

    /**
     * @param specialEntity
     * @return FmkAuditTrailSpecialCodeDTO
     */
    public static FmkAuditTrailSpecialCodeDTO toDto(FmkAuditTrailSpecialCode specialEntity) {
        return DataTypeUtil.copyProperties(specialEntity, FmkAuditTrailSpecialCodeDTO.class);
    }

    /**
     * @param special
     * @return List<FmkAuditTrailSpecialCodeDTO>
     */
    public static List<FmkAuditTrailSpecialCodeDTO> toDtoList(List<FmkAuditTrailSpecialCode> special) {
        // The output keeps the input's order and size, with one DTO per entity. An empty input
        // gives an empty list, and a null input throws NullPointerException at the loop.
        List<FmkAuditTrailSpecialCodeDTO> specialDTOList = new ArrayList<>();
        for (FmkAuditTrailSpecialCode specials : special) {
            specialDTOList.add(toDto(specials));
        }
        return specialDTOList;
    }

}
