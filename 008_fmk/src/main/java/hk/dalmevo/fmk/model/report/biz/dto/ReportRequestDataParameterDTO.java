/*
 * Holds a mutable map from parameter name to value for a report request. The map starts as an
 * empty HashMap, so callers can put entries straight away without a null check.
 */
package hk.dalmevo.fmk.model.report.biz.dto;

import java.util.HashMap;
import java.util.Map;

public final class ReportRequestDataParameterDTO
{
	private Map<String, Object> dataParameter;

	public ReportRequestDataParameterDTO()
	{
		this.dataParameter = new HashMap<String, Object>();
	}

	public Map<String, Object> getDataParameter()
	{
		return dataParameter;
	}

	/**
	 * Replaces the held map reference outright; passing null makes getDataParameter return null
	 * afterwards.
	 */
	public void setDataParameter(Map<String, Object> dataParameter)
	{
		this.dataParameter = dataParameter;
	}
}
