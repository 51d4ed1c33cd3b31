/*
 * Session-scoped JSF bean that supplies maintenance notices for the current project by looking up
 * the application facade EJB through JNDI and querying it with the project code from the resource
 * utility.
 */
package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkMaintenanceNoticeDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.naming.Context;
import javax.naming.InitialContext;

@ManagedBean(name = "fmkMaintenanceNoticeBean")
@SessionScoped
public class FmkMaintenanceNoticeBean {
	  
	private List<FmkMaintenanceNoticeDTO> noticeList;
	
	/**
	 * A new JNDI lookup is done on each call; if it throws, the stack trace is printed and null is
	 * returned.
	 */
	private ApplicationFacade getApplicationFacade() {
			try {
				Context ctx = new InitialContext();
				return (ApplicationFacade) ctx.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
	}	
	
	public List<FmkMaintenanceNoticeDTO> getNoticeList() {
		// The facade is queried again on every read, so a list passed to setNoticeList is replaced
		// on the next call.
		noticeList = getApplicationFacade().findAllMaintNoticeByProjectCode(AppResourceUtil.getInstance().getProjectCode());	
		return noticeList;
	}

	public void setNoticeList(List<FmkMaintenanceNoticeDTO> noticeList) {
		this.noticeList = noticeList;
	}

	
}
