package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.ejb.log.InstantLogService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Stand-in for the central instant log (INSTANTLOGWS, certificate token): keeps each entry that
 * arrives and writes a line of it, "kept instant log LOGKEY: TITLE (PROJECT, STATUS)", to the log.
 */
public class InstantLogStub implements InstantLogService {

	private static final Logger LOG = Logger.getLogger("hk.dalmevo.fmk.stubs");

	private final List<InstantLogBean> entries = new ArrayList<InstantLogBean>();

	@Override
	public synchronized void sendInstantLog(InstantLogBean instantLogBean) {
		entries.add(instantLogBean);
		LOG.info("kept instant log " + instantLogBean.getLogKey() + ": " + instantLogBean.getTitle() + " ("
				+ instantLogBean.getProjectCode() + ", " + instantLogBean.getLoginStatus() + ")");
	}
}
