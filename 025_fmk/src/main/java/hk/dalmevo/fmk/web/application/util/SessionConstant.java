package hk.dalmevo.fmk.web.application.util;

/**
 * The Interface SessionConstant.
 */
public interface SessionConstant {	
	
	/** The Constant JUDICIARY_USER. */
	public final static String JUDICIARY_USER 	  		= "JudiciaryUser"; 
	
}
