package hk.dalmevo.fmk.jdbc.dao;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.jdbc.util.JdbcContextProvider;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * JDBC Abstract Data Access Object(DAO) Layer
 * This class is a base class for JDBC Data Access Object(DAO) layer.
 * To access JDBC DB, extend this class.
 * 
 * Note:
 * The data source is selected by project code. Methods without a project code
 * use the project code from <code>{@link AppResourceUtil}</code>.
 */
public class AbstractDAO {
	/**
	 * Query timeout in seconds, used when JDBC.TXN.TIMEOUT is not configured.
	 */
	private Integer defaultDbTimeOut = Integer.valueOf(30);
	/**
	 * Both templates are instance fields, so each call overwrites the ones built by an earlier
	 * call on this DAO.
	 */
	private TransactionTemplate transactionTemplate;
	private JdbcTemplate jdbcTemplate;

	public TransactionTemplate getTransactionTemplate() throws Exception {
		return getTransactionTemplate(AppResourceUtil.getInstance().getProjectCode());
	}

	/**
	 * Get Transaction Template
	 * 
	 * @param projectCode project code of the data source
	 * @return <code>{@link TransactionTemplate}</code>, or null if no data source matches
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public TransactionTemplate getTransactionTemplate(String projectCode) throws Exception {
		// Matching is case-insensitive, and the first entry whose project code matches wins; an
		// entry with a null project code throws NullPointerException here.
		List<DataSourceBean> dataSources = (List<DataSourceBean>) JdbcContextProvider.getBean("dataSources", List.class);
		for (DataSourceBean dsBean : dataSources) {
			if (dsBean.getProjectCode().equalsIgnoreCase(projectCode)) {
				DataSource datasource = dsBean.getDatasource();

				// The JdbcTemplate shares the transaction manager's data source, so statements run
				// through it join transactions started by this template.
				jdbcTemplate = new JdbcTemplate(datasource);
				PlatformTransactionManager transactionManager = new DataSourceTransactionManager(datasource);

				transactionTemplate = new TransactionTemplate(transactionManager);
				// The propagation behavior is set after afterPropertiesSet, so that check runs
				// with the default value.
				transactionTemplate.afterPropertiesSet();
				// Zero is TransactionDefinition.PROPAGATION_REQUIRED, which joins an existing
				// transaction or starts a new one.
				transactionTemplate.setPropagationBehavior(0);

				return transactionTemplate;
			}
		}

		return null;
	}

	/**
	 * Get Jdbc Template
	 * 
	 * @return <code>{@link JdbcTemplate}</code>
	 */
	public JdbcTemplate getJdbcTemplate() {
		return getJdbcTemplate(AppResourceUtil.getInstance().getProjectCode());
	}

	/**
	 * Get Jdbc Template with project code.
	 * 
	 * @param projectCode project code of the data source
	 * @return <code>{@link JdbcTemplate}</code>
	 */
	@SuppressWarnings({ "unchecked" })
	public JdbcTemplate getJdbcTemplate(String projectCode) {
		List<DataSourceBean> dataSources = (List<DataSourceBean>) JdbcContextProvider.getBean("dataSources", List.class);
		for (DataSourceBean dsBean : dataSources) {
			if (dsBean.getProjectCode().equalsIgnoreCase(projectCode)) {
				DataSource datasource = dsBean.getDatasource();

				// The field is only replaced on a match; with no match null is returned.
				jdbcTemplate = new JdbcTemplate(datasource);

				return jdbcTemplate;
			}
		}

		return null;
	}

	/**
	 * Get datasource
	 * 
	 * @return <code>{@link DataSource}</code>
	 */
	public DataSource getDataSource() {
		return getDataSource(AppResourceUtil.getInstance().getProjectCode());
	}

	/**
	 * Get data source with project code.
	 * 
	 * @param projectCode project code of the data source
	 * @return data source instance, or null if no data source matches
	 */
	@SuppressWarnings({ "unchecked" })
	public DataSource getDataSource(String projectCode) {
		DataSource datasource = null;
		List<DataSourceBean> dataSources = (List<DataSourceBean>) JdbcContextProvider.getBean("dataSources", List.class);
		for (DataSourceBean dsBean : dataSources) {
			if (dsBean.getProjectCode().equalsIgnoreCase(projectCode)) {
				datasource = dsBean.getDatasource();

				return datasource;
			}
		}

		return datasource;
	}

	/**
	 * Get Jdbc Template with query timeout.
	 *
	 * @return <code>{@link JdbcTemplate}</code>
	 */
	public JdbcTemplate getJdbcTemplateWithTimeout() {
		return getJdbcTemplateWithTimeout(AppResourceUtil.getInstance().getProjectCode());
	}

	/**
	 * Get Jdbc Template with query timeout. The timeout is read from the
	 * JDBC.TXN.TIMEOUT config value, falling back to 30 seconds.
	 * 
	 * @param projectCode project code of the data source
	 * @return jdbc template
	 */
	@SuppressWarnings({ "unchecked" })
	public JdbcTemplate getJdbcTemplateWithTimeout(String projectCode) {
		List<DataSourceBean> dataSources = (List<DataSourceBean>) JdbcContextProvider.getBean("dataSources", List.class);
		for (DataSourceBean dsBean : dataSources) {
			if (dsBean.getProjectCode().equalsIgnoreCase(projectCode)) {
				DataSource datasource = dsBean.getDatasource();

				// Same rule as getJdbcTemplate: with no match null is returned.
				jdbcTemplate = new JdbcTemplate(datasource);

				// A value that is not an integer throws NumberFormatException instead of falling
				// back to the default.
				String timeOut = (String) AppResourceUtil.getInstance().getAppConfigData()
						.getValue("JDBC.TXN.TIMEOUT", null);
				Integer dbTimeOut = null;
				if (timeOut != null) {
					dbTimeOut = Integer.valueOf(Integer.parseInt(timeOut));
				}

				jdbcTemplate.setQueryTimeout(dbTimeOut == null ? defaultDbTimeOut : dbTimeOut);

				return jdbcTemplate;
			}
		}

		return null;
	}

	/**
	 * 
	 * @param lst list
	 * @return the only element of the list, or null if the list is null or empty.
	 * @throws RuntimeException if the list has more than one element
	 */
	protected Object getSingleResult(List lst) {
		if (lst == null) {
			return null;
		}
		// A list with two or more elements is treated as an error, not truncated to its first
		// element.
		if (lst.size() > 1) {
			throw new RuntimeException("Unexpected error: Multiple results are retrieved.");
		}
		return lst.size() == 0 ? null : lst.get(0);
	}
}
