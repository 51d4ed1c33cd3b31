/*
 * Logs each served call before the service method runs, when CXF holds the call's unmarshalled
 * arguments as the message's List content.
 */
package hk.dalmevo.fmk.stubs;

import java.util.List;
import java.util.logging.Logger;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.service.model.BindingOperationInfo;

/**
 * Stand-in support: logs each call a stand-in serves, as "Service.operation(arguments) for user".
 */
final class CallLog extends AbstractPhaseInterceptor<Message> {

	private static final Logger LOG = Logger.getLogger("hk.dalmevo.fmk.stubs");

	CallLog() {
		super(Phase.PRE_INVOKE);
	}

	@Override
	public void handleMessage(Message message) {
		BindingOperationInfo operation = message.getExchange().getBindingOperationInfo();
		List<?> arguments = message.getContent(List.class);
		String caller = HeaderCheck.current() == null ? "" : " for " + HeaderCheck.current().getLoginName();
		LOG.info(message.getExchange().getService().getName().getLocalPart() + "." + operation.getName().getLocalPart()
				+ "(" + join(arguments) + ")" + caller);
	}

	private static String join(List<?> arguments) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; arguments != null && i < arguments.size(); i++) {
			text.append(i == 0 ? "" : ", ").append(arguments.get(i));
		}
		return text.toString();
	}
}
