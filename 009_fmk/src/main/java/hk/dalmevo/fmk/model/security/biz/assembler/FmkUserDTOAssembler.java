/*
 * Turns an FmkUser entity into an FmkUserDTO by copying its simple properties, then adding one
 * FmkRoleDTO for each role link.
 */
package hk.dalmevo.fmk.model.security.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkRoleDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkRoleUser;
import hk.dalmevo.fmk.model.security.dao.entity.FmkUser;

public class FmkUserDTOAssembler {

    public static FmkUserDTO toDto(final FmkUser user) {
        FmkUserDTO userDTO = (FmkUserDTO) DataTypeUtil.copyProperties(user, FmkUserDTO.class);

        // A null role collection leaves the DTO with no groups added. Each link must have a
        // non-null role, because getRole() is dereferenced, while the role id comes from the link
        // itself.
        if (user.getRoles() != null) {
            for (FmkRoleUser entity : user.getRoles()) {
                FmkRoleDTO dto = new FmkRoleDTO();
                dto.setRoleId(entity.getRoleId());
                dto.setRoleCode(entity.getRole().getRoleCode());
                dto.setDescription(entity.getRole().getDescription());
                userDTO.addUserGroups(dto);
            }
        }
        return userDTO;
    }
}
