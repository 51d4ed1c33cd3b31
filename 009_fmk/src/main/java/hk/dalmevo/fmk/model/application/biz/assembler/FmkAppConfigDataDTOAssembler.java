package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAppConfigData;

import java.util.ArrayList;
import java.util.List;

public class FmkAppConfigDataDTOAssembler {

	/**
	 * Convert the FmkAppConfigData entity to DTO
	 * 
	 * @param appConfigData
	 * @return
	 */
	public static FmkAppConfigDataDTO toDto(FmkAppConfigData appConfigData) {
		// The cast relies on copyProperties building an instance of the class passed in; the DTO
		// is a separate object, so changing it does not touch the entity.
		return (FmkAppConfigDataDTO) DataTypeUtil.copyProperties(appConfigData, FmkAppConfigDataDTO.class);
	}

	/**
	 * Convert the list of FmkAppConfigData entity to the list of FmkAppConfigDataDTO
	 * 
	 * @param appConfigDatas
	 * @return
	 */
	public static List<FmkAppConfigDataDTO> toDtoList(List<FmkAppConfigData> appConfigDatas) {
		// A null list throws NullPointerException in the loop; an empty list gives an empty,
		// modifiable result in the same order as the input.
		List<FmkAppConfigDataDTO> configDataDTOList = new ArrayList<FmkAppConfigDataDTO>();
		for (FmkAppConfigData appConfigData : appConfigDatas) {
			configDataDTOList.add(toDto(appConfigData));
		}
		return configDataDTOList;
	}

}
