/*
 * Fills the AppResourceUtil singleton with lookup tables for the current project, then loads the
 * Spring context from config/context-ejb.xml. Each table getter asks a sibling BO for the rows
 * matching AppResourceUtil's project code and stores each DTO in a new table, so the project code
 * must be set before any init method runs. initAppParameter loads all five tables.
 * initWebserviceParameter loads config data and, unless turned off, audit trail attributes.
 * initPortalParameter loads config data and audit trail attributes. getUserPreferences stands
 * apart and reads key/value preferences from the portal web service.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.resource.AppAccessRule;
import hk.dalmevo.fmk.common.resource.AppAuditTrailSpecial;
import hk.dalmevo.fmk.common.resource.AppBusinessMesssage;
import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppHoliday;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.ejb.webservice.HeaderHandlerResolver;
import hk.dalmevo.fmk.ejb.webservice.bean.FrameworkData;
import hk.dalmevo.fmk.ejb.webservice.bean.FrameworkDataArray;
import hk.dalmevo.fmk.model.application.biz.dto.AccessRuleDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppConfigDataDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayDTO;
import hk.dalmevo.fmk.model.portal.biz.webservice.PortalService;
import hk.dalmevo.fmk.model.portal.biz.webservice.PortalServiceImplService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * <p/>
 * Business object used to load application parameters.
 * </p>
 */
public class FmkApplicationBO extends AbstractFmkBO {
    // Constants
    public static final String FMK_APPLICATION_BO = "fmkApplicationBO";

    // Attributes
    @Autowired
    private FmkAppMessageBO fmkAppMessageBO;
    @Autowired
    private FmkAppConfigDataBO fmkAppConfigDataBO;
    @Autowired
    private FmkHolidayBO fmkHolidayBO;
    @Autowired
    private FmkAuditTrailSpecialBO fmkAuditTrailSpecialBO;


    /**
     * Initialize Application Parameter
     */
    public void initAppParameter() {

        // Each getter runs its query before its setter, so a failing query leaves that table and
        // every later one unchanged in the singleton, while the tables set before it are already
        // replaced.
        AppResourceUtil.getInstance()
                .setAppAccessRule(this.getAppAccessRule());
        AppResourceUtil.getInstance().setAppBusinessMesssage(
                this.getAppBusinessMessage());
        AppResourceUtil.getInstance().setAppConfigData(this.getAppConfigData());
        AppResourceUtil.getInstance().setAppHoliday(this.getAppHoliday());
        AppResourceUtil.getInstance().setAppAuditTrailSpecial(this.getAppAuditTrailSpecial());

        // The classpath*: prefix loads every config/context-ejb.xml found on the classpath, and
        // this runs only after the tables above are set.
        new ClassPathXmlApplicationContext("classpath*:config/context-ejb.xml");

    }

    /**
     * Initialize Application Parameter for webservice
     */
    public void initWebserviceParameter() {

        // Config data must be set first, because the next line reads LOGGER.AUDIT.ENABLED from it.
        AppResourceUtil.getInstance().setAppConfigData(this.getAppConfigData());
        String auditloggerEnable = AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.AUDIT.ENABLED");
        // A missing key counts as enabled: null, or a value CommonUtil.toBoolean reads as true,
        // loads the audit trail attributes. A false value skips the load and keeps whatever table
        // the singleton already held.
        if (auditloggerEnable == null || CommonUtil.toBoolean(auditloggerEnable))
            AppResourceUtil.getInstance().setAppAuditTrailSpecial(this.getAppAuditTrailSpecial());
        new ClassPathXmlApplicationContext("classpath*:config/context-ejb.xml");

    }

    /**
     * Initialize Application Parameter for portal service
     */
    public void initPortalParameter() {

        AppResourceUtil.getInstance().setAppConfigData(this.getAppConfigData());
        AppResourceUtil.getInstance().setAppAuditTrailSpecial(this.getAppAuditTrailSpecial());

        new ClassPathXmlApplicationContext("classpath*:config/context-ejb.xml");

    }

    /**
     * These rules are built in code, not read from the database. There are two rules for the same
     * view, each stored under its DTO's access right id: one carries roles and a disabled flag,
     * the other a key/value pair and a visible flag.
     */
    public AppAccessRule getAppAccessRule() {
        AppAccessRule accessProp = new AppAccessRule();

        AccessRuleDTO dto1 = new AccessRuleDTO();
        dto1.setViewId("/pages/restricted/inernal/cases/maintenance/caseMaintenances.xhtml");
        dto1.setComponentId("searchCaseNo");
        dto1.setRoles("jc4,jc2");
        dto1.setDisabled(true);
        accessProp.put(dto1.getAcessRightId(), dto1);

        AccessRuleDTO dto2 = new AccessRuleDTO();
        dto2.setViewId("/pages/restricted/inernal/cases/maintenance/caseMaintenances.xhtml");
        dto2.setComponentId("searchCaseType");
        dto2.setKey("caseNumber");
        dto2.setValue("hearing");
        dto2.setVisible(true);
        accessProp.put(dto2.getAcessRightId(), dto2);

        return accessProp;
    }

    public AppBusinessMesssage getAppBusinessMessage() {
        // The BO comes from getBO with the injected field and its class, the same pattern each
        // table getter follows.
        FmkAppMessageBO bo = (FmkAppMessageBO) getBO(fmkAppMessageBO,
                FmkAppMessageBO.class);

        AppBusinessMesssage appBusinessMesssage = new AppBusinessMesssage();

        List<FmkAppMessageDTO> messages = bo
                .findMessageByProjectCode(AppResourceUtil.getInstance()
                        .getProjectCode());

        for (FmkAppMessageDTO fmkOperatorDTO : messages) {
            appBusinessMesssage.put(fmkOperatorDTO.getMessageCode(),
                    fmkOperatorDTO);
        }
        return appBusinessMesssage;
    }

    public AppConfigData getAppConfigData() {
        FmkAppConfigDataBO bo = (FmkAppConfigDataBO) getBO(
                fmkAppConfigDataBO, FmkAppConfigDataBO.class);

        AppConfigData appConfigData = new AppConfigData();

        List<FmkAppConfigDataDTO> dtos = bo
                .findAppConfigDataByProjectCode(AppResourceUtil.getInstance()
                        .getProjectCode());

        // Each DTO is stored under its config key; lookups such as the LOGGER.AUDIT.ENABLED read
        // in initWebserviceParameter go through this table.
        for (FmkAppConfigDataDTO fmkAppConfigDataDTO : dtos) {
            appConfigData.put(fmkAppConfigDataDTO.getConfigKey(),
                    fmkAppConfigDataDTO);
        }
        return appConfigData;
    }

    public AppHoliday getAppHoliday() {
        FmkHolidayBO bo = (FmkHolidayBO) getBO(
                fmkHolidayBO, FmkHolidayBO.class);

        AppHoliday appHoliday = new AppHoliday();

        List<FmkHolidayDTO> dtos = bo
                .findHolidayByProjectCode(AppResourceUtil.getInstance()
                        .getProjectCode());

        // Holiday and audit trail DTOs are passed whole, so how they are keyed is left to
        // AppHoliday and AppAuditTrailSpecial.
        for (FmkHolidayDTO fmkHolidayDTO : dtos) {
            appHoliday.put(fmkHolidayDTO);
        }
        return appHoliday;
    }

    public AppAuditTrailSpecial getAppAuditTrailSpecial() {
        FmkAuditTrailSpecialBO bo = (FmkAuditTrailSpecialBO) getBO(
                fmkAuditTrailSpecialBO, FmkAuditTrailSpecialBO.class);

        AppAuditTrailSpecial appAuditTrailSpecial = new AppAuditTrailSpecial();

        List<FmkAuditTrailSpecialDTO> dtos = bo
                .findAttributesByProjectCode(AppResourceUtil.getInstance()
                        .getProjectCode());

        for (FmkAuditTrailSpecialDTO dto : dtos) {
            appAuditTrailSpecial.put(dto);
        }
        return appAuditTrailSpecial;
    }

    public Map<String, String> getUserPreferences(String portalId) {
        // A new service client is built on every call, with HeaderHandlerResolver attached so the
        // getPreference request passes through its handlers.
        PortalServiceImplService service = new PortalServiceImplService();
        HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
        service.setHandlerResolver(handlerResolver);
        PortalService port = service.getPortalServiceImplPort();
        FrameworkDataArray frameworkDataArray = port.getPreference(portalId);
        Map<String, String> results = new HashMap<String, String>();
        List<FrameworkData> frameworkDatas = frameworkDataArray.getItem();
        // Items are copied into a HashMap, so an empty array gives an empty map and a repeated key
        // keeps the value of its last item.
        for (FrameworkData portalData : frameworkDatas) {
            results.put(portalData.getKey(), portalData.getValue());
        }
        return results;
    }


}
