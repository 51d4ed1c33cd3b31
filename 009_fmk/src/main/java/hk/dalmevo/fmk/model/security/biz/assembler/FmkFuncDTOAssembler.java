/*
 * Converts function objects into FmkFuncDTO instances by copying properties, one at a time or as a
 * list.
 */
package hk.dalmevo.fmk.model.security.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkFuncDTO;

import java.util.ArrayList;
import java.util.List;

public class FmkFuncDTOAssembler {

    public static FmkFuncDTO toDto(final Object obj) {
        return (FmkFuncDTO) DataTypeUtil.copyProperties(obj, FmkFuncDTO.class);
    }

    /**
     * Builds a new list in input order with one DTO per element. An empty input gives an empty
     * list, and a null input fails in the loop.
     */
    public static List<FmkFuncDTO> toDtoList(final List<?> funcs) {
        List<FmkFuncDTO> dtos = new ArrayList<FmkFuncDTO>();
        for (Object obj : funcs) {
            dtos.add(toDto(obj));
        }
        return dtos;
    }
}
