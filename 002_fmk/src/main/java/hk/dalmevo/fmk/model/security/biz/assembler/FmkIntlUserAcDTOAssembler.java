package hk.dalmevo.fmk.model.security.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlUserAc;

/**
 * Assembler for {@link FmkIntlUserAcDTO}
 *
 */

public class FmkIntlUserAcDTOAssembler {
    
    /**
     * Convert an FmkIntlUserAc entity to DTO object
     * @param user
     * @return FmkIntlUserAcDTO
     */
    public static FmkIntlUserAcDTO toDto(FmkIntlUserAc user) {

        // The cast relies on copyProperties building an instance of the class passed in; unmatched
        // properties stay at their defaults.
        return (FmkIntlUserAcDTO) DataTypeUtil.copyProperties(user, FmkIntlUserAcDTO.class);
    }
}
