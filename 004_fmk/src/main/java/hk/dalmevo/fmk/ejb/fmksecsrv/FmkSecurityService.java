/*
 * Declares a SOAP web service contract with two operations: one turns a plain string into an
 * encryption result object, and the other turns an encrypted string into a decryption result
 * object.
 */
package hk.dalmevo.fmk.ejb.fmksecsrv;

import hk.dalmevo.fmk.model.crypto.biz.dto.DecryptResponseDTO;
import hk.dalmevo.fmk.model.crypto.biz.dto.EncryptResponseDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * RPC style makes each WebParam and WebResult name the message part name that clients see, so
 * renaming one changes the wire contract.
 */
@WebService(targetNamespace = "http://application.webservice.fmksecsrv.courtservice.example/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface FmkSecurityService {

	/**
	 * Clients receive the result under the part name given here, not under the Java type name.
	 */
	@WebResult(name = "EncryptedResponseDTO", targetNamespace = "http://application.webservice.fmksecsrv.courtservice.example/")
	@WebMethod
	public EncryptResponseDTO encrypt(@WebParam(name = "PlainMessage") String plainMessage);

	/**
	 * The decrypt result part uses this name in the same namespace.
	 */
	@WebResult(name = "DecryptResponseDTO", targetNamespace = "http://application.webservice.fmksecsrv.courtservice.example/")
	@WebMethod
	public DecryptResponseDTO decrypt(@WebParam(name = "EncryptedMessage") String encryptedMessage);
	
}
