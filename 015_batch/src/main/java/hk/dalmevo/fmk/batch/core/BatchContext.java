/*
 * Keeps process-wide batch state in static fields: the Spring context, the running user and
 * organisation, a transaction ID and two audit lookup caches. loadConfig must run first, since
 * every bean getter reads ctx and ctx is assigned nowhere else. The getters then hand out job
 * operators, item readers, DAOs and the AppConfig bean by name and type. The two maps are filled
 * lazily by the batch entity interceptor and live as long as the process.
 */
package hk.dalmevo.fmk.batch.core;

import hk.dalmevo.fmk.batch.item.reader.FmkJpaPagingItemReader;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.util.RandomUtil;
import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class BatchContext {

    private static ApplicationContext ctx;
    private static String username;
    private static String organisationName;
    private static JudiciaryUser judiciaryUser;
    /**
     * Keyed by table name and held statically so that a table's entries, once stored, are reused
     * across interceptor calls.
     */
    private static Map<String, List<String>> auditTrailSpecials = new HashMap<String, List<String>>();
    private static Map<String, Map<String, AuditTrailSearchCodeDTO>> auditTrailSearchCodes = new HashMap<String, Map<String, AuditTrailSearchCodeDTO>>();
    private static String transactionId;

    private static final String DEFAULT_ORGANISATION_NAME = "BATCH";
    private static final String JOB_OPERATOR = "jobOperator";
    private static final String ITEM_READER = "itemReader";
    private static final String APP_CONFIG = "appConfig";
    private static final String BATCH_CONFIG_PATH = "classpath*:config/batch-config.xml";
    private static final String EX_FAIL_LOAD_CONFIG = "Cannot load configuration file successfully: %s";

    public static void loadConfig(String username, String configPath) throws JobException {
        BatchContext.username = username;
        BatchContext.organisationName = DEFAULT_ORGANISATION_NAME; // default organisation name
        BatchContext.judiciaryUser = new JudiciaryUser();
        // Order matters here: these properties read getUsername and getOrganisationName, so both
        // fields must be assigned before this point.
        BatchContext.judiciaryUser.setInternalUserProperty("LOGIN_NAME", getUsername());
        BatchContext.judiciaryUser.setInternalUserProperty("ORGANISATION_NAME", getOrganisationName());
        // establish the system transaction ID
        BatchContext.transactionId = DateUtil.generateID() + RandomUtil.generateRandomNo(3);

        // load the default configuration file
        if (!CommonUtil.isNullOrEmpty(configPath)) {
            try {
                // When a path is given, its file-system context is built first and kept in ctx so
                // that it becomes the parent of the batch context below. Beans in batch-config.xml
                // can then refer to beans defined in this file.
                ctx = new FileSystemXmlApplicationContext(configPath);
            } catch (Exception e) {
                throw new JobException(String.format(EX_FAIL_LOAD_CONFIG, configPath), e);
            }
        }
        // load the default batch configurations
        try {
            // The classpath*: prefix loads every config/batch-config.xml on the classpath. The
            // parent is null when no path was given on a first call; on a later call it is
            // whatever ctx held before.
            ctx = new ClassPathXmlApplicationContext(new String[] {BATCH_CONFIG_PATH}, ctx);
        } catch (Exception e) {
            throw new JobException(String.format(EX_FAIL_LOAD_CONFIG, BATCH_CONFIG_PATH), e);
        }
    }

    public static FmkJobOperator getJobOperator() {
        return ctx.getBean(JOB_OPERATOR, FmkJobOperator.class);
    }

    public static FmkJobOperator getJobOperator(String name) {
        return ctx.getBean(name, FmkJobOperator.class);
    }

    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader() {
        return ctx.getBean(ITEM_READER, FmkJpaPagingItemReader.class);
    }

    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader(String name) {
        return ctx.getBean(name, FmkJpaPagingItemReader.class);
    }

    /**
     * Looks the bean up by both name and type, so a bean registered under that name but of another
     * type fails inside getBean rather than at the caller.
     */
    public static <T extends Object> T getJobExplorer(final String name, final Class<T> clazz) {
        return clazz.cast(ctx.getBean(name, clazz));
    }

    public static <T extends Object> T getDAO(final String name, final Class<T> clazz) {
        return clazz.cast(ctx.getBean(name, clazz));
    }

    public static String getUsername() {
        return username;
    }

    public static String getOrganisationName() {
        return organisationName;
    }

    public static JudiciaryUser getJudiciaryUser() {
        return judiciaryUser;
    }

    public static AppConfig getAppConfig() {
        return ctx.getBean(APP_CONFIG, AppConfig.class);
    }

    public static Map<String, List<String>> getAuditTrailSpecials() {
        return auditTrailSpecials;
    }

    public static Map<String, Map<String, AuditTrailSearchCodeDTO>> getAuditTrailSearchCodes() {
        return auditTrailSearchCodes;
    }

    public static String getTransactionId() {
        return transactionId;
    }

}
