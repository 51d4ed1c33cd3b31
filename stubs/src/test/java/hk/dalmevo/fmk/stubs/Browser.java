package hk.dalmevo.fmk.stubs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support: one user's browser on the running program (http://127.0.0.1:8080/fmk-ejb, or the
 * program on another port): it keeps the session cookie, fetches pages, posts forms (with the JSF
 * view state of the page last fetched) and follows redirects. A page of another program (the
 * sign-in services of the stand-in) gets its full address as path.
 */
public final class Browser {

	private final String base;

	private static final Pattern VIEW_STATE = Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\""
			+ "|javax.faces.ViewState:0\"><!\\[CDATA\\[([^\\]]*)\\]\\]>");

	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	public Browser() {
		this(8080);
	}

	/** A browser on the program listening on the port. */
	public Browser(int port) {
		base = "http://127.0.0.1:" + port + "/fmk-ejb";
	}

	/** Path of the page last shown (after redirects), its status and its text. */
	public String path;

	public int status;

	public String body = "";

	/** The headers of the answer last received. */
	public Map<String, List<String>> headers;

	/** Signs in through the JSF form (LoginMgmtBean) and goes on to the home page as the form does. */
	public Browser signIn(String userName, String password) throws Exception {
		get("/pages/common/login.jsf");
		submit("loginForm", "loginForm", "loginForm:userName", userName, "loginForm:password", password, "loginForm:btnLoginId", "Sign in");
		return body.contains("id=\"signedIn\"") ? get("/pages/restricted/home.jsf") : this;
	}

	/** A browser of judge01, signed in through the JSF form, on the example page (pages/restricted/example.jsf). */
	public static Browser examplePage() throws Exception {
		Browser browser = new Browser().signIn("judge01", "Judge#2026").get("/pages/restricted/example.jsf");
		if (browser.status != 200) {
			throw new AssertionError("example page: " + browser.status);
		}
		return browser;
	}

	/** Fetches a page (a path under /fmk-ejb) and follows its redirects. */
	public Browser get(String path) throws Exception {
		return send(path, null, false);
	}

	/** Posts a form to a path and follows the redirects of the answer. */
	public Browser post(String path, String... nameValues) throws Exception {
		return send(path, form(nameValues), false);
	}

	/**
	 * Posts the form of the page last shown, as its user or its script submits it: its hidden
	 * fields and the given ones, to its action.
	 */
	public Browser submitForm(String... nameValues) throws Exception {
		Matcher form = FORM.matcher(body);
		if (!form.find()) {
			throw new IllegalStateException("no form on " + path);
		}
		List<String> fields = new ArrayList<String>();
		Matcher hidden = HIDDEN.matcher(body);
		while (hidden.find()) {
			fields.add(unescape(hidden.group(1)));
			fields.add(unescape(hidden.group(2)));
		}
		fields.addAll(Arrays.asList(nameValues));
		String page = path.startsWith("http") ? path : base + path;
		return send(new URL(new URL(page), unescape(form.group(1))).toString(), form(fields.toArray(new String[0])), false);
	}

	private static final Pattern FORM = Pattern.compile("<form[^>]*action=\"([^\"]*)\"");

	private static final Pattern HIDDEN = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"");

	private static String unescape(String text) {
		Matcher entity = Pattern.compile("&#x([0-9a-fA-F]+);").matcher(text);
		StringBuffer plain = new StringBuffer();
		while (entity.find()) {
			entity.appendReplacement(plain, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(entity.group(1), 16))));
		}
		entity.appendTail(plain);
		return plain.toString().replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/** Posts a JSF form of the page last shown, with its view state, and follows the redirects. */
	public Browser submit(String... nameValues) throws Exception {
		return send(path, form(withViewState(nameValues)), false);
	}

	/**
	 * Posts a PrimeFaces Ajax request from the page last shown: source component, the components
	 * to process and to render, and further fields. The answer (a partial response) becomes the
	 * body; the page stays the one last shown.
	 */
	public String ajax(String source, String execute, String render, String... nameValues) throws Exception {
		String page = path;
		String[] fields = new String[nameValues.length + 8];
		String[] ajax = { "javax.faces.partial.ajax", "true", "javax.faces.source", source, "javax.faces.partial.execute", execute,
				"javax.faces.partial.render", render };
		System.arraycopy(ajax, 0, fields, 0, ajax.length);
		System.arraycopy(nameValues, 0, fields, ajax.length, nameValues.length);
		String viewState = viewState();
		send(page, form(withViewState(fields, viewState)), true);
		String answer = body;
		path = page;
		return answer;
	}

	/**
	 * Uploads a file as PrimeFaces' advanced file upload does: an Ajax multipart post from the page
	 * last shown, with the form's id and view state, the upload component as source and execute, the
	 * components to render and the file under the component's id. Returns the partial response.
	 */
	public String upload(String source, String form, String render, String fileName, String contentType, byte[] content)
			throws Exception {
		String boundary = "----fmkBoundary" + System.nanoTime();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		String[] fields = { form, form, "javax.faces.ViewState", viewState(), "javax.faces.partial.ajax", "true", "javax.faces.source", source,
				"javax.faces.partial.execute", source, "javax.faces.partial.render", render };
		for (int i = 0; i < fields.length; i += 2) {
			data.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		data.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + source + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		data.write(content);
		data.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		StringBuilder cookie = new StringBuilder();
		for (Map.Entry<String, String> entry : cookies.entrySet()) {
			cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
		}
		connection.setRequestProperty("Cookie", cookie.toString());
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		connection.setRequestProperty("Faces-Request", "partial/ajax");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(data.toByteArray());
		}
		status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			text.write(buffer, 0, n);
		}
		in.close();
		return text.toString("UTF-8");
	}

	/** The JSF view state of the page last shown (an Ajax answer keeps the page's). */
	public String viewState() {
		Matcher matcher = VIEW_STATE.matcher(body);
		return matcher.find() ? (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)) : lastViewState;
	}

	private String lastViewState;

	private String[] withViewState(String[] nameValues) {
		return withViewState(nameValues, viewState());
	}

	private static String[] withViewState(String[] nameValues, String viewState) {
		String[] fields = new String[nameValues.length + 2];
		System.arraycopy(nameValues, 0, fields, 0, nameValues.length);
		fields[nameValues.length] = "javax.faces.ViewState";
		fields[nameValues.length + 1] = viewState;
		return fields;
	}

	private static String form(String[] nameValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2) {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		return form.toString();
	}

	private Browser send(String target, String form, boolean ajax) throws Exception {
		String url = target.startsWith("http") ? target : base + target;
		for (int redirects = 0; redirects < 10; redirects++) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(false);
			StringBuilder cookie = new StringBuilder();
			for (Map.Entry<String, String> entry : cookies.entrySet()) {
				cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
			}
			if (cookie.length() > 0) {
				connection.setRequestProperty("Cookie", cookie.toString());
			}
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				if (ajax) {
					connection.setRequestProperty("Faces-Request", "partial/ajax");
				}
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			status = connection.getResponseCode();
			headers = connection.getHeaderFields();
			List<String> setCookies = connection.getHeaderFields().get("Set-Cookie");
			if (setCookies != null) {
				for (String setCookie : setCookies) {
					String pair = setCookie.split(";", 2)[0];
					cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
			}
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					text.write(buffer, 0, n);
				}
				in.close();
			}
			body = text.toString("UTF-8");
			String location = connection.getHeaderField("Location");
			if (status / 100 != 3 || location == null) {
				path = url.startsWith(base) ? url.substring(base.length()) : url;
				String viewState = viewState();
				if (viewState != null) {
					lastViewState = viewState;
				}
				return this;
			}
			url = new URL(new URL(url), location).toString();
			form = null;
		}
		throw new IllegalStateException("too many redirects from " + target);
	}
}
