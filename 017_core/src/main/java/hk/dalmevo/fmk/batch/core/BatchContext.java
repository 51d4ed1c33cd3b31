package hk.dalmevo.fmk.batch.core;

import hk.dalmevo.fmk.batch.item.reader.FmkJpaPagingItemReader;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.util.RandomUtil;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.batch.core.configuration.support.MapJobRegistry;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.launch.support.SimpleJobLauncher;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The Class BatchContext.
 */
public class BatchContext {

    /** The ctx. */
    private static ApplicationContext ctx;
    
    /** The username. */
    private static String username;
    
    /** The organisation name. */
    private static String organisationName;
    
    /** The judiciary user. */
    private static JudiciaryUser judiciaryUser;
    
    /** The transaction id. */
    private static String transactionId;
    
    /** The user type. */
    private static String userType;

    /** The audit trail specials by table, filled by DefaultBatchEntityInterceptor. */
    private static Map<String, List<String>> auditTrailSpecials = new HashMap<String, List<String>>();

    /** The audit trail search codes by table, filled by DefaultBatchEntityInterceptor. */
    private static Map<String, Map<String, AuditTrailSearchCodeDTO>> auditTrailSearchCodes = new HashMap<String, Map<String, AuditTrailSearchCodeDTO>>();
    
    /** The Constant DEFAULT_ORGANISATION_NAME. */
    private static final String DEFAULT_ORGANISATION_NAME = "BATCH";
    
    /** The Constant DEFAULT_USER_TYPE. */
    private static final String DEFAULT_USER_TYPE = "BATCH";

    /** The Constant JOB_OPERATOR. */
    private static final String JOB_OPERATOR = "jobOperator";
    
    /** The Constant JOB_LAUNCHER. */
    private static final String JOB_LAUNCHER = "jobLauncher";
    
    /** The Constant JOB_EXPLORER. */
    private static final String JOB_EXPLORER = "jobExplorer";
    
    /** The Constant JOB_REGISTRY. */
    private static final String JOB_REGISTRY = "jobRegistry";
    
    /** The Constant ITEM_READER. */
    private static final String ITEM_READER = "itemReader";

    /** The Constant APP_CONFIG. */
    private static final String APP_CONFIG = "appConfig";
    
    /** The Constant BATCH_CONFIG_PATH. */
    private static final String BATCH_CONFIG_PATH = "classpath*:config/batch-config.xml";
    
    /** The Constant EX_FAIL_LOAD_CONFIG. */
    private static final String EX_FAIL_LOAD_CONFIG = "Cannot load configuration file successfully: %s";

    /**
     * Load config.
     *
     * @param username the username
     * @throws JobException the job exception
     */
    public static void loadConfig(String username) throws JobException {
        // All state is static, so every call replaces the user, organisation and transaction ID
        // for the whole JVM, and the getters return null until this has run once.
        BatchContext.username = username;
        organisationName = DEFAULT_ORGANISATION_NAME;
        judiciaryUser = new JudiciaryUser();
        // The login name is read back through the getter, so it must be assigned on the line above
        // first.
        judiciaryUser.setInternalUserProperty("LOGIN_NAME", getUsername());
        judiciaryUser.setInternalUserProperty("ORGANISATION_NAME",
                getOrganisationName());
        // The ID is the DateUtil value followed by three random digits, so two runs started at the
        // same instant can still differ.
        transactionId = DateUtil.generateID() + RandomUtil.generateRandomNo(3);
        userType = DEFAULT_USER_TYPE;

        try {
            // The previous context, null on the first call, becomes the parent, so beans from
            // earlier loads stay visible and a repeated call builds a new child over the old one.
            ctx = new ClassPathXmlApplicationContext(new String[] { BATCH_CONFIG_PATH }, ctx);
        } catch (Exception e) {
            // Any failure while building the context, including a bad bean definition, is wrapped
            // with the config path so the caller sees which file was used.
            throw new JobException(String.format(EX_FAIL_LOAD_CONFIG, BATCH_CONFIG_PATH), e);
        }
        // the project of the batch, as the framework's classes read it (FmkJobOperator's projCode)
        AppResourceUtil.getInstance().setProjectCode(getAppConfig().getProjectCode());
    }

    /**
     * Gets the job operator.
     *
     * @return the job operator
     */
    public static FmkJobOperator getJobOperator() {
        // Throws an IllegalStateException-style NullPointerException path if loadConfig has not
        // run, because ctx is still null.
        return ctx.getBean(JOB_OPERATOR, FmkJobOperator.class);
    }

    /**
     * Gets the job operator.
     *
     * @param jobOperatorBeanId the job operator bean id
     * @return the job operator
     */
    public static FmkJobOperator getJobOperator(String jobOperatorBeanId) {
        return ctx.getBean(jobOperatorBeanId, FmkJobOperator.class);
    }

    /**
     * Gets the jpa paging item reader.
     *
     * @return the jpa paging item reader
     */
    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader() {
        // The raw bean type is returned as a wildcard reader, so callers must cast items
        // themselves.
        return ctx.getBean(ITEM_READER, FmkJpaPagingItemReader.class);
    }

    /**
     * Gets the jpa paging item reader.
     *
     * @param itemReaderBeanId the item reader bean id
     * @return the jpa paging item reader
     */
    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader(String itemReaderBeanId) {
        return ctx.getBean(itemReaderBeanId, FmkJpaPagingItemReader.class);
    }

    /**
     * Gets the bean.
     *
     * @param <T> the generic type
     * @param beanName the bean name
     * @param clazz the clazz
     * @return the bean
     */
    public static <T> T getBean(String beanName, Class<T> clazz) {
        // The context already returns the requested type, so the cast only restates it and fails
        // the same way on a mismatch.
        return clazz.cast(ctx.getBean(beanName, clazz));
    }

    /**
     * Gets the dao.
     *
     * @param <T> the generic type
     * @param daoBeanId the dao bean id
     * @param clazz the clazz
     * @return the dao
     */
    public static <T> T getDAO(String daoBeanId, Class<T> clazz) {
        return clazz.cast(ctx.getBean(daoBeanId, clazz));
    }

    /**
     * Gets the username.
     *
     * @return the username
     */
    public static String getUsername() {
        return username;
    }

    /**
     * Gets the user type.
     *
     * @return the user type
     */
    public static String getUserType() {
        return userType;
    }

    /**
     * Gets the organisation name.
     *
     * @return the organisation name
     */
    public static String getOrganisationName() {
        return organisationName;
    }

    /**
     * Gets the judiciary user.
     *
     * @return the judiciary user
     */
    public static JudiciaryUser getJudiciaryUser() {
        return judiciaryUser;
    }

    /**
     * Gets the transaction id.
     *
     * @return the transaction id
     */
    public static String getTransactionId() {
        return transactionId;
    }

    /**
     * Gets the job launcher.
     *
     * @return the job launcher
     */
    public static SimpleJobLauncher getJobLauncher() {
        return ctx.getBean(JOB_LAUNCHER, SimpleJobLauncher.class);
    }

    /**
     * Gets the job explorer.
     *
     * @return the job explorer
     */
    public static JobExplorer getJobExplorer() {
        return ctx.getBean(JOB_EXPLORER, JobExplorer.class);
    }

    /**
     * Gets the job explorer.
     *
     * @param jobExplorerBeanId the job explorer bean id
     * @return the job explorer
     */
    public static JobExplorer getJobExplorer(String jobExplorerBeanId) {
        return ctx.getBean(jobExplorerBeanId, JobExplorer.class);
    }

    /**
     * Gets the job explorer.
     *
     * @param <T> the generic type
     * @param name the job explorer bean id
     * @param clazz the clazz
     * @return the job explorer
     */
    public static <T> T getJobExplorer(String name, Class<T> clazz) {
        return clazz.cast(ctx.getBean(name, clazz));
    }

    /**
     * Gets the app config.
     *
     * @return the app config
     */
    public static AppConfig getAppConfig() {
        return ctx.getBean(APP_CONFIG, AppConfig.class);
    }

    /**
     * Gets the audit trail specials: the live map, a cache by table for the whole process.
     *
     * @return the audit trail specials
     */
    public static Map<String, List<String>> getAuditTrailSpecials() {
        return auditTrailSpecials;
    }

    /**
     * Gets the audit trail search codes: the live map, a cache by table for the whole process.
     *
     * @return the audit trail search codes
     */
    public static Map<String, Map<String, AuditTrailSearchCodeDTO>> getAuditTrailSearchCodes() {
        return auditTrailSearchCodes;
    }

    /**
     * Gets the job registry.
     *
     * @return the job registry
     */
    public static MapJobRegistry getJobRegistry() {
        return ctx.getBean(JOB_REGISTRY, MapJobRegistry.class);
    }

    /**
     * Gets the job registry.
     *
     * @param jobRegistryBeanId the job registry bean id
     * @return the job registry
     */
    public static MapJobRegistry getJobRegistry(String jobRegistryBeanId) {
        return ctx.getBean(jobRegistryBeanId, MapJobRegistry.class);
    }
}
