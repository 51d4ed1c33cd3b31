/*
 * Plain serializable bean recording one logged method call: its name, its return value and error
 * as strings, and its parameters as a list of EventMethodParamBean, each null until set.
 */
package hk.dalmevo.fmk.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The method call an event log records: its name, parameters, return value or error.
 */
public class EventMethodBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String method;

	private String returnValue;

	private String error;

	/**
	 * Set and returned as the same list object, so changes through the getter show in the bean.
	 */
	private List<EventMethodParamBean> paramBeanList;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<EventMethodParamBean> getParamBeanList() {
		return paramBeanList;
	}

	public void setParamBeanList(List<EventMethodParamBean> paramBeanList) {
		this.paramBeanList = paramBeanList;
	}
}
