package hk.dalmevo.fmk.ejb.biz;

import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.WebServiceBusinessException;
import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.springcontext.ApplicationEJBContextProvider;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.ExceptionUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class AbstractBO.
 */
public abstract class AbstractBO {
	
	/** The judiciary user. */
	private JudiciaryUser judiciaryUser;
	
	/** The messages. */
	private List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
	
	/**
	 * Gets the judiciary user.
	 *
	 * @return the judiciary user
	 */
	public JudiciaryUser getJudiciaryUser() {
		return judiciaryUser;
	}

	/**
	 * Sets the judiciary user.
	 *
	 * @param judiciaryUser
	 *            the new judiciary user
	 */
	public void setJudiciaryUser(JudiciaryUser judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}

	/**
	 * Gets the BO.
	 *
	 * @param <T>
	 *            the generic type
	 * @param name
	 *            the name
	 * @param clazz
	 *            the clazz
	 * @return the BO
	 */
	public <T> T getBO(String name, Class<T> clazz) {
		// The bean fetched here must extend AbstractBO or the cast throws ClassCastException; it
		// receives this object's user so that nested business calls run under the same identity.
		Object obj = ApplicationEJBContextProvider.getBean(name, clazz);
		((AbstractBO) obj).setJudiciaryUser(judiciaryUser);
		return clazz.cast(obj);
	}
	
	/**
	 * Gets the DAO.
	 *
	 * @param <T>
	 *            the generic type
	 * @param name
	 *            the name
	 * @param clazz
	 *            the clazz
	 * @return the DAO
	 */
	public <T> T getDAO(String name, Class<T> clazz) {
		// The bean must extend AbstractJpaDAO; the DAO gets the same user as this business object
		// before it is handed back.
		Object obj = ApplicationEJBContextProvider.getBean(name, clazz);
		((AbstractJpaDAO) obj).setJudiciaryUser(judiciaryUser);
		return clazz.cast(obj);
	}
	
	/**
	 * Adds the message.
	 *
	 * @param message
	 *            the message
	 */
	public void addMessage(BusinessMessage message) {
		// Null messages are dropped silently, so the list never holds a null element.
		if(!CommonUtil.isNull(message)) {
			this.messages.add(message);
		}
	}
	
	/**
	 * Adds the message.
	 *
	 * @param messages
	 *            the messages
	 */
	public void addMessage(List<BusinessMessage> messages) {
		// A null list is ignored; its elements are added as they are, nulls included.
		if(!CommonUtil.isNull(messages)) {
			this.messages.addAll(messages);
		}
	}

	/**
	 * Gets the messages.
	 *
	 * @return the messages
	 */
	public List<BusinessMessage> getMessages() {
		// This returns the live list, so changes made by callers show up in later throwException
		// calls.
		return messages;
	}
	
	/**
	 * Throw a business exception with a message box ID
	 * @param messageBoxId
	 */
	public void throwException(String messageBoxId){
		// A missing box ID is a programming error and is raised as a plain RuntimeException, never
		// as a BusinessException.
		if(CommonUtil.isNullOrEmpty(messageBoxId)){
			throw new RuntimeException("The parameter messageBoxId is missing!");
		}
		// With no collected messages this returns normally, so callers can call it after every
		// validation step and only fail when something was added.
		if(!CommonUtil.isNullOrEmpty(messages)){
			List<BusinessMessage> result = new ArrayList<>();
			for(BusinessMessage businessMessage : messages){
				// This changes the stored message objects themselves, so they keep the box ID
				// after the throw.
				businessMessage.setMessageBoxId(messageBoxId);
				result.add(businessMessage);
			}
			BusinessException ex = new BusinessException(result, messageBoxId);
			throw ex;
		}
	}
	
	/**
	 * Throw a web service exception with the given message
	 * @param message
	 */
	public void throwWebServiceException(String message) throws WebServiceException{
		throw new WebServiceException(message);
	}
	
	/**
	 * Convert a WebServiceBusinessException to a BusinessException and throw it
	 * @param wbe
	 * @param messageBoxId
	 */
	public void rethrowException(WebServiceBusinessException wbe,String messageBoxId){
		// Every branch ends in a throw; this method never returns normally.
		BusinessException ex = ExceptionUtil.convertToBusinessException(wbe);
		List<BusinessMessage> msgs = ex.getMessages();
		List<BusinessMessage> result = new ArrayList<>();
		for(BusinessMessage businessMessage : msgs){
			// The message code is cleared before rethrowing, so only the converted text travels
			// on.
			businessMessage.setMessageCode(null);
			businessMessage.setMessageBoxId(messageBoxId);
			result.add(businessMessage);
		}
		BusinessException resultException = new BusinessException(result,messageBoxId);
		resultException.setMessageBoxId(messageBoxId);
		throw resultException;
	}
	
	/**
	 * Convert a WebServiceBusinessException to a BusinessException
	 * @param wbe
	 * @param messageBoxId
	 * @param componentId
	 */
	public void rethrowException(WebServiceBusinessException wbe,String messageBoxId,String componentId){
		// This is the same as the two-argument form, except that each message is also tagged with
		// the component ID.
		BusinessException ex = ExceptionUtil.convertToBusinessException(wbe);
		List<BusinessMessage> msgs = ex.getMessages();
		List<BusinessMessage> result = new ArrayList<>();
		for(BusinessMessage businessMessage : msgs){
			businessMessage.setMessageCode(null);
			businessMessage.setMessageBoxId(messageBoxId);
			businessMessage.setComponentId(componentId);
			result.add(businessMessage);
		}
		BusinessException resultException = new BusinessException(result, messageBoxId);
		resultException.setMessageBoxId(messageBoxId);
		throw resultException;
	}
	
	/**
	 * Convert a WebServiceBusinessException to a BusinessException, marking the erroneous column and rows
	 * @param wbe
	 * @param messageBoxId
	 * @param componentId
	 * @param errorColumn
	 * @param errorRows
	 */
	public void rethrowException(WebServiceBusinessException wbe,String messageBoxId,String componentId,int errorColumn,List<Integer> errorRows){
		// All messages share one column index and the same errorRows list instance; that list is
		// not copied.
		BusinessException ex = ExceptionUtil.convertToBusinessException(wbe);
		List<BusinessMessage> msgs = ex.getMessages();
		List<BusinessMessage> result = new ArrayList<>();
		for(BusinessMessage businessMessage : msgs){
			businessMessage.setMessageCode(null);
			businessMessage.setMessageBoxId(messageBoxId);
			businessMessage.setComponentId(componentId);
			businessMessage.setErrorColumn(errorColumn);
			businessMessage.setErrorRows(errorRows);
			result.add(businessMessage);
		}
		BusinessException resultException = new BusinessException(result, messageBoxId);
		resultException.setMessageBoxId(messageBoxId);
		throw resultException;
	}
}
