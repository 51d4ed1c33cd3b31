/*
 * Finds which framework libraries are present by scanning every META-INF/MANIFEST.MF the context
 * class loader can see. getRuntimeLibs reads name and version attributes from manifests of fmk-
 * jars. getBuildTimeLibs reads the Framework-Dependencies list from the application's own jar or
 * war manifests. Both return lists sorted by the shared comparator, and printFmkLibVers formats
 * either list as a banner for the info log. Errors inside the scans are logged rather than thrown,
 * so callers get whatever was collected.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FmkLibCheckUtil {

	private static final FmkLogger log = new FmkLogger(FmkLibCheckUtil.class);

	private static final String ATTR_LIB_NAME = "Framework-Name";
	private static final String ATTR_LIB_VER = "Framework-Version";
	private static final String ATTR_FMK_DEP = "Framework-Dependencies";
	/**
	 * Orders nulls first, then by name, then by version, both as plain string comparisons; so
	 * version 1.10 sorts before 1.9, because '1' precedes '9' at the third character.
	 */
	private static final Comparator<FmkLibInfo> FMK_LIB_INFO_COMPARATOR = new Comparator<FmkLibInfo>() {
		@Override
		public int compare(FmkLibInfo o1, FmkLibInfo o2) {
			if (o1 == null) {
				return o2 == null ? 0 : -1;
			} else if (o2 == null) {
				return 1;
			}
			int result = o1.getName().compareTo(o2.getName());
			if (result == 0) {
				result = o1.getVersion().compareTo(o2.getVersion());
			}
			return result;
		}
	};

	public static List<FmkLibInfo> getRuntimeLibs() {
		final List<FmkLibInfo> fmkLibs = new ArrayList<>();
		try {
			// Match a path like: ".*/fmk-.*\\.jar/META-INF/MANIFEST.MF"
			// Framework libraries should follow this name pattern exactly.
			final Pattern fmkJarPattern = Pattern.compile(".*/fmk-.*\\.jar/" + JarFile.MANIFEST_NAME);
			final Enumeration<URL> resEnum = Thread.currentThread().getContextClassLoader().getResources(JarFile.MANIFEST_NAME);
			while (resEnum.hasMoreElements()) {
				InputStream is = null;
				final URL url = resEnum.nextElement();
				log.trace("getRuntimeLibs() - Found manifest file: " + url);
				try {
					// Only manifests whose URL path matches the fmk jar pattern are opened; the
					// rest are skipped unread.
					final Matcher matcher = fmkJarPattern.matcher(url.getPath());
					if (matcher.matches()) {
						log.debug("getRuntimeLibs() - Process manifest file for framework lib: " + url);
						is = url.openStream();
						final Manifest manifest = new Manifest(is);

						final Attributes mainAttribs = manifest.getMainAttributes();
						final String libName = mainAttribs.getValue(ATTR_LIB_NAME);
						if (!CommonUtil.isNullOrEmpty(libName)) {
							String libVer = mainAttribs.getValue(ATTR_LIB_VER);
							// A missing version becomes an empty string, so the comparator never
							// meets a null version.
							if (CommonUtil.isNullOrEmpty(libVer)) {
								libVer = "";
							}

							final FmkLibInfo fmkLib = new FmkLibInfo();
							fmkLib.setName(libName);
							fmkLib.setVersion(libVer);
							fmkLibs.add(fmkLib);

						} else {
							log.debug("getRuntimeLibs() - Manifest file does not have framework information: " + url);
						}
					}
				} catch (Exception e) {
					// A manifest that fails to read is logged and skipped, and the scan continues
					// with the next URL.
					log.error("getRuntimeLibs() - Unexpected exception found when reading manifest file " + url, e);
				} finally {
					if (is != null) {
						// An exception from close escapes the inner catch and reaches the outer
						// handler, which ends the scan with the libraries found so far.
						is.close();
					}
				}
			}
		} catch (Exception e) {
			log.error("getRuntimeLibs() - Unexpected exception while determining framework runtime libraries", e);
		}

		Collections.sort(fmkLibs, FMK_LIB_INFO_COMPARATOR);
		return fmkLibs;
	}

	public static List<FmkLibInfo> getBuildTimeLibs(String contextPath) {
		// Derives the application prefix: /icms-web becomes /icms, then icms. Every -web is
		// removed, not only a trailing one, and the result goes into the regex unescaped.
		String appPrefix = contextPath.replace("-web", "");
		if (appPrefix.startsWith("/")) {
			appPrefix = appPrefix.substring(1);
		}
		log.debug("getBuildTimeLibs() - Check build-time framework libraries for context path: " + contextPath + " and application prefix: " + appPrefix);

		final List<FmkLibInfo> fmkLibs = new ArrayList<>();
		// Remembers dependency strings already turned into entries, so a library listed by several
		// manifests is added once.
		final HashSet<String> uniqueFmkLibs = new HashSet<>();

		try {
			// Match a path like: ".+/fmk-ia-.+\\.(jar|war)/META-INF/MANIFEST.MF"
			// Same as framework libraries, application libraries should follow this name pattern exactly for affected applications.
			final Pattern appJarPattern = Pattern.compile(".+/" + appPrefix + "(-|\\w)+\\.(jar|war)/" + JarFile.MANIFEST_NAME);
			// Note \w also contains underscore _ in addition to alphabets and digits.
			final Pattern fmkLibFilenamePattern = Pattern.compile("(fmk(-\\w+)+)-(\\d.*)");
			final Enumeration<URL> resEnum = Thread.currentThread().getContextClassLoader().getResources(JarFile.MANIFEST_NAME);
			while (resEnum.hasMoreElements()) {
				InputStream is = null;
				final URL url = resEnum.nextElement();
				log.trace("getBuildTimeLibs() - Found manifest file: " + url);
				try {
					final Matcher matcher = appJarPattern.matcher(url.getPath());
					if (matcher.matches()) {
						log.debug("getBuildTimeLibs() - Process manifest file for application lib: " + url);
						is = url.openStream();
						final Manifest manifest = new Manifest(is);

						final Attributes mainAttribs = manifest.getMainAttributes();
						final String dependencies = mainAttribs.getValue(ATTR_FMK_DEP);
						if (!CommonUtil.isNullOrEmpty(dependencies)) {
							log.debug("getBuildTimeLibs() - Framework dependencies: " + dependencies);
							// Entries are separated by semicolons; an empty entry fails the
							// filename pattern and is only logged.
							for (String dependency : dependencies.split(";")) {
								if (!uniqueFmkLibs.contains(dependency)) {
									final Matcher fmkLibNameMatcher = fmkLibFilenamePattern.matcher(dependency);
									// Example: fmk-common-core-2.3.1 gives name fmk-common-core
									// and version 2.3.1, because the last group must start with a
									// digit right after a hyphen; groupCount points at that last
									// group.
									if (fmkLibNameMatcher.matches()) {
										uniqueFmkLibs.add(dependency);
										final FmkLibInfo fmkLibInfo = new FmkLibInfo();
										fmkLibInfo.setName(fmkLibNameMatcher.group(1));
										fmkLibInfo.setVersion(fmkLibNameMatcher.group(fmkLibNameMatcher.groupCount()));
										fmkLibs.add(fmkLibInfo);
									} else {
										// Non-matching entries are not remembered, so they are
										// logged again each time they appear.
										log.debug("getBuildTimeLibs() - Dependency " + dependency + " is not a valid framework library");
									}
								}
							}

						} else {
							log.debug("getBuildTimeLibs() - Manifest file does not have framework dependencies: " + url);
						}
					}
				} catch (Exception e) {
					log.error("getBuildTimeLibs() - Unexpected exception found when reading manifest file " + url, e);
				} finally {
					if (is != null) {
						is.close();
					}
				}
			}
		} catch (Exception e) {
			log.error("getBuildTimeLibs() - Unexpected exception while determining framework build-time libraries", e);
		}

		Collections.sort(fmkLibs, FMK_LIB_INFO_COMPARATOR);
		return fmkLibs;
	}

	/**
	 * Builds the block only when info logging is on: one tab-indented name : version line per
	 * library, between START and END lines carrying bannerName. A null list throws only in that
	 * case.
	 */
	public static void printFmkLibVers(List<FmkLibInfo> fmkLibs, String bannerName) {
		if (log.isInfoEnabled()) {
			StringBuilder msg = new StringBuilder();
			msg.append(String.format("\n=========================== [START] %s ===========================", bannerName));
			for (FmkLibInfo fmkLib : fmkLibs) {
				msg.append("\n\t").append(fmkLib.getName()).append(" : ").append(fmkLib.getVersion());
			}
			msg.append(String.format("\n=========================== [END] %s ===========================", bannerName));
			log.info(msg.toString());
		}
	}

}
