/*
 * Framework message codes; ConcurrentException's no-argument constructor uses COM_CONCURRENT as
 * its only message.
 */
package hk.dalmevo.fmk.common.constant;

public interface MessageConstant {

	String COM_CONCURRENT = "FMK0003";
	String COM_UNHANDLE = "FMK0001";
	String COM_DISCARD_DATA = "FMK0002";
	String VAL_DEFAULT_CONFIRM_MSG_HEADER = "FMK1008";
}
