package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjCfgCode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DTO Assembler for DTO beans
 * 
 *
 */
public class FmkProjCfgCodeDTOAssembler {

    /**
     * Method for converting ProjConfigData entity to DTO
     *
     * @param fmkProjCfgCodeEntity
     * @return FmkProjCfgCodeDTO
     */
    public static FmkProjCfgCodeDTO toDto(final FmkProjCfgCode fmkProjCfgCodeEntity) {
        // The entity is copied into a new DTO by property name.
        return DataTypeUtil.copyProperties(fmkProjCfgCodeEntity, FmkProjCfgCodeDTO.class);
    }

    /**
     * Method for converting ProjConfigData entity list to DTO List
     *
     * @param projConfigDataEntityList
     * @return List<FmkProjCfgCodeDTO>
     */
    public static List<FmkProjCfgCodeDTO> toDtoList(List<FmkProjCfgCode> projConfigDataEntityList) {
        // A new list is returned, so changes to it do not alter the entity list passed in.
        List<FmkProjCfgCodeDTO> configDataDTOList = new ArrayList<>();
        // The input must be non-null; an empty list yields an empty result.
        for (FmkProjCfgCode projConfigData : projConfigDataEntityList) {
            configDataDTOList.add(toDto(projConfigData));
        }
        return configDataDTOList;
    }

}
