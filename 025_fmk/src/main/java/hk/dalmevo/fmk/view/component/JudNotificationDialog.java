package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.NotificationDialogBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.el.MethodExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.context.RequestContext;

/**
 * The Class JudNotificationDialog.
 */
@FacesComponent("judNotificationDialog")
public class JudNotificationDialog extends Dialog implements NamingContainer {

   /** The button1. */
   private CommandButton button1;

   /** The button2. */
   private CommandButton button2;

   /** The button3. */
   private CommandButton button3;

   /*
    * (non-Javadoc)
    * 
    * @see javax.faces.component.UIComponentBase#getFamily()
    */
   public String getFamily() {
      return "javax.faces.NamingContainer";
   }

   /**
    * Gets the button1.
    *
    * @return the button1
    */
   public CommandButton getButton1() {
      return button1;
   }

   /**
    * Sets the button1.
    *
    * @param button1
    *           the new button1
    */
   public void setButton1(CommandButton button1) {
      this.button1 = button1;
   }

   /**
    * Gets the button2.
    *
    * @return the button2
    */
   public CommandButton getButton2() {
      return button2;
   }

   /**
    * Sets the button2.
    *
    * @param button2
    *           the new button2
    */
   public void setButton2(CommandButton button2) {
      this.button2 = button2;
   }

   /**
    * Gets the button3.
    *
    * @return the button3
    */
   public CommandButton getButton3() {
      return button3;
   }

   /**
    * Sets the button3.
    *
    * @param button3
    *           the new button3
    */
   public void setButton3(CommandButton button3) {
      this.button3 = button3;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.primefaces.component.dialog.Dialog#encodeBegin(javax.faces.context.FacesContext)
    */
   @Override
   public void encodeBegin(FacesContext context) throws IOException {
      // The bean is looked up fresh on every render, so the scripts reflect whatever behaviour the
      // bean holds now; a null behaviour leaves the buttons as they were.
      NotificationDialogBean bean = getNotificationDialogBean();
      DialogBehavior dialogBehavior = bean.getDialogBehavior();
      if (dialogBehavior != null) {
         ButtonBehavior buttonBehavior = dialogBehavior.getButton("button1");
         if (!CommonUtil.isNull(buttonBehavior)) {
            // Only buttons the behaviour defines get new scripts; an undefined button keeps its
            // previous oncomplete and onclick.
            button1.setOncomplete(getBtnOnComplete(buttonBehavior));
            button1.setOnclick(getBtnOnClick(buttonBehavior));
         }
         buttonBehavior = dialogBehavior.getButton("button2");
         if (!CommonUtil.isNull(buttonBehavior)) {
            button2.setOncomplete(getBtnOnComplete(buttonBehavior));
            button2.setOnclick(getBtnOnClick(buttonBehavior));
         }
         buttonBehavior = dialogBehavior.getButton("button3");
         if (!CommonUtil.isNull(buttonBehavior)) {
            button3.setOncomplete(getBtnOnComplete(buttonBehavior));
            button3.setOnclick(getBtnOnClick(buttonBehavior));
         }
      }
      // Scripts must be set before the dialog encodes, or the buttons would render with the old
      // values.
      super.encodeBegin(context);
   }

   /**
    * Click button1.
    */
   public void clickButton1() {
      // Assumes the bean holds a behaviour; with none, this chain throws before clickButton runs.
      clickButton(getNotificationDialogBean().getDialogBehavior().getButton("button1"));
   }

   /**
    * Click button2.
    */
   public void clickButton2() {
      clickButton(getNotificationDialogBean().getDialogBehavior().getButton("button2"));
   }

   /**
    * Click button3.
    */
   public void clickButton3() {
      clickButton(getNotificationDialogBean().getDialogBehavior().getButton("button3"));
   }

   /**
    * Gets the btn1 label.
    *
    * @return the btn1 label
    */
   public String getBtn1Label() {
      return getBtnLabel(getButtonBehavior("button1"));
   }

   /**
    * Gets the btn2 label.
    *
    * @return the btn2 label
    */
   public String getBtn2Label() {
      return getBtnLabel(getButtonBehavior("button2"));
   }

   /**
    * Gets the btn3 label.
    *
    * @return the btn3 label
    */
   public String getBtn3Label() {
      return getBtnLabel(getButtonBehavior("button3"));
   }

   /**
    * Gets the btn1 update.
    *
    * @return the btn1 update
    */
   public String getBtn1Update() {
      return getBtnUpdate(getButtonBehavior("button1"));
   }

   /**
    * Gets the btn2 update.
    *
    * @return the btn2 update
    */
   public String getBtn2Update() {
      return getBtnUpdate(getButtonBehavior("button2"));
   }

   /**
    * Gets the btn3 update.
    *
    * @return the btn3 update
    */
   public String getBtn3Update() {
      return getBtnUpdate(getButtonBehavior("button3"));
   }

   /**
    * Gets the btn1 rendered.
    *
    * @return the btn1 rendered
    */
   public boolean getBtn1Rendered() {
      ButtonBehavior buttonBehavior = getButtonBehavior("button1");
      // A button is rendered only when the behaviour defines it, so the label, update and click
      // getters are reached only for defined buttons.
      return buttonBehavior != null ? true : false;

   }

   /**
    * Gets the btn2 rendered.
    *
    * @return the btn2 rendered
    */
   public boolean getBtn2Rendered() {
      ButtonBehavior buttonBehavior = getButtonBehavior("button2");
      return buttonBehavior != null ? true : false;

   }

   /**
    * Gets the btn3 rendered.
    *
    * @return the btn3 rendered
    */
   public boolean getBtn3Rendered() {
      ButtonBehavior buttonBehavior = getButtonBehavior("button3");
      return buttonBehavior != null ? true : false;

   }

   /**
    * Click button.
    *
    * @param buttonBehavior
    *           the button behavior
    */
   private void clickButton(ButtonBehavior buttonBehavior) {
      if (buttonBehavior != null) {
         FacesContext context = FacesContext.getCurrentInstance();
         // A ready MethodExpression wins over the listener string; the string is compiled only
         // when no expression is set.
         if (buttonBehavior.getActionListenerME() != null) {
            MethodExpression listenME = buttonBehavior.getActionListenerME();
            listenME.invoke(context.getELContext(), new Object[] {});
         } else if (!CommonUtil.isNullOrEmpty(buttonBehavior.getActionListener())) {
            MethodExpression listenME = FacesUtil
                  .createMethodExpression(buttonBehavior.getActionListener());
            if (listenME != null) {
               listenME.invoke(context.getELContext(), new Object[] {});
            }
         }
      }
      // The bean is reset even when no listener ran or the behaviour was null, so one click always
      // clears the dialog state.
      getNotificationDialogBean().reset();
      // Asks the client to run updateNotificationDialog() after the response, so the page reflects
      // the reset bean.
      RequestContext.getCurrentInstance().execute("updateNotificationDialog()");
   }

   /**
    * Gets the notification dialog bean.
    *
    * @return the notification dialog bean
    */
   private NotificationDialogBean getNotificationDialogBean() {
      return FacesUtil.getManagedBean("notificationDialogBean", NotificationDialogBean.class);
   }

   private ButtonBehavior getButtonBehavior(String name) {
      DialogBehavior dialogBehavior = getNotificationDialogBean().getDialogBehavior();
      return dialogBehavior != null ? dialogBehavior.getButton(name) : null;
   }

   /**
    * Gets the btn label.
    *
    * @param behavior
    *           the behavior
    * @return the btn label
    */
   private String getBtnLabel(ButtonBehavior behavior) {
      // Yields an empty string, never null, when the behaviour or label is missing.
      StringBuffer sb = new StringBuffer();
      if (!CommonUtil.isNull(behavior)) {
         String label = getButtonLabelWithLocale(behavior.getLabel());
         if (!CommonUtil.isNullOrEmpty(label)) {
            sb.append(label);
         }
      }
      return sb.toString();
   }

   /**
    * Resolves a label written as a bracketed resource key from the resource bundle.
    *
    * @param input
    *           the label or resource key
    * @return the resolved label
    */
   private String getButtonLabelWithLocale(String input) {
      // Only text holding both "[" and "]" is treated as a bundle key; plain text, null and empty
      // are returned unchanged.
      if (!CommonUtil.isNullOrEmpty(input) && input.indexOf("[") != -1 && input.indexOf("]") != -1) {
         return FacesUtil.getResourceBundleString(input);
      }

      return input;
   }

   /**
    * Gets the btn on complete.
    *
    * @param behavior
    *           the behavior
    * @return the btn on complete
    */
   private String getBtnOnComplete(ButtonBehavior behavior) {
      StringBuffer sb = new StringBuffer();
      if (!CommonUtil.isNull(behavior)) {
         String oncomplete = behavior.getOncomplete();
         if (!CommonUtil.isNullOrEmpty(oncomplete)) {
            sb.append(oncomplete);
         }
      }
      return sb.toString();
   }

   /**
    * Gets the btn on click.
    *
    * @param behavior
    *           the behavior
    * @return the btn on click
    */
   private String getBtnOnClick(ButtonBehavior behavior) {
      StringBuffer sb = new StringBuffer();
      if (!CommonUtil.isNull(behavior)) {
         String onclick = behavior.getOnclick();
         if (!CommonUtil.isNullOrEmpty(onclick)) {
            sb.append(onclick);
         }
      }
      return sb.toString();
   }

   /**
    * Gets the btn update.
    *
    * @param behavior
    *           the behavior
    * @return the btn update
    */
   private String getBtnUpdate(ButtonBehavior behavior) {
      // Joins the resolved ids with commas, e.g. "a, p:component('x')" becomes "a,:form:x" when x
      // resolves to client id form:x.
      StringBuffer sb = new StringBuffer();
      if (!CommonUtil.isNull(behavior)) {
         List<String> updates = getUpdateList(behavior.getUpdate());
         int count = 0;
         for (String update : updates) {
            if (count != 0)
               sb.append(",");
            sb.append(update);
            count++;
         }
      }
      return sb.toString();
   }

   private List<String> getUpdateList(String udpateString) {
      List<String> result = new ArrayList<String>();
      if (!CommonUtil.isNullOrEmpty(udpateString)) {
         List<String> updates = CommonUtil.split(udpateString, ",");
         for (String update : updates) {
            // An entry mentioning p:component is replaced by the client id of the component named
            // between its single quotes; if that name is missing or not found the entry is
            // dropped.
            if (update.indexOf("p:component") > -1) {
               List<String> temp = CommonUtil.split(update, "'");
               if (temp != null && temp.size() > 1) {
                  String componentId = temp.get(1);
                  UIComponent component = FacesUtil.findComponentByName(componentId);
                  if (component != null) {
                     // The leading colon makes the client id absolute from the view root.
                     result.add(":" + component.getClientId());
                  }
               }
            } else {
               // Any other entry is passed through as written.
               result.add(update);
            }
         }
      }
      return result;
   }

}
