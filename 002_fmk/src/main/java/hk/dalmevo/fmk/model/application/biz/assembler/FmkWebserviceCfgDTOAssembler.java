package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkWebserviceCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts web service configuration entities to DTOs by copying properties.
 */
public class FmkWebserviceCfgDTOAssembler {

	/**
	 * function to copy the domain model to dto.
	 * @param fmkWebServiceCfgEntity
	 * @return dto
	 */
	public static FmkWebserviceCfgDTO toDto(final FmkWebserviceCfg fmkWebServiceCfgEntity) {
		return DataTypeUtil.copyProperties(fmkWebServiceCfgEntity,FmkWebserviceCfgDTO.class);
	}

	/**
	 * Function to copy the list of domain model to list of dto.
	 * @param fmkWebServiceCfgEntitys
	 * @return
	 */
	public static List<FmkWebserviceCfgDTO> toDtoList(final List<FmkWebserviceCfg> fmkWebServiceCfgEntitys) {
		// Output order and size always match the input list.
		List<FmkWebserviceCfgDTO> fmkWebserviceCfgDTOs = new ArrayList<>();
		// The caller must supply a non-null list.
		for (FmkWebserviceCfg fmkWebServiceCfgEntity : fmkWebServiceCfgEntitys) {
			fmkWebserviceCfgDTOs.add(toDto(fmkWebServiceCfgEntity));
		}
		return fmkWebserviceCfgDTOs;
	}

}
