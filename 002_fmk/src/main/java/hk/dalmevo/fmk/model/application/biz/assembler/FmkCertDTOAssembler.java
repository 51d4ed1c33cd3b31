package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkCert;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the DTO Assembler for DTO beans
 * 
 */
public class FmkCertDTOAssembler {

	/**
	 * @param fmkCert
	 * @return
	 */
	public static FmkCertDTO toDto(FmkCert fmkCert) {
		return DataTypeUtil.copyProperties(fmkCert, FmkCertDTO.class);
	}
	
	/**
	 * @param fmkCerts
	 * @return
	 */
	public static List<FmkCertDTO> toDtoList(List<FmkCert> fmkCerts) {
		// Output keeps the order and size of the input list.
		List<FmkCertDTO> fmkCertDTOs = new ArrayList<>(); 
		// A null list throws here; an empty one gives an empty list.
		for (FmkCert fmkCert : fmkCerts) {
			fmkCertDTOs.add(toDto(fmkCert));
		} 
		return fmkCertDTOs;
	}

}
