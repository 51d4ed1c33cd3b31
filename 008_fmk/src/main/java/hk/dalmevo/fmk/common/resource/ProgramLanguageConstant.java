/*
 * Display names for program languages; interface fields are implicitly public constants.
 */
package hk.dalmevo.fmk.common.resource;

public interface ProgramLanguageConstant {

	/** program language description **/
	static final String FLEX = "Flex";
	static final String JSF = "JSF";
	static final String GWT = "GWT";

}
