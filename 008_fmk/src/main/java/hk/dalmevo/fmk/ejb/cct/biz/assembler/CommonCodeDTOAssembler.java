/*
 * Copies entity properties into new DTOs through DataTypeUtil, either one entity or a list,
 * optionally skipping the named properties. The list methods return a new ArrayList in input
 * order, converting each element with the matching single-entity method.
 */
package hk.dalmevo.fmk.ejb.cct.biz.assembler;

import hk.dalmevo.fmk.common.util.DataTypeUtil;

import java.util.ArrayList;
import java.util.List;

public final class CommonCodeDTOAssembler {

	public static <D, T> D toDto(T entity, Class<D> dtoClass) {
		return DataTypeUtil.copyProperties(entity, dtoClass);
	}

	public static <D, T> D toDto(T entity, Class<D> dtoClass, List<String> excludePropertyName) {
		return DataTypeUtil.copyProperties(entity, dtoClass, excludePropertyName);
	}

	/**
	 * A null entityList throws NullPointerException in the loop, and an empty one yields an empty
	 * list.
	 */
	public static <D, T> List<D> toDtoList(List<T> entityList, Class<D> targetClass) {
		List<D> dtoList = new ArrayList<>();
		for (T entity : entityList) {
			dtoList.add(toDto(entity, targetClass));
		}
		return dtoList;
	}

	public static <D, T> List<D> toDtoList(List<T> entityList, Class<D> targetClass, List<String> excludePropertyName) {
		List<D> dtoList = new ArrayList<>();
		for (T entity : entityList) {
			dtoList.add(toDto(entity, targetClass, excludePropertyName));
		}
		return dtoList;
	}
}
