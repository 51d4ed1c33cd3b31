/*
 * Three fixed certificate code strings, in the String form that AppCertificate uses as keys.
 */
package hk.dalmevo.fmk.common.resource;

public interface AppCertificateConstant {
	public static final String WEBSERVICE_CERTIFICATE = "WEBSERVICE";
	public static final String SAML_CERTIFICATE = "SAML";
	public static final String UAMWS_CERTIFICATE = "UAMWS";
}
