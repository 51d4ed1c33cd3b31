package hk.dalmevo.fmk.model.security.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * Assembler for {@link FmkIntlFuncDTO}
 *
 */

public class FmkIntlFuncDTOAssembler {
    
    /**
     * Convert an entity to DTO object
     * @param function
     * @return FmkIntlFuncDTO
     */
    public static FmkIntlFuncDTO toDto(FmkIntlFunc function) {

        // The cast assumes copyProperties returns an instance of the requested class; a DTO field
        // is only filled where a matching property exists on the entity.
        return (FmkIntlFuncDTO) DataTypeUtil.copyProperties(function, FmkIntlFuncDTO.class);
    }

    /**
     * Convert an entity list to DTO object list
     * @param functions
     * @return list of FmkIntlFuncDTO
     */
    public static List<FmkIntlFuncDTO> toDtoList(List<FmkIntlFunc> functions) {

        // A fresh list is always returned, so an empty input yields an empty list; a null input
        // fails in the loop below.
        List<FmkIntlFuncDTO> dtoList = new ArrayList<>();
        
        for (FmkIntlFunc function : functions) {
            // Order of the input list is kept, one DTO per entity, duplicates included.
            dtoList.add(FmkIntlFuncDTOAssembler.toDto(function));
        }
        
        return dtoList;
    }
}
