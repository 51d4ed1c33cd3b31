/*
 * Maps upper-case file extensions to the MIME type strings listed for them, and names five common
 * document types as string constants. The map is built once, by a single run of the put calls in
 * an instance initializer, when FILE_MIME_TYPE is first read; it is then wrapped read-only and
 * shared by every caller. The DOCX and XLSX constants are also used as values inside the map, so
 * they and their map entries stay in step. A lookup takes an extension already turned to upper
 * case, with no leading dot, and gets a list of MIME strings or null.
 */
package hk.dalmevo.fmk.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MIME type constants and the MIME types accepted for each upper-case file extension.
 */
public interface FileMIMETypeConstant {
    /**
     * Equals the single value stored under the "PDF" key below, but that entry repeats the literal
     * rather than naming this constant. Changing this string alone would make the two disagree.
     * Like the other four, it is a compile-time constant, so code that uses it gets the value
     * copied in when compiled and must be recompiled to see a change.
     */
    public static final String PDF = "application/pdf";
    /**
     * Same text as the first element of the "DOC" entry and of several other entries ("DOCX",
     * "DOT", "W6W", "WIZ", "WORD"). All of those entries spell the literal out, so a change here
     * does not reach them.
     */
    public static final String DOC = "application/msword";
    /**
     * Referenced by name in the "DOCX" entry of the map, where it is the second of three elements.
     * Inside the anonymous HashMap subclass the simple name DOCX resolves to this constant because
     * HashMap declares no member of that name. Editing it changes the map too.
     */
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /**
     * Matches the second element of the "XLS" entry and appears in other Excel entries, always
     * written there as a literal. Nothing in the map refers to this constant by name.
     */
    public static final String XLS = "application/vnd.ms-excel";
    /**
     * Referenced by name as the fifth and last element of the "XLSX" entry. The other four
     * elements of that entry are the same strings as the "XLS" entry. So a lookup of "XLSX"
     * accepts every XLS type plus this one.
     */
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * Reading this field is what builds the map: it is not a compile-time constant, so the first
     * read initializes the interface and runs the code below exactly once. Reading PDF to XLSX
     * alone does not trigger it. The Collections.unmodifiableMap wrapper makes put, remove and
     * clear throw UnsupportedOperationException. The lists inside are not wrapped: they come from
     * Arrays.asList, so add and remove on them throw, but set succeeds and changes the shared
     * entry for every caller. HashMap iteration order is not the order of the put calls, so
     * looping over the map does not yield alphabetical keys.
     */
    public static final Map<String, List<String>> FILE_MIME_TYPE = Collections
            .unmodifiableMap(new HashMap<String, List<String>>() {
                // The map is built as an anonymous subclass of HashMap, and HashMap is
                // Serializable. Declaring the serial version fixes it, so it is not computed from
                // the class shape. It only matters if the map, or the wrapper holding it, is
                // serialized.
                private static final long serialVersionUID = 1L;

                {
                    // Each put in this instance initializer runs while the anonymous HashMap is
                    // being constructed, before the map is handed to unmodifiableMap. These are
                    // therefore the only writes the map ever receives. Keys are plain upper-case
                    // extensions with no dot. HashMap keys compare with equals, so get("pdf") or
                    // get(".PDF") returns null, and get("PDF") returns the one-element list. A key
                    // not listed here also gives null, and so does get(null), since no null key is
                    // stored.
                    put("3DM", Arrays.asList("x-world/x-3dmf"));
                    put("3DMF", Arrays.asList("x-world/x-3dmf"));
                    put("3GP", Arrays.asList("video/3gpp"));
                    put("3G2", Arrays.asList("video/3gpp2"));
                    // Several keys share the generic "application/octet-stream", among them A,
                    // ARC, BIN, EXE, O, PSD and ZOO. Looking up a MIME type to find one extension
                    // therefore has no single answer. For example, a search for
                    // "application/octet-stream" matches more than a dozen keys.
                    put("A", Arrays.asList("application/octet-stream"));
                    put("AAB", Arrays.asList("application/x-authorware-bin"));
                    put("AAM", Arrays.asList("application/x-authorware-map"));
                    put("AAS", Arrays.asList("application/x-authorware-seg"));
                    put("ABC", Arrays.asList("text/vnd.abc"));
                    put("ACGI", Arrays.asList("text/html"));
                    put("AFL", Arrays.asList("video/animaflex"));
                    put("AI", Arrays.asList("application/postscript"));
                    // AIF, AIFC and AIFF hold equal contents, but each Arrays.asList call makes
                    // its own list. A set on one alias's list does not change the others. Element
                    // order is kept as written, so index 0 of each is "audio/aiff" and index 1 is
                    // "audio/x-aiff".
                    put("AIF", Arrays.asList("audio/aiff", "audio/x-aiff"));
                    put("AIFC", Arrays.asList("audio/aiff", "audio/x-aiff"));
                    put("AIFF", Arrays.asList("audio/aiff", "audio/x-aiff"));
                    put("AIM", Arrays.asList("application/x-aim"));
                    put("AIP", Arrays.asList("text/x-audiosoft-intra"));
                    put("ANI", Arrays.asList("application/x-navi-animation"));
                    put("AOS", Arrays.asList("application/x-nokia-9000-communicator-add-on-software"));
                    put("APS", Arrays.asList("application/mime"));
                    put("ARC", Arrays.asList("application/octet-stream"));
                    // A list may pair a specific type with the generic "application/octet-stream"
                    // as a later element. Code that takes only get(...).get(0) sees
                    // "application/arj" here and never the generic one.
                    put("ARJ", Arrays.asList("application/arj", "application/octet-stream"));
                    put("ART", Arrays.asList("image/x-jg"));
                    put("ASF", Arrays.asList("video/x-ms-asf"));
                    put("ASM", Arrays.asList("text/x-asm"));
                    put("ASP", Arrays.asList("text/asp"));
                    put("ASX", Arrays.asList("application/x-mplayer2", "video/x-ms-asf", "video/x-ms-asf-plugin"));
                    put("AU", Arrays.asList("audio/basic", "audio/x-au"));
                    // The argument list is split across two lines only for width; the call still
                    // makes one four-element list for "AVI". Its order is
                    // "application/x-troff-msvideo", "video/avi", "video/msvideo",
                    // "video/x-msvideo".
                    put("AVI", Arrays.asList("application/x-troff-msvideo", "video/avi", "video/msvideo",
                            "video/x-msvideo"));
                    put("AVS", Arrays.asList("video/avs-video"));
                    put("BCPIO", Arrays.asList("application/x-bcpio"));
                    // "BIN" carries five alternatives, including the generic octet-stream type as
                    // its third element. A check that the list contains a given content type
                    // succeeds for any of the five.
                    put("BIN", Arrays.asList("application/mac-binary", "application/macbinary",
                            "application/octet-stream", "application/x-binary", "application/x-macbinary"));
                    put("BM", Arrays.asList("image/bmp"));
                    put("BMP", Arrays.asList("image/bmp", "image/x-windows-bmp"));
                    put("BOO", Arrays.asList("application/book"));
                    put("BOOK", Arrays.asList("application/book"));
                    put("BOZ", Arrays.asList("application/x-bzip2"));
                    put("BSH", Arrays.asList("application/x-bsh"));
                    put("BZ", Arrays.asList("application/x-bzip"));
                    put("BZ2", Arrays.asList("application/x-bzip2"));
                    // Keys are matched character for character, so one-letter keys such as "C" and
                    // keys with symbols such as "C++" must be passed exactly. For instance, an
                    // extension taken from "main.c++" must become "C++" to find the single
                    // "text/plain" entry.
                    put("C", Arrays.asList("text/plain", "text/x-c"));
                    put("C++", Arrays.asList("text/plain"));
                    put("CAT", Arrays.asList("application/vnd.ms-pki.seccat"));
                    put("CC", Arrays.asList("text/plain", "text/x-c"));
                    put("CCAD", Arrays.asList("application/clariscad"));
                    put("CCO", Arrays.asList("application/x-cocoa"));
                    put("CDF", Arrays.asList("application/cdf", "application/x-cdf", "application/x-netcdf"));
                    put("CER", Arrays.asList("application/pkix-cert", "application/x-x509-ca-cert"));
                    put("CHA", Arrays.asList("application/x-chat"));
                    put("CHAT", Arrays.asList("application/x-chat"));
                    // The key and its values are split across lines only for width. The "CLASS"
                    // list holds three Java class-file types in the order written.
                    put("CLASS",
                            Arrays.asList("application/java", "application/java-byte-code", "application/x-java-class"));
                    put("COM", Arrays.asList("application/octet-stream", "text/plain"));
                    put("CONF", Arrays.asList("text/plain"));
                    put("CPIO", Arrays.asList("application/x-cpio"));
                    put("CPP", Arrays.asList("text/x-c"));
                    put("CPT", Arrays.asList("application/mac-compactpro", "application/x-compactpro",
                            "application/x-cpt"));
                    put("CRL", Arrays.asList("application/pkcs-crl", "application/pkix-crl"));
                    put("CRT", Arrays.asList("application/pkix-cert", "application/x-x509-ca-cert",
                            "application/x-x509-user-cert"));
                    put("CSH", Arrays.asList("application/x-csh", "text/x-script.csh"));
                    put("CSS", Arrays.asList("application/x-pointplus", "text/css"));
                    put("CXX", Arrays.asList("text/plain"));
                    put("DCR", Arrays.asList("application/x-director"));
                    put("DEEPV", Arrays.asList("application/x-deepv"));
                    put("DEF", Arrays.asList("text/plain"));
                    put("DER", Arrays.asList("application/x-x509-ca-cert"));
                    put("DIF", Arrays.asList("video/x-dv"));
                    put("DIR", Arrays.asList("application/x-director"));
                    put("DL", Arrays.asList("video/dl", "video/x-dl"));
                    // "application/msword" is the first element here and also sits inside the
                    // "DOCX" list. A check of whether "application/msword" is listed therefore
                    // succeeds for both "DOC" and "DOCX".
                    put("DOC", Arrays.asList("application/msword", "application/x-tika-msoffice"));
                    // A three-element list: "application/msword", then the DOCX constant's value,
                    // then "application/x-tika-ooxml". Only the middle element follows changes to
                    // that constant. Index 1 is the word-processing OOXML type, not index 0.
                    put("DOCX", Arrays.asList("application/msword", DOCX, "application/x-tika-ooxml"));
                    put("DOT", Arrays.asList("application/msword"));
                    put("DP", Arrays.asList("application/commonground"));
                    put("DRW", Arrays.asList("application/drafting"));
                    put("DUMP", Arrays.asList("application/octet-stream"));
                    put("DV", Arrays.asList("video/x-dv"));
                    put("DVI", Arrays.asList("application/x-dvi"));
                    put("DWF", Arrays.asList("drawing/x-dwf(old)", "model/vnd.dwf"));
                    put("DWG", Arrays.asList("application/acad", "image/vnd.dwg", "image/x-dwg"));
                    put("DXF", Arrays.asList("application/dxf", "image/vnd.dwg", "image/x-dwg"));
                    put("DXR", Arrays.asList("application/x-director"));
                    put("EL", Arrays.asList("text/x-script.elisp"));
                    put("ELC", Arrays.asList("application/x-bytecode.elisp(compiledelisp)", "application/x-elc"));
                    put("ENV", Arrays.asList("application/x-envoy"));
                    put("EPS", Arrays.asList("application/postscript"));
                    put("ES", Arrays.asList("application/x-esrehber"));
                    put("ETX", Arrays.asList("text/x-setext"));
                    put("EVY", Arrays.asList("application/envoy", "application/x-envoy"));
                    // "EXE" maps only to the generic octet-stream type, the same single value as
                    // "DUMP", "O", "SAVEME" and "ZOO". The map therefore cannot tell these
                    // extensions apart by MIME type.
                    put("EXE", Arrays.asList("application/octet-stream"));
                    put("F", Arrays.asList("text/plain", "text/x-fortran"));
                    put("F77", Arrays.asList("text/x-fortran"));
                    put("F90", Arrays.asList("text/plain", "text/x-fortran"));
                    put("FDF", Arrays.asList("application/vnd.fdf"));
                    put("FIF", Arrays.asList("application/fractals", "image/fif"));
                    put("FLI", Arrays.asList("video/fli", "video/x-fli"));
                    // The put calls are not kept in strict alphabetical order (FLV comes before
                    // FLO). HashMap lookup does not depend on insertion order, so this has no
                    // effect on results.
                    put("FLV", Arrays.asList("video/x-flv"));
                    put("FLO", Arrays.asList("image/florian"));
                    put("FLX", Arrays.asList("text/vnd.fmi.flexstor"));
                    put("FMF", Arrays.asList("video/x-atomic3d-feature"));
                    put("FOR", Arrays.asList("text/plain", "text/x-fortran"));
                    put("FPX", Arrays.asList("image/vnd.fpx", "image/vnd.net-fpx"));
                    put("FRL", Arrays.asList("application/freeloader"));
                    put("FUNK", Arrays.asList("audio/make"));
                    put("G", Arrays.asList("text/plain"));
                    put("G3", Arrays.asList("image/g3fax"));
                    put("GIF", Arrays.asList("image/gif"));
                    put("GL", Arrays.asList("video/gl", "video/x-gl"));
                    put("GSD", Arrays.asList("audio/x-gsm"));
                    put("GSM", Arrays.asList("audio/x-gsm"));
                    put("GSP", Arrays.asList("application/x-gsp"));
                    put("GSS", Arrays.asList("application/x-gss"));
                    put("GTAR", Arrays.asList("application/x-gtar"));
                    // "GZ" and "GZIP" are related keys with different lists that overlap only in
                    // "application/x-gzip". "GZ" also allows "application/x-compressed", and
                    // "GZIP" also allows "multipart/x-gzip". A content type of
                    // "application/x-compressed" is listed for "GZ" but not for "GZIP".
                    put("GZ", Arrays.asList("application/x-compressed", "application/x-gzip"));
                    put("GZIP", Arrays.asList("application/x-gzip", "multipart/x-gzip"));
                    put("H", Arrays.asList("text/plain", "text/x-h"));
                    put("HDF", Arrays.asList("application/x-hdf"));
                    put("HELP", Arrays.asList("application/x-helpfile"));
                    put("HGL", Arrays.asList("application/vnd.hp-hpgl"));
                    put("HH", Arrays.asList("text/plain", "text/x-h"));
                    put("HLB", Arrays.asList("text/x-script"));
                    put("HLP", Arrays.asList("application/hlp", "application/x-helpfile", "application/x-winhelp"));
                    put("HPG", Arrays.asList("application/vnd.hp-hpgl"));
                    put("HPGL", Arrays.asList("application/vnd.hp-hpgl"));
                    // "HQX" has six entries, tied with "MID" and "MIDI" as the longest lists in
                    // the map. The line break is only for width.
                    put("HQX", Arrays.asList("application/binhex", "application/binhex4", "application/mac-binhex",
                            "application/mac-binhex40", "application/x-binhex40", "application/x-mac-binhex40"));
                    put("HTA", Arrays.asList("application/hta"));
                    put("HTC", Arrays.asList("text/x-component"));
                    put("HTM", Arrays.asList("text/html"));
                    put("HTML", Arrays.asList("text/html"));
                    put("HTMLS", Arrays.asList("text/html"));
                    put("HTT", Arrays.asList("text/webviewhtml"));
                    put("HTX", Arrays.asList("text/html"));
                    put("ICE", Arrays.asList("x-conference/x-cooltalk"));
                    put("ICO", Arrays.asList("image/x-icon"));
                    put("IDC", Arrays.asList("text/plain"));
                    put("IEF", Arrays.asList("image/ief"));
                    put("IEFS", Arrays.asList("image/ief"));
                    put("IGES", Arrays.asList("application/iges", "model/iges"));
                    put("IGS", Arrays.asList("application/iges", "model/iges"));
                    put("IMA", Arrays.asList("application/x-ima"));
                    put("IMAP", Arrays.asList("application/x-httpd-imap"));
                    put("INF", Arrays.asList("application/inf", "application/x-internett-signup"));
                    put("IP", Arrays.asList("application/x-ip2"));
                    put("ISU", Arrays.asList("video/x-isvideo"));
                    put("IT", Arrays.asList("audio/it"));
                    put("IV", Arrays.asList("application/x-inventor"));
                    put("IVR", Arrays.asList("i-world/i-vrml"));
                    put("IVY", Arrays.asList("application/x-livescreen"));
                    put("JAM", Arrays.asList("audio/x-jam"));
                    put("JAV", Arrays.asList("text/plain", "text/x-java-source"));
                    put("JAVA", Arrays.asList("text/plain", "text/x-java-source"));
                    put("JCM", Arrays.asList("application/x-java-commerce"));
                    // JFIF, JPE, JPEG and JPG each allow "image/jpeg" and "image/pjpeg", while
                    // "JFIF-TBNL" allows only "image/jpeg". Keys may contain a hyphen, so
                    // "JFIF-TBNL" must be looked up with that exact spelling.
                    put("JFIF", Arrays.asList("image/jpeg", "image/pjpeg"));
                    put("JFIF-TBNL", Arrays.asList("image/jpeg"));
                    put("JPE", Arrays.asList("image/jpeg", "image/pjpeg"));
                    put("JPEG", Arrays.asList("image/jpeg", "image/pjpeg"));
                    put("JPG", Arrays.asList("image/jpeg", "image/pjpeg"));
                    put("JPS", Arrays.asList("image/x-jps"));
                    put("JS", Arrays.asList("application/x-javascript"));
                    put("JUT", Arrays.asList("image/jutvision"));
                    put("KAR", Arrays.asList("audio/midi", "music/x-karaoke"));
                    put("KSH", Arrays.asList("application/x-ksh", "text/x-script.ksh"));
                    put("LA", Arrays.asList("audio/nspaudio", "audio/x-nspaudio"));
                    put("LAM", Arrays.asList("audio/x-liveaudio"));
                    put("LATEX", Arrays.asList("application/x-latex"));
                    put("LHA", Arrays.asList("application/lha", "application/octet-stream", "application/x-lha"));
                    put("LHX", Arrays.asList("application/octet-stream"));
                    put("LIST", Arrays.asList("text/plain"));
                    put("LMA", Arrays.asList("audio/nspaudio", "audio/x-nspaudio"));
                    put("LOG", Arrays.asList("text/plain"));
                    put("LSP", Arrays.asList("application/x-lisp", "text/x-script.lisp"));
                    put("LST", Arrays.asList("text/plain"));
                    put("LSX", Arrays.asList("text/x-la-asf"));
                    put("LTX", Arrays.asList("application/x-latex"));
                    put("LZH", Arrays.asList("application/octet-stream", "application/x-lzh"));
                    put("LZX", Arrays.asList("application/lzx", "application/octet-stream", "application/x-lzx"));
                    put("M", Arrays.asList("text/plain", "text/x-m"));
                    put("M1V", Arrays.asList("video/mpeg"));
                    put("M2A", Arrays.asList("audio/mpeg"));
                    put("M2V", Arrays.asList("video/mpeg"));
                    put("M3U", Arrays.asList("audio/x-mpequrl"));
                    // Values are stored with their case as written, here "application/x-mpegURL".
                    // Comparing with List.contains uses String.equals, which is case-sensitive. A
                    // content type of "application/x-mpegurl" would not match unless the caller
                    // compares ignoring case. "TS" below has the same property with "video/MP2T".
                    put("M3U8", Arrays.asList("application/x-mpegURL"));
                    put("M4V", Arrays.asList("video/x-m4v"));
                    put("MAN", Arrays.asList("application/x-troff-man"));
                    put("MAP", Arrays.asList("application/x-navimap"));
                    put("MAR", Arrays.asList("text/plain"));
                    put("MBD", Arrays.asList("application/mbedlet"));
                    // The key contains a dollar sign and its value contains a version-like suffix.
                    // Both are plain string data and are matched exactly as written.
                    put("MC$", Arrays.asList("application/x-magic-cap-package-1.0"));
                    put("MCD", Arrays.asList("application/mcad", "application/x-mathcad"));
                    put("MCF", Arrays.asList("image/vasa", "text/mcf"));
                    put("MCP", Arrays.asList("application/netmc"));
                    put("ME", Arrays.asList("application/x-troff-me"));
                    put("MHT", Arrays.asList("message/rfc822"));
                    put("MHTML", Arrays.asList("message/rfc822"));
                    // "MID" and "MIDI" hold identical six-element lists built by separate calls,
                    // so they are equal by equals but are not the same list instance.
                    put("MID", Arrays.asList("application/x-midi", "audio/midi", "audio/x-mid", "audio/x-midi",
                            "music/crescendo", "x-music/x-midi"));
                    put("MIDI", Arrays.asList("application/x-midi", "audio/midi", "audio/x-mid", "audio/x-midi",
                            "music/crescendo", "x-music/x-midi"));
                    put("MIF", Arrays.asList("application/x-frame", "application/x-mif"));
                    put("MIME", Arrays.asList("message/rfc822", "www/mime"));
                    put("MJF", Arrays.asList("audio/x-vnd.audioexplosion.mjuicemediafile"));
                    put("MJPG", Arrays.asList("video/x-motion-jpeg"));
                    put("MM", Arrays.asList("application/base64", "application/x-meme"));
                    put("MME", Arrays.asList("application/base64"));
                    put("MOD", Arrays.asList("audio/mod", "audio/x-mod"));
                    put("MOOV", Arrays.asList("video/quicktime"));
                    put("MOV", Arrays.asList("video/quicktime"));
                    put("MOVIE", Arrays.asList("video/x-sgi-movie"));
                    put("MP2", Arrays.asList("audio/mpeg", "audio/x-mpeg", "video/mpeg", "video/x-mpeg",
                            "video/x-mpeq2a"));
                    put("MP3", Arrays.asList("audio/mpeg3", "audio/x-mpeg-3", "video/mpeg", "video/x-mpeg"));
                    // "MP4" allows both an audio and a video type under one extension. A caller
                    // that needs only video content cannot tell which one applies from the
                    // extension alone.
                    put("MP4", Arrays.asList("audio/mp4", "video/mp4"));
                    put("MPA", Arrays.asList("audio/mpeg", "video/mpeg"));
                    put("MPC", Arrays.asList("application/x-project"));
                    put("MPE", Arrays.asList("video/mpeg"));
                    put("MPEG", Arrays.asList("video/mpeg"));
                    put("MPGA", Arrays.asList("audio/mpeg"));
                    put("MPP", Arrays.asList("application/vnd.ms-project"));
                    put("MPT", Arrays.asList("application/x-project"));
                    put("MPV", Arrays.asList("application/x-project"));
                    put("MPX", Arrays.asList("application/x-project"));
                    put("MRC", Arrays.asList("application/marc"));
                    put("MS", Arrays.asList("application/x-troff-ms"));
                    put("MV", Arrays.asList("video/x-sgi-movie"));
                    put("MY", Arrays.asList("audio/make"));
                    put("MZZ", Arrays.asList("application/x-vnd.audioexplosion.mzz"));
                    put("NAP", Arrays.asList("image/naplps"));
                    put("NAPLPS", Arrays.asList("image/naplps"));
                    put("NC", Arrays.asList("application/x-netcdf"));
                    put("NCM", Arrays.asList("application/vnd.nokia.configuration-message"));
                    put("NIF", Arrays.asList("image/x-niff"));
                    put("NIFF", Arrays.asList("image/x-niff"));
                    put("NIX", Arrays.asList("application/x-mix-transfer"));
                    put("NSC", Arrays.asList("application/x-conference"));
                    put("NVD", Arrays.asList("application/x-navidoc"));
                    put("O", Arrays.asList("application/octet-stream"));
                    put("ODA", Arrays.asList("application/oda"));
                    put("OMC", Arrays.asList("application/x-omc"));
                    put("OMCD", Arrays.asList("application/x-omcdatamaker"));
                    put("OMCR", Arrays.asList("application/x-omcregerator"));
                    put("P", Arrays.asList("text/x-pascal"));
                    put("P10", Arrays.asList("application/pkcs10", "application/x-pkcs10"));
                    put("P12", Arrays.asList("application/pkcs-12", "application/x-pkcs12"));
                    put("P7A", Arrays.asList("application/x-pkcs7-signature"));
                    put("P7C", Arrays.asList("application/pkcs7-mime", "application/x-pkcs7-mime"));
                    put("P7M", Arrays.asList("application/pkcs7-mime", "application/x-pkcs7-mime"));
                    put("P7R", Arrays.asList("application/x-pkcs7-certreqresp"));
                    put("P7S", Arrays.asList("application/pkcs7-signature"));
                    put("PART", Arrays.asList("application/pro_eng"));
                    put("PAS", Arrays.asList("text/pascal"));
                    put("PBM", Arrays.asList("image/x-portable-bitmap"));
                    put("PCL", Arrays.asList("application/vnd.hp-pcl", "application/x-pcl"));
                    put("PCT", Arrays.asList("image/x-pict"));
                    put("PCX", Arrays.asList("image/x-pcx"));
                    put("PDB", Arrays.asList("chemical/x-pdb"));
                    // The value is written as a literal that equals the PDF constant above.
                    // Keeping the two in step is up to whoever edits either one.
                    put("PDF", Arrays.asList("application/pdf"));
                    put("PFUNK", Arrays.asList("audio/make", "audio/make.my.funk"));
                    put("PGM", Arrays.asList("image/x-portable-graymap", "image/x-portable-greymap"));
                    put("PIC", Arrays.asList("image/pict"));
                    put("PICT", Arrays.asList("image/pict"));
                    put("PKG", Arrays.asList("application/x-newton-compatible-pkg"));
                    put("PKO", Arrays.asList("application/vnd.ms-pki.pko"));
                    put("PL", Arrays.asList("text/plain", "text/x-script.perl"));
                    put("PLX", Arrays.asList("application/x-pixclscript"));
                    put("PM", Arrays.asList("image/x-xpixmap", "text/x-script.perl-module"));
                    put("PM4", Arrays.asList("application/x-pagemaker"));
                    put("PM5", Arrays.asList("application/x-pagemaker"));
                    put("PNG", Arrays.asList("image/png"));
                    put("PNM", Arrays.asList("application/x-portable-anymap", "image/x-portable-anymap"));
                    put("POT", Arrays.asList("application/mspowerpoint", "application/vnd.ms-powerpoint"));
                    put("POV", Arrays.asList("model/x-pov"));
                    put("PPA", Arrays.asList("application/vnd.ms-powerpoint"));
                    put("PPM", Arrays.asList("image/x-portable-pixmap"));
                    put("PPS", Arrays.asList("application/mspowerpoint", "application/vnd.ms-powerpoint"));
                    // "PPT" lists four legacy presentation types. "PPTX" below repeats these four,
                    // in the same order, and adds one more.
                    put("PPT", Arrays.asList("application/mspowerpoint", "application/powerpoint",
                            "application/vnd.ms-powerpoint", "application/x-mspowerpoint"));
                    // The fifth element, the OOXML presentation type, has no matching constant in
                    // this interface, unlike DOCX and XLSX. It appears only here as a literal.
                    put("PPTX", Arrays.asList("application/mspowerpoint", "application/powerpoint",
                            "application/vnd.ms-powerpoint", "application/x-mspowerpoint",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation"));
                    put("PPZ", Arrays.asList("application/mspowerpoint"));
                    put("PRE", Arrays.asList("application/x-freelance"));
                    put("PRT", Arrays.asList("application/pro_eng"));
                    put("PS", Arrays.asList("application/postscript"));
                    put("PSD", Arrays.asList("application/octet-stream"));
                    put("PVU", Arrays.asList("paleovu/x-pv"));
                    put("PWZ", Arrays.asList("application/vnd.ms-powerpoint"));
                    put("PY", Arrays.asList("text/x-script.phyton"));
                    put("PYC", Arrays.asList("applicaiton/x-bytecode.python"));
                    put("QCP", Arrays.asList("audio/vnd.qcelp"));
                    put("QD3", Arrays.asList("x-world/x-3dmf"));
                    put("QD3D", Arrays.asList("x-world/x-3dmf"));
                    put("QIF", Arrays.asList("image/x-quicktime"));
                    put("QT", Arrays.asList("video/quicktime"));
                    put("QTC", Arrays.asList("video/x-qtc"));
                    put("QTI", Arrays.asList("image/x-quicktime"));
                    put("QTIF", Arrays.asList("image/x-quicktime"));
                    put("RA", Arrays.asList("audio/x-pn-realaudio", "audio/x-pn-realaudio-plugin",
                            "audio/x-realaudio"));
                    put("RAM", Arrays.asList("audio/x-pn-realaudio"));
                    put("RAS", Arrays.asList("application/x-cmu-raster", "image/cmu-raster", "image/x-cmu-raster"));
                    put("RAST", Arrays.asList("image/cmu-raster"));
                    put("REXX", Arrays.asList("text/x-script.rexx"));
                    put("RF", Arrays.asList("image/vnd.rn-realflash"));
                    put("RGB", Arrays.asList("image/x-rgb"));
                    put("RM", Arrays.asList("application/vnd.rn-realmedia", "audio/x-pn-realaudio"));
                    put("RMI", Arrays.asList("audio/mid"));
                    put("RMM", Arrays.asList("audio/x-pn-realaudio"));
                    put("RMP", Arrays.asList("audio/x-pn-realaudio", "audio/x-pn-realaudio-plugin"));
                    put("RNG", Arrays.asList("application/ringing-tones", "application/vnd.nokia.ringing-tone"));
                    put("RNX", Arrays.asList("application/vnd.rn-realplayer"));
                    put("ROFF", Arrays.asList("application/x-troff"));
                    put("RP", Arrays.asList("image/vnd.rn-realpix"));
                    put("RPM", Arrays.asList("audio/x-pn-realaudio-plugin"));
                    put("RT", Arrays.asList("text/richtext", "text/vnd.rn-realtext"));
                    put("RTF", Arrays.asList("application/rtf", "application/x-rtf", "text/richtext"));
                    put("RTX", Arrays.asList("application/rtf", "text/richtext"));
                    put("RV", Arrays.asList("video/vnd.rn-realvideo"));
                    put("S", Arrays.asList("text/x-asm"));
                    put("S3M", Arrays.asList("audio/s3m"));
                    put("SAVEME", Arrays.asList("application/octet-stream"));
                    put("SBK", Arrays.asList("application/x-tbook"));
                    put("SCM", Arrays.asList("application/x-lotusscreencam", "text/x-script.guile",
                            "text/x-script.scheme", "video/x-scm"));
                    put("SDML", Arrays.asList("text/plain"));
                    put("SDP", Arrays.asList("application/sdp", "application/x-sdp"));
                    put("SDR", Arrays.asList("application/sounder"));
                    put("SEA", Arrays.asList("application/sea", "application/x-sea"));
                    put("SET", Arrays.asList("application/set"));
                    put("SGM", Arrays.asList("text/sgml", "text/x-sgml"));
                    put("SGML", Arrays.asList("text/sgml", "text/x-sgml"));
                    put("SH", Arrays.asList("application/x-bsh", "application/x-sh", "application/x-shar",
                            "text/x-script.sh"));
                    put("SHAR", Arrays.asList("application/x-bsh", "application/x-shar"));
                    put("SHTML", Arrays.asList("text/html", "text/x-server-parsed-html"));
                    put("SID", Arrays.asList("audio/x-psid"));
                    put("SIT", Arrays.asList("application/x-sit", "application/x-stuffit"));
                    put("SKD", Arrays.asList("application/x-koan"));
                    put("SKM", Arrays.asList("application/x-koan"));
                    put("SKP", Arrays.asList("application/x-koan"));
                    put("SKT", Arrays.asList("application/x-koan"));
                    put("SL", Arrays.asList("application/x-seelogo"));
                    put("SMI", Arrays.asList("application/smil"));
                    put("SMIL", Arrays.asList("application/smil"));
                    put("SND", Arrays.asList("audio/basic", "audio/x-adpcm"));
                    put("SOL", Arrays.asList("application/solids"));
                    put("SPC", Arrays.asList("application/x-pkcs7-certificates", "text/x-speech"));
                    put("SPL", Arrays.asList("application/futuresplash"));
                    put("SPR", Arrays.asList("application/x-sprite"));
                    put("SPRITE", Arrays.asList("application/x-sprite"));
                    put("SRC", Arrays.asList("application/x-wais-source"));
                    put("SSI", Arrays.asList("text/x-server-parsed-html"));
                    put("SSM", Arrays.asList("application/streamingmedia"));
                    put("SST", Arrays.asList("application/vnd.ms-pki.certstore"));
                    put("STEP", Arrays.asList("application/step"));
                    put("STL", Arrays.asList("application/sla", "application/vnd.ms-pki.stl",
                            "application/x-navistyle"));
                    put("STP", Arrays.asList("application/step"));
                    put("SV4CPIO", Arrays.asList("application/x-sv4cpio"));
                    put("SV4CRC", Arrays.asList("application/x-sv4crc"));
                    put("SVF", Arrays.asList("image/vnd.dwg", "image/x-dwg"));
                    put("SVR", Arrays.asList("application/x-world", "x-world/x-svr"));
                    put("SWF", Arrays.asList("application/x-shockwave-flash"));
                    put("T", Arrays.asList("application/x-troff"));
                    // "TS" is placed after "T" and before "TALK", out of alphabetical order. This
                    // changes neither lookups nor iteration, since HashMap order depends on
                    // hashing.
                    put("TS", Arrays.asList("video/MP2T"));
                    put("TALK", Arrays.asList("text/x-speech"));
                    put("TAR", Arrays.asList("application/x-tar"));
                    put("TBK", Arrays.asList("application/toolbook", "application/x-tbook"));
                    put("TCL", Arrays.asList("application/x-tcl", "text/x-script.tcl"));
                    put("TCSH", Arrays.asList("text/x-script.tcsh"));
                    put("TEX", Arrays.asList("application/x-tex"));
                    put("TEXI", Arrays.asList("application/x-texinfo"));
                    put("TEXINFO", Arrays.asList("application/x-texinfo"));
                    // "TEXT" allows "application/plain" before "text/plain", whereas "TXT" allows
                    // only "text/plain". A "text/plain" content type is listed for both keys.
                    put("TEXT", Arrays.asList("application/plain", "text/plain"));
                    put("TGZ", Arrays.asList("application/gnutar", "application/x-compressed"));
                    put("TIF", Arrays.asList("image/tiff", "image/x-tiff"));
                    put("TIFF", Arrays.asList("image/tiff", "image/x-tiff"));
                    put("TR", Arrays.asList("application/x-troff"));
                    put("TSI", Arrays.asList("audio/tsp-audio"));
                    put("TSP", Arrays.asList("application/dsptype", "audio/tsplayer"));
                    put("TSV", Arrays.asList("text/tab-separated-values"));
                    put("TURBOT", Arrays.asList("image/florian"));
                    put("TXT", Arrays.asList("text/plain"));
                    put("UIL", Arrays.asList("text/x-uil"));
                    put("UNI", Arrays.asList("text/uri-list"));
                    put("UNIS", Arrays.asList("text/uri-list"));
                    put("UNV", Arrays.asList("application/i-deas"));
                    put("URI", Arrays.asList("text/uri-list"));
                    put("URIS", Arrays.asList("text/uri-list"));
                    put("USTAR", Arrays.asList("application/x-ustar", "multipart/x-ustar"));
                    put("UU", Arrays.asList("application/octet-stream", "text/x-uuencode"));
                    put("UUE", Arrays.asList("text/x-uuencode"));
                    put("VCD", Arrays.asList("application/x-cdlink"));
                    put("VCS", Arrays.asList("text/x-vcalendar"));
                    put("VDA", Arrays.asList("application/vda"));
                    put("VDO", Arrays.asList("video/vdo"));
                    put("VEW", Arrays.asList("application/groupwise"));
                    put("VIV", Arrays.asList("video/vivo", "video/vnd.vivo"));
                    put("VIVO", Arrays.asList("video/vivo", "video/vnd.vivo"));
                    put("VMD", Arrays.asList("application/vocaltec-media-desc"));
                    put("VMF", Arrays.asList("application/vocaltec-media-file"));
                    put("VOC", Arrays.asList("audio/voc", "audio/x-voc"));
                    put("VOS", Arrays.asList("video/vosaic"));
                    put("VOX", Arrays.asList("audio/voxware"));
                    put("VQE", Arrays.asList("audio/x-twinvq-plugin"));
                    put("VQF", Arrays.asList("audio/x-twinvq"));
                    put("VQL", Arrays.asList("audio/x-twinvq-plugin"));
                    put("VRML", Arrays.asList("application/x-vrml", "model/vrml", "x-world/x-vrml"));
                    put("VRT", Arrays.asList("x-world/x-vrt"));
                    put("VSD", Arrays.asList("application/x-visio"));
                    put("VST", Arrays.asList("application/x-visio"));
                    put("VSW", Arrays.asList("application/x-visio"));
                    put("W60", Arrays.asList("application/wordperfect6.0"));
                    put("W61", Arrays.asList("application/wordperfect6.1"));
                    put("W6W", Arrays.asList("application/msword"));
                    // "WAV" allows the standard and the x- prefixed audio type. Order matters only
                    // to callers that read a particular index.
                    put("WAV", Arrays.asList("audio/wav", "audio/x-wav"));
                    put("WB1", Arrays.asList("application/x-qpro"));
                    put("WBMP", Arrays.asList("image/vnd.wap.wbmp"));
                    put("WEB", Arrays.asList("application/vnd.xara"));
                    put("WIZ", Arrays.asList("application/msword"));
                    put("WK1", Arrays.asList("application/x-123"));
                    put("WMF", Arrays.asList("windows/metafile"));
                    put("WML", Arrays.asList("text/vnd.wap.wml"));
                    put("WMLC", Arrays.asList("application/vnd.wap.wmlc"));
                    put("WMLS", Arrays.asList("text/vnd.wap.wmlscript"));
                    put("WMLSC", Arrays.asList("application/vnd.wap.wmlscriptc"));
                    put("WMV", Arrays.asList("video/x-ms-wmv"));
                    put("WORD", Arrays.asList("application/msword"));
                    put("WP", Arrays.asList("application/wordperfect"));
                    put("WP5", Arrays.asList("application/wordperfect", "application/wordperfect6.0"));
                    put("WP6", Arrays.asList("application/wordperfect"));
                    put("WPD", Arrays.asList("application/wordperfect", "application/x-wpwin"));
                    put("WQ1", Arrays.asList("application/x-lotus"));
                    put("WRI", Arrays.asList("application/mswrite", "application/x-wri"));
                    put("WRL", Arrays.asList("application/x-world", "model/vrml", "x-world/x-vrml"));
                    put("WRZ", Arrays.asList("model/vrml", "x-world/x-vrml"));
                    put("WSC", Arrays.asList("text/scriplet"));
                    put("WSRC", Arrays.asList("application/x-wais-source"));
                    put("WTK", Arrays.asList("application/x-wintalk"));
                    put("XBM", Arrays.asList("image/x-xbitmap", "image/x-xbm", "image/xbm"));
                    put("XDR", Arrays.asList("video/x-amt-demorun"));
                    put("XGZ", Arrays.asList("xgl/drawing"));
                    put("XIF", Arrays.asList("image/vnd.xiff"));
                    put("XL", Arrays.asList("application/excel"));
                    put("XLA", Arrays.asList("application/excel", "application/x-excel", "application/x-msexcel"));
                    put("XLB", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel"));
                    put("XLC", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel"));
                    put("XLD", Arrays.asList("application/excel", "application/x-excel"));
                    put("XLK", Arrays.asList("application/excel", "application/x-excel"));
                    put("XLL", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel"));
                    put("XLM", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel"));
                    // Four Excel types; the second, "application/vnd.ms-excel", equals the XLS
                    // constant but is written as a literal. This list also forms the first four
                    // elements of "XLSX".
                    put("XLS", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel",
                            "application/x-msexcel"));
                    // The list is the four "XLS" values followed by the XLSX constant, making five
                    // elements. For example, a lookup of "XLSX" followed by
                    // contains("application/vnd.ms-excel") returns true, because index 1 holds
                    // that string.
                    put("XLSX", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel",
                            "application/x-msexcel", XLSX));
                    put("XLT", Arrays.asList("application/excel", "application/x-excel"));
                    put("XLV", Arrays.asList("application/excel", "application/x-excel"));
                    put("XLW", Arrays.asList("application/excel", "application/vnd.ms-excel", "application/x-excel",
                            "application/x-msexcel"));
                    put("XM", Arrays.asList("audio/xm"));
                    // "XML" lists the application and text forms. Either one is found by a
                    // contains check on the returned list.
                    put("XML", Arrays.asList("application/xml", "text/xml"));
                    put("XMZ", Arrays.asList("xgl/movie"));
                    put("XPIX", Arrays.asList("application/x-vnd.ls-xpix"));
                    put("XPM", Arrays.asList("image/x-xpixmap", "image/xpm"));
                    // Another key that contains a hyphen. Code that extracts an extension must
                    // keep the hyphen and upper-case it to "X-PNG" for this entry to be found.
                    put("X-PNG", Arrays.asList("image/png"));
                    put("XSR", Arrays.asList("video/x-amt-showrun"));
                    put("XWD", Arrays.asList("image/x-xwd", "image/x-xwindowdump"));
                    put("XYZ", Arrays.asList("chemical/x-pdb"));
                    // One-letter keys such as "Z" collide with nothing else. Each key appears
                    // once, and a repeated put of the same key would replace the earlier list
                    // rather than merge with it.
                    put("Z", Arrays.asList("application/x-compress", "application/x-compressed"));
                    // "ZIP" allows four types, from "application/x-compressed" to
                    // "multipart/x-zip". "application/x-compressed" is shared with "GZ", "TGZ" and
                    // "Z".
                    put("ZIP", Arrays.asList("application/x-compressed", "application/x-zip-compressed",
                            "application/zip", "multipart/x-zip"));
                    put("ZOO", Arrays.asList("application/octet-stream"));
                    // This is the last put. After it the initializer block ends, the constructor
                    // returns, and the finished HashMap is wrapped by unmodifiableMap and assigned
                    // to FILE_MIME_TYPE.
                    put("ZSH", Arrays.asList("text/x-script.zsh"));
                }
            });
}
