package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkHoliday;

import java.util.ArrayList;
import java.util.List;

public class FmkHolidayDTOAssembler {

	/**
	 * Convert the FmkHoliday entity to DTO
	 * 
	 * @param holiday
	 * @return
	 */
	public static FmkHolidayDTO toDto(FmkHoliday holiday) {
		// The cast relies on copyProperties building an instance of FmkHolidayDTO.class.
		return (FmkHolidayDTO) DataTypeUtil.copyProperties(holiday, FmkHolidayDTO.class);
	}

	/**
	 * Convert the list of FmkHoliday entity to the list of FmkHolidayDTO
	 * 
	 * @param holidays
	 * @return
	 */
	public static List<FmkHolidayDTO> toDtoList(List<FmkHoliday> holidays) {
		// A null list throws NullPointerException; an empty list gives an empty list, and the
		// input order is kept.
		List<FmkHolidayDTO> holidayDTOList = new ArrayList<FmkHolidayDTO>();
		for (FmkHoliday holiday : holidays) {
			holidayDTOList.add(toDto(holiday));
		}
		return holidayDTOList;
	}

}
