package hk.dalmevo.fmk.view.application.menu;

import hk.dalmevo.fmk.view.FacesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one shared menu and two lookup maps built from it; later calls to setFunctionMapping add
 * to the maps and never clear them.
 */
public class ApplicationMenuHandler {
  private static ApplicationMenuHandler applicationMenuHandler;
  
  private ApplicationMenu applicationMenu;
  private Map<String, ApplicationMenuItem> functionMapping;
  private Map<String,String> viewIdToFunctionCode;
  
  /**
   * Lazy creation with no synchronization, so two threads calling this at once on first use could
   * each build an instance.
   */
  public static ApplicationMenuHandler getInstance() {
    if(applicationMenuHandler == null) {
      applicationMenuHandler = new ApplicationMenuHandler();
    }
    return applicationMenuHandler;
  }

  private ApplicationMenuHandler() {
    this.functionMapping = new HashMap<String, ApplicationMenuItem>();
    this.viewIdToFunctionCode = new HashMap<String, String>();

  }

  /**
   * @return the applicationMenu
   */
  public ApplicationMenu getApplicationMenu() {
    return applicationMenu;
  }

  /**
   * @param applicationMenu
   *          the applicationMenu to set
   */
  public void setApplicationMenu(ApplicationMenu applicationMenu) {
    this.applicationMenu = applicationMenu;
  }

  /**
   * @return the functionMapping
   */
  public Map<String, ApplicationMenuItem> getFunctionMapping() {
    return functionMapping;
  }

  /**
   * Indexes the menu items of the given menu by function id and by view id.
   *
   * @param applicationMenu
   *          the menu whose items are added to the mappings
   */
  public void setFunctionMapping(ApplicationMenu applicationMenu) {
    // A null menu leaves both maps unchanged. An item whose function id or converted action URL
    // repeats an earlier one replaces that earlier entry.
    if (applicationMenu != null) {
      for (ApplicationMenuHeader applicationMenuHeader : applicationMenu.getApplicationMenuHeaders()) {
        for (ApplicationMenuItem applicationMenuItem : applicationMenuHeader.getApplicationMenuItems()) {
          this.functionMapping.put(applicationMenuItem.getFunctionId(), applicationMenuItem);
          // The key is the action URL run through FacesUtil.change2xhtml, so lookups must use a
          // view id in the same converted form.
          this.viewIdToFunctionCode.put(FacesUtil.change2xhtml(applicationMenuItem.getActionUrl()), applicationMenuItem.getFunctionId());
        }
      }
    }
  }

  /**
   * @return the viewIdToFunctionCode
   */
  public Map<String,String> getViewIdToFunctionCode() {
    return viewIdToFunctionCode;
  }

}
