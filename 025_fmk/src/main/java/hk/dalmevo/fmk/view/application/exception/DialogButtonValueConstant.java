/*
 * Default dialog button captions in three parallel sets: unsuffixed English values, a T-suffixed
 * set in Traditional Chinese characters and an S-suffixed set in Simplified Chinese characters.
 * Each set defines the same seven captions.
 */
package hk.dalmevo.fmk.view.application.exception;

/**
 * Fields declared in an interface are implicitly public static final, so the explicit modifiers
 * change nothing.
 */
public interface DialogButtonValueConstant {
	public final static String DEFAULT_YES_BTN_VALUE = "Yes";
	public final static String DEFAULT_NO_BTN_VALUE = "No";
	public final static String DEFAULT_OK_BTN_VALUE = "OK";
	public final static String DEFAULT_COPY_TO_CLIPBOARD_BTN_VALUE = "Copy to Clipboard";
	public final static String DEFAULT_SHOW_DETAIL_BTN_VALUE = "Show Detail";
	/**
	 * The hide-detail caption is the only one that starts with "> ", and it does so in all three
	 * sets.
	 */
	public final static String DEFAULT_HIDE_DETAIL_BTN_VALUE = "> Hide Detail";
	public final static String DEFAULT_CANCEL_BTN_VALUE = "Cancel";

	public final static String DEFAULT_YES_BTN_VALUE_T = "是";
	public final static String DEFAULT_NO_BTN_VALUE_T = "否";
	public final static String DEFAULT_OK_BTN_VALUE_T = "確定";
	public final static String DEFAULT_COPY_TO_CLIPBOARD_BTN_VALUE_T = "複製到剪貼板";
	public final static String DEFAULT_SHOW_DETAIL_BTN_VALUE_T = "詳細資料";
	public final static String DEFAULT_HIDE_DETAIL_BTN_VALUE_T = "> 隐藏資料";
	public final static String DEFAULT_CANCEL_BTN_VALUE_T = "取消";

	public final static String DEFAULT_YES_BTN_VALUE_S = "是";
	public final static String DEFAULT_NO_BTN_VALUE_S = "否";
	public final static String DEFAULT_OK_BTN_VALUE_S = "确定";
	public final static String DEFAULT_COPY_TO_CLIPBOARD_BTN_VALUE_S = "复制到剪贴板";
	public final static String DEFAULT_SHOW_DETAIL_BTN_VALUE_S = "详细资料";
	public final static String DEFAULT_HIDE_DETAIL_BTN_VALUE_S = "> 隐藏资料";
	public final static String DEFAULT_CANCEL_BTN_VALUE_S = "取消";

}
