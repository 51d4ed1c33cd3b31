package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrailSpecial;

import java.util.ArrayList;
import java.util.List;

public class FmkAuditTrailSpecialDTOAssembler {

	/**
	 * Convert the FmkAuditTrailSpecial entity to DTO
	 * 
	 * @param specialEntity
	 * @return
	 */
	public static FmkAuditTrailSpecialDTO toDto(FmkAuditTrailSpecial specialEntity) {
		// The cast relies on copyProperties returning an instance of the class passed in; the
		// entity itself is left unchanged.
		return (FmkAuditTrailSpecialDTO) DataTypeUtil.copyProperties(specialEntity, FmkAuditTrailSpecialDTO.class);
	}

	/**
	 * Convert the list of FmkAuditTrailSpecial entity to the list of FmkAuditTrailSpecialDTO
	 * 
	 * @param specialEntities
	 * @return
	 */
	public static List<FmkAuditTrailSpecialDTO> toDtoList(List<FmkAuditTrailSpecial> specialEntities) {
		// A null list throws NullPointerException in the loop; an empty list gives an empty list,
		// and element order is kept one to one.
		List<FmkAuditTrailSpecialDTO> specialDTOList = new ArrayList<FmkAuditTrailSpecialDTO>();
		for (FmkAuditTrailSpecial specialEntity : specialEntities) {
			specialDTOList.add(toDto(specialEntity));
		}
		return specialDTOList;
	}

}
