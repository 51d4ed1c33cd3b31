/*
 * Carries a BusinessException across a web-service boundary. The exception is Java-serialized and
 * Base64-encoded into a string field of a WebServiceBusinessException, then decoded back on the
 * other side. The two public convert methods are the matching pair and call the private encoder
 * and decoder. A separate helper renders any throwable's stack trace as text.
 */
package hk.dalmevo.fmk.common.util;

import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.WebServiceBusinessException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {
	
	public static WebServiceBusinessException convertToWebServiceBusinessException(final BusinessException be) {
		WebServiceBusinessException wsbe = null;
		if(!CommonUtil.isNull(be)) {
			wsbe = new WebServiceBusinessException(be.getMessage());
			// The wrapper's own message is only the text; the whole exception object travels in
			// the encoded string set here.
			wsbe.setBusinessExceptionString(toBusinessExceptionString(be));
		}
		return wsbe;
	}
	
	public static BusinessException convertToBusinessException(final WebServiceBusinessException wsbe) {
		BusinessException be = null;
		if(!CommonUtil.isNull(wsbe)) {
			final String beStr = wsbe.getBusinessExceptionString();
			// A wrapper with no encoded string yields null, not an error.
			if(!CommonUtil.isNull(beStr)) 
				be = toBusinessException(beStr);
		}
		return be;
	}
	
	// Private methods ------------------------------------------
	private static String toBusinessExceptionString(final BusinessException be) {
		if(!CommonUtil.isNull(be)) {
			ByteArrayOutputStream bos = null;
			ObjectOutputStream oos = null;
			try {
				bos = new ByteArrayOutputStream();
				oos = new ObjectOutputStream(bos); 
				oos.writeObject(be);
				return Base64Util.encodeToString(bos.toByteArray());
			}
			catch(Exception e) {
				// Any failure, such as a non-serializable object in the exception graph, surfaces
				// as an unchecked RuntimeException wrapping the cause.
				throw new RuntimeException(e);
			}
			finally {
				if(!CommonUtil.isNull(oos)) {
					try {
						oos.close();
					}
					catch(IOException e) {}
				}
				if(!CommonUtil.isNull(bos)) {
					try {
						bos.close();
					}
					catch(IOException e) {}
				}
			} // Finally
		} // End if
		return null;
	}
	
	private static BusinessException toBusinessException(final String beStr) {
		if(!CommonUtil.isNull(beStr)) {
			ByteArrayInputStream bis = null;
			ObjectInputStream ois = null;
			try {
				bis = new ByteArrayInputStream(Base64Util.decode(beStr));
				ois = new ObjectInputStream(bis) {
					@Override
					protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						final Class<?> cls = super.resolveClass(desc);
						Class<?> type = cls;
						while(type.isArray()) type = type.getComponentType();
						final String name = type.getName();
						// Array types are judged by their innermost component type. Primitives and
						// classes under hk.dalmevo., java.util. and java.math. pass. For
						// java.lang. only direct members pass, because no dot may follow index 10,
						// just past "java.lang.": java.lang.String passes, while
						// java.lang.reflect.Method (dot at 17) is rejected.
						if(!type.isPrimitive() && !name.startsWith("hk.dalmevo.") && !name.startsWith("java.util.")
								&& !name.startsWith("java.math.") && !(name.startsWith("java.lang.") && name.indexOf('.', 10) < 0))
							throw new InvalidClassException(desc.getName(), "Class not allowed for deserialization");
						return cls;
					}
				};
				// A root object that is not a BusinessException fails this cast, and the catch
				// below wraps that like any other error.
				return (BusinessException)ois.readObject();
			}
			catch(Exception e) {
				throw new RuntimeException(e);
			}
			finally {
				if(!CommonUtil.isNull(ois)) {
					try {
						ois.close();
					}
					catch(IOException e) {}
				}
				if(!CommonUtil.isNull(bis)) {
					try {
						bis.close();
					}
					catch(IOException e) {}
				}
			} // Finally
		} // End if
		return null;
	}
	
	public static String getStringFromStackTrace(final Throwable ex) {
		// A null throwable gives an empty string rather than null.
		if(ex == null) return "";
		final StringWriter str = new StringWriter();
		final PrintWriter writer = new PrintWriter(str);
		try {
			ex.printStackTrace(writer);
			return str.getBuffer().toString();
		}
		finally {
			try {
				str.close();
				writer.close();
			}
			catch(IOException e) {}
		}
	}
}
