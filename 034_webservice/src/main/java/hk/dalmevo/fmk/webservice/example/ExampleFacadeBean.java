/*
 * Hands a project code to the container-injected ApplicationFacade and returns its answer; the
 * class-level DefaultFacadeInterceptor wraps each call of the bean.
 */
package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.facade.AbstractFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFacadeInterceptor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

/**
 * The example project's facade: the user of each call is injected and the call event-logged by
 * DefaultFacadeInterceptor.
 */
@Stateless
@Interceptors(DefaultFacadeInterceptor.class)
public class ExampleFacadeBean extends AbstractFacade implements ExampleFacade {

	/**
	 * Injected by the EJB container when the stateless bean is created.
	 */
	@EJB
	private ApplicationFacade applicationFacade;

	@Override
	public List<FmkProjMsgCodeDTO> findMessages(JudiciaryUser user, String projectCode) {
		// Returns the project's whole message list, unfiltered; ExampleServiceImpl.findMessage
		// then picks one code out of it.
		return applicationFacade.findMessageByProjectCode(projectCode);
	}
}
