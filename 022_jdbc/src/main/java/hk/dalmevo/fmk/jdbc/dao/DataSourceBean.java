package hk.dalmevo.fmk.jdbc.dao;

import javax.sql.DataSource;

/**
 *  Datasource Bean.
 *  A data source paired with its project code.
 *  
 */
public class DataSourceBean {
	/**
	 * Project code and data source are matched in AbstractDAO lookups, case-insensitively.
	 */
	private DataSource datasource;
	private String projectCode;

	public DataSource getDatasource() {
		return datasource;
	}

	public void setDatasource(DataSource datasource) {
		this.datasource = datasource;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
