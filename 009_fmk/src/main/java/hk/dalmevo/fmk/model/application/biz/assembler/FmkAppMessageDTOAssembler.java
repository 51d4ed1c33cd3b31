package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAppMessage;

import java.util.ArrayList;
import java.util.List;

public class FmkAppMessageDTOAssembler {
	
	/**
	 * Convert the FmkAppMessage entity to the FmkAppMessageDTO
	 * 
	 * @param appMessage
	 * @return
	 */
	public static FmkAppMessageDTO toDto(FmkAppMessage appMessage){
		// The cast relies on copyProperties building an instance of the class passed in, so the
		// DTO and the entity are separate objects.
		return (FmkAppMessageDTO) DataTypeUtil.copyProperties(appMessage, FmkAppMessageDTO.class);
	}
	
	/**
	 * Convert the list of FmkAppMessage entity to the list of FmkAppMessageDTO
	 * 
	 * @param appMessages
	 * @return
	 */
	public static List<FmkAppMessageDTO> toDtoList(List<FmkAppMessage> appMessages){
		// A null list throws NullPointerException; an empty list yields an empty list, and the
		// order of the input is kept.
		List<FmkAppMessageDTO> dtoList = new ArrayList<FmkAppMessageDTO>();
		for (FmkAppMessage appMessage : appMessages) {
			dtoList.add(toDto(appMessage));
		}
		
		return dtoList;
	}

}
