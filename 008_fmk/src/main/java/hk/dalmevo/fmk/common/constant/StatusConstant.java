/*
 * Result status codes; each value is the same text as its constant name.
 */
package hk.dalmevo.fmk.common.constant;

public interface StatusConstant {
	
	String SUCCESS= "SUCCESS";
	
	String FAILURE = "FAILURE";
}
