/*
 * Constant style class names for each component kind of the framework's view layer. Fields in an
 * interface are implicitly public static final, so each value is a compile-time constant copied
 * into every class that reads it.
 */
package hk.dalmevo.fmk.view.component;

public interface StyleClassConstant {

    /**
     * Because these values are inlined at compile time, changing one takes effect in a using class
     * only once that class is recompiled.
     */
    String ACCORDION_PANEL = "jud-accordionPanel";

    String CALENDAR = "";
    String COLUMN = "";
    String COMMAND_BUTTON = "jud-button";
    String COMMAND_LINK = "jud-commandLink";
    String DATA_TABLE = "jud-dataTable";
    String DATA_LIST = "";
    String DIALOG = "jud-dialog";
    String FIELDSET = "jud-fieldset";
    String GRAPHIC_IMAGE = "";
    String INPUT_TEXT = "jud-inputText";
    String INPUT_MASK = "jud-inputMask";
    String INPUT_TEXTAREA = "jud-inputTextarea";
    String MESSAGES = "jud-messages";
    String MESSAGE = "";
    String OUTPUT_LABEL = "jud-outputLabel";
    String OUTPUT_TEXT = "jud-outputText";
    String OUTPUT_PANEL = "";
    String PANEL = "jud-panel";
    
    String PANEL_GRID = "";
   
    String SELECT_BOOLEAN_CHECKBOX = "";
    String SELECT_MANY_MENU = "jud-selectManyMenu";
    String SELECT_ONE_LIST_BOX = "jud-selectOneListbox";
    String SELECT_ONE_MENU = "jud-selectOneMenu";
    String SELECT_ONE_RADIO = "";
    String SPACER = "";
    String SPINNER = "jud-spinner";
    String TABVIEW = "jud-tabView";
    String TOOLTIP = "jud-tooltip";
    
    String RADIO_BUTTON = "";
   
    String ROW_EXPANSION = "";
    
	String SCROLL_PANEL = "";
	String SELECT_MANY_CHECKBOX = "";
    String PANEL_GROUP = "jud-panelGroup";
    String PICK_LIST = "";
    String SELECT_MANY_BUTTON = "";
    
  
}
