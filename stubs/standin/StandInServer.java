package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's back-end servers (the *.example hosts that the app's URLs name), which
 * can't be had. Plain Java on loopback, holding its data in memory, seeded from stubs/standin/seed.json.
 * It answers each endpoint in the XML form that the app's XmlBinder reads, computed from its data
 * and the request. The JVM's hosts file (stubs/standin/hosts, set as jdk.net.hosts.file) points the
 * app's host names at this machine; the address and port are the system properties standin.host
 * (default 127.0.0.1) and standin.port (default 80).
 */
public final class StandInServer {

	private static StandInServer running;

	private final HttpServer http;
	/** Users, menu, version and messages, as seeded; changed by the requests that change them. */
	public final JSONObject data;
	/** Uploaded files by their path under /uploads/, with the parameters they came with. */
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	final Map<String, JSONObject> uploadParams = new LinkedHashMap<String, JSONObject>();
	/** Every request answered, as "METHOD path", in order. */
	public final java.util.List<String> requests = new java.util.ArrayList<String>();
	/** The body of the request being answered, as bytes (uploads are binary). */
	byte[] lastBytes;
	/** The raw query string of the request being answered, or null. */
	String query;

	private StandInServer(int port) throws IOException {
		data = JSON.parseObject(new String(java.nio.file.Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(System.getProperty("standin.host", "127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server with fresh data from the seed file; a running one is stopped first. */
	public static synchronized StandInServer start() throws IOException {
		stop();
		running = new StandInServer(Integer.getInteger("standin.port", 80));
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	static File seedFile() {
		File f = new File("stubs/standin/seed.json");
		return f.exists() ? f : new File(System.getProperty("standin.seed", "seed.json"));
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
		byte[] bytes = readAll(ex.getRequestBody());
		synchronized (this) {
			requests.add(ex.getRequestMethod() + " " + path);
		}
		String body = new String(bytes, StandardCharsets.UTF_8);
		// The service part of the path after ".svc/" names the endpoint, whichever host serves it.
		int svc = path.indexOf(".svc/");
		String route = svc >= 0 ? path.substring(svc + 5) : path;
		String[] p = route.split("/");
		if (path.contains("/icons/")) {
			// The menu icons: the app's own placeholder drawables.
			File icon = new File("src/main/res/drawable/" + path.substring(path.lastIndexOf('/') + 1));
			send(ex, icon.exists() ? java.nio.file.Files.readAllBytes(icon.toPath()) : null, "image/png");
			return;
		}
		if (path.startsWith("/uploads/") || path.startsWith("/api/Upload/") || path.startsWith("/jatapi/Upload/")) {
			synchronized (this) {
				send(ex, files.get("/uploads/" + path.substring(path.lastIndexOf('/') + 1)), "application/octet-stream");
			}
			return;
		}
		if (path.startsWith("/jatapi/apk/") && path.endsWith(".png")) { // the share QR code of the app's download link
			send(ex, SelfChecks.qrCode("http://" + ex.getRequestHeaders().getFirst("Host") + path.replace(".png", ".apk")), "image/png");
			return;
		}
		String answer;
		synchronized (this) {
			lastBytes = bytes;
			query = ex.getRequestURI().getRawQuery();
			answer = answer(ex.getRequestMethod(), p, body);
		}
		send(ex, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8),
				path.endsWith(".html") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8");
	}

	private static void send(HttpExchange ex, byte[] out, String type) throws IOException {
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/**
	 * The endpoint groups, each answering the requests of one part of the app from the shared data;
	 * the first that answers wins.
	 */
	private final Endpoints[] groups = {new Accounts(), new Files(), new Messages(), new Rectification(),
			new SelfChecks(), new Tasks(), new Projects(), new Weather(), new UserCenter()};

	/** The answer to one request, or null for an unknown endpoint (404). */
	String answer(String method, String[] p, String body) {
		String route = String.join("/", p);
		for (Endpoints group : groups) {
			String answer = group.answer(this, method, p, route, body);
			if (answer != null) {
				return answer;
			}
		}
		return null;
	}

	JSONObject user(String field, String value) {
		JSONArray users = data.getJSONArray("users");
		for (Object o : users) {
			if (((JSONObject) o).getString(field).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The envelope that PublicEntityModel reads. */
	static String result(boolean success, String error, String message) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("ERROR_MESSAGE", error);
		row.put("MESSAGE", message);
		row.put("SUCCESS", success);
		return element("PublicEntity", row);
	}

	static String element(String tag, Map<String, Object> fields) {
		StringBuilder sb = new StringBuilder("<").append(tag).append('>');
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(escape(String.valueOf(e.getValue())))
					.append("</").append(e.getKey()).append('>');
		}
		return sb.append("</").append(tag).append('>').toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
