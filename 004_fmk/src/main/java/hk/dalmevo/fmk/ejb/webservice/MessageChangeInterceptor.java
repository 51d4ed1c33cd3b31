package hk.dalmevo.fmk.ejb.webservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.cxf.helpers.IOUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.StaxOutEndingInterceptor;
import org.apache.cxf.io.CachedOutputStream;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageUtils;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

/**
 * A CXF interceptor that hands a subclass the whole SOAP envelope as text: an outbound message
 * before it is sent, an inbound one before it is read; what the subclass returns is sent or read
 * instead.
 */
public abstract class MessageChangeInterceptor extends AbstractPhaseInterceptor<Message> {

	public MessageChangeInterceptor() {
		super(Phase.PRE_STREAM);
	}

	@Override
	public void handleMessage(Message message) {
		try {
			if (MessageUtils.isOutbound(message)) {
				// The envelope is written to a cache; the ending interceptor sends the changed text.
				final OutputStream original = message.getContent(OutputStream.class);
				final CachedOutputStream cache = new CachedOutputStream();
				message.setContent(OutputStream.class, cache);
				message.getInterceptorChain().add(new AbstractPhaseInterceptor<Message>(Phase.PRE_STREAM_ENDING) {
					{
						addAfter(StaxOutEndingInterceptor.class.getName());
					}

					@Override
					public void handleMessage(Message sent) {
						try {
							cache.flush();
							String envelope = changeOutboundMessage(IOUtils.toString(cache.getInputStream(), "UTF-8"));
							cache.close();
							original.write(envelope.getBytes(StandardCharsets.UTF_8));
							original.flush();
							sent.setContent(OutputStream.class, original);
						} catch (IOException e) {
							throw new Fault(e);
						}
					}
				});
			} else {
				InputStream in = message.getContent(InputStream.class);
				String envelope = changeInboundMessage(IOUtils.toString(in, "UTF-8"));
				message.setContent(InputStream.class, new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8)));
			}
		} catch (IOException e) {
			throw new Fault(e);
		}
	}

	/**
	 * Change outbound message.
	 *
	 * @param currentEnvelope the envelope as written
	 * @return the envelope to send
	 */
	protected abstract String changeOutboundMessage(String currentEnvelope);

	/**
	 * Change inbound message.
	 *
	 * @param currentEnvelope the envelope as received
	 * @return the envelope to read
	 */
	protected abstract String changeInboundMessage(String currentEnvelope);
}
