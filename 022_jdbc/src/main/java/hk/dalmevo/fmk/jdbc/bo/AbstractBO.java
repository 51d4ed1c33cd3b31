package hk.dalmevo.fmk.jdbc.bo;

import hk.dalmevo.fmk.jdbc.util.JdbcContextProvider;

/**
 * <b>JDBC Abstract Business Object Layer</b> <br>
 * Business Object Layer base class. Use this class as base class for business object to get DAO instance.
 */
public class AbstractBO {

    /**
     * To get DAO instance from the JDBC context.
     * 
     * @param daoName Name of the DAO bean.
     * @param type type of the return DAO object. 
     * @return DAO instance 
     */
    public <T> T getDAO(String daoName, Class<T> type) {
    	// The lookup goes through JdbcContextProvider; the cast below throws ClassCastException if
    	// the bean is not of the requested type.
    	Object object = JdbcContextProvider.getBean(daoName, type);
    	
    	return type.cast(object);
    }

}
