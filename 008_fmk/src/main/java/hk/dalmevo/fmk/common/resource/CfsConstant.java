/*
 * Repository codes used as config repo_cd values, one string constant per repository; each value
 * equals the part of its constant name after REPO_CD_.
 */
package hk.dalmevo.fmk.common.resource;

public class CfsConstant {

	// config repo_cd for different repository
	public static final String REPO_CD_RPT = "RPT";
	public static final String REPO_CD_BAILIFF = "BAILIFF";
	public static final String REPO_CD_ICMSDOCG = "ICMSDOCG";
	public static final String REPO_CD_ICMSDOCM = "ICMSDOCM";
	public static final String REPO_CD_ICMSEURI = "ICMSEURI";
	public static final String REPO_CD_ICMSWAR = "ICMSWAR";
	public static final String REPO_CD_ICMSCASE = "ICMSCASE";
	public static final String REPO_CD_ICMSSVD = "ICMSSVD";
	public static final String REPO_CD_ICMSMAH = "ICMSMAH";
	public static final String REPO_CD_FMKUTILSRV = "FMKUTILSRV";

}
