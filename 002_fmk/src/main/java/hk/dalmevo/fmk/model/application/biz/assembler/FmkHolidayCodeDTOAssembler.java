package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkHolidayCode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DTO Assembler for DTO beans
 * 
 */
public class FmkHolidayCodeDTOAssembler {

	/**
	 * Method for converting Holiday entity to DTO
	 *
	 * @param fmkHolidayCodeEntity
	 * @return
	 */
	public static FmkHolidayCodeDTO toDto(final FmkHolidayCode fmkHolidayCodeEntity) {
	    return DataTypeUtil.copyProperties(fmkHolidayCodeEntity, FmkHolidayCodeDTO.class);
	}

	/**
	 * Method for converting Holiday entity list to DTO List
	 *
	 * @param holiday
	 * @return
	 */
	public static List<FmkHolidayCodeDTO> toDtoList(List<FmkHolidayCode> holiday) {
		// One DTO is made per holiday entity, in input order, so duplicates stay duplicated.
		List<FmkHolidayCodeDTO> holidayDTOList = new ArrayList<FmkHolidayCodeDTO>();
		// The caller must pass a non-null list.
		for (FmkHolidayCode holidays : holiday) {
			holidayDTOList.add(toDto(holidays));
		}
		return holidayDTOList;
	}

}
