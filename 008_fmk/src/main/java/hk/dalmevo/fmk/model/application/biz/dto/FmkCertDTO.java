/*
 * Carries a certificate code, an alias, a password and the keystore file bytes, and can also
 * return those bytes as an InputStream.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A certificate (keystore) of the project, with its alias and password.
 */
public class FmkCertDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String certificateCode;

	private String alias;

	private String decryptedPassword;

	/**
	 * The setter stores the caller's array itself, so any later change to that array shows up here
	 * and in every stream created afterwards.
	 */
	private byte[] certificateFile;

	public String getCertificateCode() {
		return certificateCode;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDecryptedPassword() {
		return decryptedPassword;
	}

	public void setDecryptedPassword(String decryptedPassword) {
		this.decryptedPassword = decryptedPassword;
	}

	public byte[] getCertificateFile() {
		return certificateFile;
	}

	public void setCertificateFile(byte[] certificateFile) {
		this.certificateFile = certificateFile;
	}

	/**
	 * The keystore file as a stream, null when there is none.
	 */
	public InputStream getCertificateInputStream() {
		// Each call builds a fresh ByteArrayInputStream at position zero, so reading one stream
		// never moves another. Closing such a stream has no effect on the bytes.
		return certificateFile == null ? null : new ByteArrayInputStream(certificateFile);
	}
}
