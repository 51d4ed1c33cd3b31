package hk.dalmevo.fmk.ejb.biz.dto;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.io.Serializable;

/**
 * The Class JmsDTO.
 *
 * @param <T>
 *            the generic type
 */
public class JmsDTO<T> implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The judiciary user. */
	private JudiciaryUser judiciaryUser;
	
	/** The dto. */
	private T dto;
	
	/**
	 * Gets the judiciary user.
	 *
	 * @return the judiciary user
	 */
	public JudiciaryUser getJudiciaryUser() {
		// The user travels together with the payload in the message, so both must be serializable
		// for the whole DTO to serialize.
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
	 * Gets the dto.
	 *
	 * @return the dto
	 */
	public T getDto() {
		return dto;
	}
	
	/**
	 * Sets the dto.
	 *
	 * @param dto
	 *            the new dto
	 */
	public void setDto(T dto) {
		// At run time T must be serializable, or serializing this DTO fails.
		this.dto = dto;
	}

}
