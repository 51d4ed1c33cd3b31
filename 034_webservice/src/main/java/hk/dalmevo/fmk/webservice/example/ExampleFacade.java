package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.List;

import javax.ejb.Local;

/**
 * The example project's facade (java:app/fmk-ejb/ExampleFacadeBean), as a project writes one on
 * the framework's DefaultFacadeInterceptor: each call is written to the event log when the
 * project configuration's LOGGER.EVENT.ENABLED is on.
 */
@Local
public interface ExampleFacade {

	/**
	 * The messages of a project, read through ApplicationFacade.
	 */
	List<FmkProjMsgCodeDTO> findMessages(JudiciaryUser user, String projectCode);
}
