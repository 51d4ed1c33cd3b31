/*
 * String keys naming the controller, facade, business object and data access layers.
 */
package hk.dalmevo.fmk.common.constant;

public interface AopConstant {
	String CONTROLLER = "controller";
	String FACADE = "facade";
	String BUSINESS_OBJECT = "binessObject";
	String DATA_ACCESS_OBJECT = "dataAccessObject";
}
