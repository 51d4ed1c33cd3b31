package hk.dalmevo.fmk.common.util;

import hk.dalmevo.fmk.common.exception.BusinessMessage;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * This Util class contains common validation routines.
 */
public class ValidationUtil {
	/**
	 * Validate specific value is required or not.
	 * Return BusinessMessage with messageCode and messageParameter if fail.
	 * Return null if validate pass.
	 * @param value
	 * @param ignoreValue null means no ignore
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	public static BusinessMessage validateRequired(Object value,
			Object ignoreValue, String messageCode, String mainMsgParameter,
			String componentId) {
		if (CommonUtil.isNull(value)
				|| (ignoreValue != null && value.equals(ignoreValue)))
			return new BusinessMessage(messageCode, Arrays
					.asList(new String[] { mainMsgParameter }), null,
					componentId);
		else
			return null;
	}

	/**
	 * Validate specific value is decimal number within no of decimal places.
	 * Return BusinessMessage with messageCode and messageParameter if fail.
	 * Return null if validate pass.
	 * @param number cannot be null
	 * @param noOfDecimalPlaces
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	public static BusinessMessage validateDecimalNumber(BigDecimal number,
			int noOfDecimalPlaces, String messageCode,
			String mainMsgParameter, String componentId) {
		if (number.scale() > noOfDecimalPlaces)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, number.toString(), new Integer(noOfDecimalPlaces).toString()}),
			null, componentId);
		else
			return null;
	}

	/**
	 * Validate value is greater than comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateGreaterThan(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) <= 0)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, value.toString(), comparedValue.toString()}),
			null, componentId);
		else
			return null;

	}

	/**
	 * Validate value is greater than or equal to comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateGreaterThanAndEqualTo(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) < 0)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, value.toString(), comparedValue.toString()}),
			null, componentId);
		else
			return null;

	}

	/**
	 * Validate value is less than comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateLessThan(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) >= 0)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, value.toString(), comparedValue.toString()}),
			null, componentId);
		else
			return null;

	}

	/**
	 * Validate value is less than or equal to comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateLessThanAndEqualTo(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) > 0)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, value.toString(), comparedValue.toString()}),
			null, componentId);
		else
			return null;

	}

	/**
	 * Validate value is equal to comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateEqualTo(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) != 0)
			return new BusinessMessage(messageCode,
			Arrays.asList(new String[] {mainMsgParameter, value.toString(), comparedValue.toString()}),
			null, componentId);
		else
			return null;

	}

	/**
	 * Validate value is not equal to comparedValue; return null if pass.
	 * @param value
	 * @param comparedValue
	 * @param messageCode
	 * @param mainMsgParameter
	 * @param componentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Number> BusinessMessage validateNotEqualTo(
			Comparable<T> value, T comparedValue, String messageCode,
			String mainMsgParameter, String componentId) {
		if (value.compareTo(comparedValue) == 0)
			return new BusinessMessage(messageCode, Arrays
					.asList(new String[] { mainMsgParameter,
							value.toString(), comparedValue.toString() }),
					null, componentId);
		else
			return null;

	}
	
	public static BusinessMessage validateToDateAfterFromDate(Date fromDate, Date toDate,
			String messageCode, List<String> mainMsgParameters, List<String> suppMsgParameters, String componentId) {
		BusinessMessage message = null;
		if (!CommonUtil.isNull(fromDate) && !CommonUtil.isNull(toDate)
				&& toDate.compareTo(fromDate) < 0) {
			if (CommonUtil.isNullOrEmpty(mainMsgParameters)
					&& CommonUtil.isNullOrEmpty(suppMsgParameters)) {
				message = new BusinessMessage(messageCode, Arrays
					.asList(new String[] {
							DateUtil.dateToString(fromDate,
									"dd/MM/yyyy"),
							DateUtil.dateToString(toDate,
									"dd/MM/yyyy") }), null,
									componentId);
			} else {
				message = new BusinessMessage(messageCode, mainMsgParameters, suppMsgParameters, componentId);
			}
		}
		return message;
	}

	public static BusinessMessage validateToDateAfterFromDate(Date fromDate, Date toDate,
			String messageCode, String componentId) {
		return validateToDateAfterFromDate(fromDate, toDate, messageCode, null, null, componentId);
	}
}
