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
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's back-end servers (the *.example hosts that the app's URLs name), which
 * can't be had. Plain Java on loopback, holding its data in memory, seeded from stubs/standin/seed.json.
 * It answers each endpoint in the XML form that the app's XmlBinder reads, computed from its data
 * and the request. The JVM's hosts file (stubs/standin/hosts, set as jdk.net.hosts.file) points the
 * app's host names at this machine; the port is the system property standin.port (default 80).
 */
public final class StandInServer {

	private static StandInServer running;

	private final HttpServer http;
	/** Users, menu, version and messages, as seeded; changed by the requests that change them. */
	final JSONObject data;

	private StandInServer(int port) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		// The service part of the path after ".svc/" names the endpoint, whichever host serves it.
		int svc = path.indexOf(".svc/");
		String route = svc >= 0 ? path.substring(svc + 5) : path;
		String[] p = route.split("/");
		if (p[0].equals("icons") && p.length == 2) {
			// The menu icons: the app's own placeholder drawables.
			File icon = new File("src/main/res/drawable/" + p[1]);
			send(ex, icon.exists() ? Files.readAllBytes(icon.toPath()) : null, "image/png");
			return;
		}
		String answer;
		synchronized (this) {
			answer = answer(ex.getRequestMethod(), p, body);
		}
		send(ex, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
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

	/** The answer to one request, or null for an unknown endpoint (404). */
	String answer(String method, String[] p, String body) {
		String route = String.join("/", p);
		if (route.equals("User/UserLogin")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject user = user("phone", req.getString("UserPhone"));
			if (user == null || !user.getString("password").equals(req.getString("UserPWD"))) {
				return result(false, "用户名或密码错误", "");
			}
			return result(true, "", user.getString("name") + "&" + user.getString("job") + "&"
					+ user.getString("number"));
		}
		if (p[0].equals("PwdVerification") && p.length >= 3) {
			JSONObject user = user("phone", p[1]);
			return result(user != null && user.getString("cardId").equalsIgnoreCase(p[2]), "", "");
		}
		if (route.equals("ResetPassword")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject user = user("phone", req.getString("UserPhone"));
			if (user == null || !user.getString("cardId").equalsIgnoreCase(req.getString("UserCardID"))) {
				return result(false, "身份信息不符", "");
			}
			user.put("password", req.getString("UserPWD"));
			return result(true, "", "");
		}
		if (p[0].equals("Menu") && p.length >= 2 && p[1].equals("all")) {
			StringBuilder rows = new StringBuilder();
			int order = 1;
			for (Object o : data.getJSONArray("menu")) {
				JSONObject m = (JSONObject) o;
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("FeaturesID", m.getString("id"));
				row.put("nvcName", m.getString("name"));
				row.put("MenuIcon", "http://files.example/icons/" + m.getString("icon") + ".png");
				row.put("IsVisible", "1");
				row.put("OrderID", order++);
				rows.append(element("MenuEntity", row));
			}
			return "<ArrayOfMenuEntity>" + rows + "</ArrayOfMenuEntity>";
		}
		if (p[0].equals("UnReadNum") && p.length >= 3) {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (Object o : data.getJSONArray("menu")) {
				counts.put(((JSONObject) o).getString("id"), 0);
			}
			for (Object o : data.getJSONArray("messages")) {
				JSONObject m = (JSONObject) o;
				if (m.getString("user").equals(p[2]) && !m.getBooleanValue("read")) {
					counts.put(m.getString("menu"), counts.get(m.getString("menu")) + 1);
				}
			}
			StringBuilder rows = new StringBuilder();
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("MenuType", e.getKey());
				row.put("Num", e.getValue());
				rows.append(element("MenuCountEntity", row));
			}
			return "<ArrayOfMenuCountEntity>" + rows + "</ArrayOfMenuCountEntity>";
		}
		if (p[0].equals("Version")) {
			JSONObject v = data.getJSONObject("version");
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("VersionCode", v.getString("code"));
			row.put("Version", v.getString("name"));
			row.put("AppUrl", v.getString("url"));
			row.put("Note", v.getString("note"));
			row.put("IsLoad", true);
			return element("VersionEntity", row);
		}
		if (route.equals("User/LoginRecord")) {
			return result(true, "", "");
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
