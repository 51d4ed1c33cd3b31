package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjMsgCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Thi class is Ui Message Code assembler. Converts domain object to DTO
 * object.
 * 
 *
 */
public class FmkProjMsgDTOAssembler {

    /**
     * Method for converting UIMessageCode entity to DTO
     *
     * @param fmkProjMsgCodeEntity
     * @return FmkProjMsgCodeDTO
     */
    public static FmkProjMsgCodeDTO toDto(final FmkProjMsgCode fmkProjMsgCodeEntity) {
        // Fields are copied by property name; a field the DTO lacks is dropped.
        return DataTypeUtil.copyProperties(fmkProjMsgCodeEntity, FmkProjMsgCodeDTO.class);
    }

    /**
     * Method for converting UIMessageCode entity list to DTO List
     *
     * @param fmkProjMsgCodeEntityList
     * @return List<FmkProjMsgCodeDTO>
     */
    public static List<FmkProjMsgCodeDTO> toDtoList(List<FmkProjMsgCode> fmkProjMsgCodeEntityList) {
        // Messages keep their query order, one DTO for each entity.
        List<FmkProjMsgCodeDTO> dtoList = new ArrayList<>();
        // A null list throws here, while an empty list gives an empty result.
        for (FmkProjMsgCode appMessage : fmkProjMsgCodeEntityList) {
            dtoList.add(toDto(appMessage));
        }
        return dtoList;
    }

}
