/*
 * Maps message codes to FmkProjMsgCodeDTO entries in a HashMap. A put with a code already present
 * replaces the earlier entry, and getMessage returns null for an unknown code.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.HashMap;
import java.util.Map;

public final class AppBusinessMesssage {
	
	private Map<String, FmkProjMsgCodeDTO> messages = new HashMap<String, FmkProjMsgCodeDTO>();

	public Map<String, FmkProjMsgCodeDTO> getMessages() {
		return messages;
	}

	public void setMessages(Map<String, FmkProjMsgCodeDTO> messages) {
		this.messages = messages;
	}
	
	public FmkProjMsgCodeDTO getMessage(String messageCode){
		return messages.get(messageCode);
	}
	
	public void put(String messageCode, FmkProjMsgCodeDTO messageDTO){
		messages.put(messageCode, messageDTO);
	}
}
