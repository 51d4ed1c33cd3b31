package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;

import org.apache.commons.lang.WordUtils;
import org.primefaces.component.outputlabel.OutputLabel;
import org.primefaces.convert.DateTimeConverter;
import org.primefaces.convert.NumberConverter;

/**
 * The Class JudOutputLabel.
 */
@FacesComponent("judOutputLabel")
public class JudOutputLabel extends OutputLabel implements NamingContainer {

   /** The Constant DEFAULT_TEXT_LENGTH. */
   private static final int DEFAULT_TEXT_LENGTH = 10;

   /** The Constant DEFAULT_TOOPTIP_LENGTH. */
   private static final int DEFAULT_TOOPTIP_LENGTH = 60;

   /** The tooltip. */
   private boolean tooltip;

   /** The textlength. */
   private int textlength;

   /** The tooltiplength. */
   private int tooltiplength;

   /** The date pattern. */
   private String datePattern;

   /** The number pattern. */
   private String numberPattern;

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponentBase#getFamily()
    */
   public String getFamily() {
      return "javax.faces.NamingContainer";
   }

   /**
    * Gets the text display value.
    *
    * @param value
    *           the value
    * @param textlength
    *           the textlength
    * @return the text display value
    */
   public String getTextDisplayValue(Object value, int textlength) {
      StringBuffer sb = new StringBuffer();
      if (value != null) {
         // Concatenation turns any value into text; it is cut only when tooltip mode is on.
         String strValue = value + "";
         if (tooltip && strValue.length() > textlength) {
            // With textlength 10, "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...".
            sb.append(strValue.substring(0, textlength));
            sb.append("...");
         } else {
            sb.append(strValue);
         }
      }
      return sb.toString();
   }

   /**
    * Checks if is show tooltip.
    *
    * @return true, if is show tooltip
    */
   public boolean isShowTooltip() {
      boolean result = false;
      Object value = this.getValue();
      if (tooltip) {
         // A textlength of 0 means unset and is replaced by 10 here; the field keeps the new
         // value.
         if (textlength == 0) {
            textlength = DEFAULT_TEXT_LENGTH;
         }
         // The value is compared by its text length whenever tooltip mode is on.
         if (value != null && (value + "").length() > textlength) {
            result = true;
         }
      }
      return result;
   }

   /**
    * Gets the date pattern value.
    *
    * @return the date pattern value
    */
   private String getDatePatternValue() {
      if (CommonUtil.isNullOrEmpty(datePattern)) {
         String dbDatePattern = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.JSF.DATE.PATTERN");
         // The configured pattern is cached in the field after the first call, so later config
         // changes are not seen by this instance.
         datePattern = CommonUtil.isNullOrEmpty(dbDatePattern) ? "dd/MM/yyyy" : dbDatePattern;
      }
      return datePattern;
   }

   /**
    * Gets the number pattern value.
    *
    * @return the number pattern value
    */
   private String getNumberPatternValue() {
      if (CommonUtil.isNullOrEmpty(numberPattern)) {
         String dbAmountPattern = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.JSF.AMOUNT.PATTERN");
         // Falls back to "#,##0.00", e.g. 1234.5 shows as "1,234.50".
         numberPattern = CommonUtil.isNullOrEmpty(dbAmountPattern) ? "#,##0.00" : dbAmountPattern;
      }
      return numberPattern;
   }

   /**
    * Gets the tooltip message.
    *
    * @return the tooltip message
    */
   public List<String> getTooltipMessage() {
      if (tooltip) {
         Object value = this.getValue();
         if (value != null) {
            if (tooltiplength == 0) {
               tooltiplength = DEFAULT_TOOPTIP_LENGTH;
            }
            // Wraps at tooltiplength (default 60) and breaks long words, then splits into one list
            // entry per line; empty lines are kept.
            String tooltipMessage = WordUtils.wrap(value + "", tooltiplength, "\r\n", true);
            return CommonUtil.splitWithEmptyToken(tooltipMessage, "\r\n");
         }
      }
      // An empty list, not null, when tooltip mode is off or the value is null.
      return new ArrayList<String>();
   }

   /**
    * Gets the text style class.
    *
    * @return the text style class
    */
   public String getTextStyleClass() {
      String styleClass = this.getStyleClass();
      if (CommonUtil.isNullOrEmpty(styleClass)) {
         styleClass = "jud-outputLabel";
      }
      return styleClass;
   }

   /**
    * Gets the escape value.
    *
    * @return the escape value
    */
   public boolean getEscapeValue() {
      return this.isEscape();
   }

   /**
    * Gets the tooltip style class.
    *
    * @return the tooltip style class
    */
   public String getTooltipStyleClass() {
      return "jud-tooltip";
   }

   /**
    * Gets the text value.
    *
    * @return the text value
    */
   public Object getTextValue() {
      Object value = this.getValue();
      if (tooltip) {
         if (textlength == 0) {
            textlength = DEFAULT_TEXT_LENGTH;
         }
         // Only values longer than textlength are shortened; shorter ones pass through as is.
         if (value != null && (value + "").length() > textlength) {
            return getTextDisplayValue(value, textlength);
         } else {
            return value;
         }
      } else {
         return value;
      }
   }

   /**
    * Gets the text converter.
    *
    * @return the text converter
    */
   public Object getTextConverter() {
      Object value = this.getValue();
      // No converter in tooltip mode or for strings; any other non-date value, including null,
      // gets the number converter.
      if (tooltip || value instanceof String) {
         return null;
      } else {
         if (value instanceof Date) {
            DateTimeConverter dateTimeConverter = new DateTimeConverter();
            dateTimeConverter.setPattern(getDatePatternValue());
            // Dates are always shown in Hong Kong time, whatever the server zone.
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Hong_Kong");
            dateTimeConverter.setTimeZone(timeZone);
            return dateTimeConverter;
         } else {
            NumberConverter numberConverter = new NumberConverter();
            numberConverter.setPattern(getNumberPatternValue());
            return numberConverter;
         }
      }
   }

   /**
    * Checks if is tooltip.
    *
    * @return true, if is tooltip
    */
   public boolean isTooltip() {
      return tooltip;
   }

   /**
    * Sets the tooltip.
    *
    * @param tooltip
    *           the new tooltip
    */
   public void setTooltip(boolean tooltip) {
      this.tooltip = tooltip;
   }

   /**
    * Gets the textlength.
    *
    * @return the textlength
    */
   public int getTextlength() {
      return textlength;
   }

   /**
    * Sets the textlength.
    *
    * @param textlength
    *           the new textlength
    */
   public void setTextlength(int textlength) {
      this.textlength = textlength;
   }

   /**
    * Gets the date pattern.
    *
    * @return the date pattern
    */
   public String getDatePattern() {
      return datePattern;
   }

   /**
    * Sets the date pattern.
    *
    * @param datePattern
    *           the new date pattern
    */
   public void setDatePattern(String datePattern) {
      this.datePattern = datePattern;
   }

   /**
    * Gets the number pattern.
    *
    * @return the number pattern
    */
   public String getNumberPattern() {
      return numberPattern;
   }

   /**
    * Sets the number pattern.
    *
    * @param numberPattern
    *           the new number pattern
    */
   public void setNumberPattern(String numberPattern) {
      this.numberPattern = numberPattern;
   }

   /**
    * Gets the tooltip length.
    *
    * @return the tooltiplength
    */
   public int getTooltiplength() {
      return tooltiplength;
   }

   /**
    * Sets the tooltip length.
    *
    * @param tooltiplength
    *           the new tooltip length
    */
   public void setTooltiplength(int tooltiplength) {
      this.tooltiplength = tooltiplength;
   }

}
