package hk.dalmevo.fmk.batch.core;

import hk.dalmevo.fmk.batch.item.reader.FmkJpaPagingItemReader;
import hk.dalmevo.fmk.common.util.CommonUtil;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * This class is batch context class for loading Spring configuration and
 * applying FMK functions across the batch.
 * 
 */
public class BatchContext {

    /**
     * Set only by loadConfig; every getter dereferences it, so calling one before loadConfig
     * throws a NullPointerException.
     */
    private static ApplicationContext ctx;
    private static String             username;

    private static final String JOB_OPERATOR                    = "jobOperator";
    private static final String ITEM_READER                     = "itemReader";
    private static final String APP_CONFIG                      = "appConfig";
    private static final String BATCH_CONFIG_PATH               = "classpath*:config/batch-config.xml";
    private static final String EX_FAIL_LOAD_CONFIG             = "Cannot load configuration file successfully: %s";

    /**
     * The method to load Spring's configuration file.
     * 
     * @param configPath
     *            path to Spring configuration file
     * @throws JobException
     *             if the configuration file is not in correct format or its path
     *             is invalid
     */
    public static void loadConfig(String username, String configPath) throws JobException {
        // The username is stored before either context loads, so it stays set even when loading
        // then fails.
        BatchContext.username = username;
        if (!CommonUtil.isNullOrEmpty(configPath)) {
            try {
                // An optional external file context, built first so it can serve as parent of the
                // batch context below.
                BatchContext.ctx = new FileSystemXmlApplicationContext(configPath);
            } catch (Exception e) {
                throw new JobException(String.format(EX_FAIL_LOAD_CONFIG, configPath), e);
            }
        }

        try {
            // Always loaded; the parent is ctx, which is null when no configPath was given or
            // still holds the context of a previous call, so a repeated call nests the new context
            // under the old one.
            BatchContext.ctx = new ClassPathXmlApplicationContext(new String[] { BATCH_CONFIG_PATH }, ctx);
        } catch (Exception e) {
            throw new JobException(String.format(EX_FAIL_LOAD_CONFIG, BATCH_CONFIG_PATH), e);
        }
    }

    /**
     * The method to get {@link FmkJobOperator}.
     * 
     * @return an instance of {@link FmkJobOperator}
     */
    public static FmkJobOperator getJobOperator() {
        return ctx.getBean(JOB_OPERATOR, FmkJobOperator.class);
    }

    public static FmkJobOperator getJobOperator(String operatorName) {
        return ctx.getBean(operatorName, FmkJobOperator.class);
    }

    /**
     * The method to get {@link FmkJpaPagingItemReader}.
     * 
     * @return an instance of {@link FmkJpaPagingItemReader}
     */
    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader() {
        return ctx.getBean(ITEM_READER, FmkJpaPagingItemReader.class);
    }

    public static FmkJpaPagingItemReader<?> getJpaPagingItemReader(String itemReaderName) {
        return ctx.getBean(itemReaderName, FmkJpaPagingItemReader.class);
    }

    /**
     * The method to get job explorer with a specific name.
     * 
     * @param <T>
     *            type of class to cast
     * @param name
     *            name of job explorer
     * @param clazz
     *            class of job explorer
     * @return job explorer
     */
    public static <T> T getJobExplorer(String name, Class<T> clazz) {
        // The getBean call already returns T, so the cast cannot fail for a non-null bean.
        return clazz.cast(ctx.getBean(name, clazz));
    }

    /**
     * Any bean type can be fetched here by name; the name must match a bean in the loaded
     * contexts.
     */
    public static <T> T getDAO(String name, Class<T> clazz){
        return clazz.cast(ctx.getBean(name, clazz));
    }

    /**
     * @return the username given when the configuration was loaded
     */
    public static String getUsername() {
        return username;
    }

    public static AppConfig getAppConfig() {
        return BatchContext.ctx.getBean(BatchContext.APP_CONFIG, AppConfig.class);
    }
}
