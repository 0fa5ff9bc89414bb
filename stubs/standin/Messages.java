package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server endpoints for messages: project and system messages, file notices, read marks.
 * NotificationInfo/<app>/<userNumber>/<menu> lists the user's messages of menus 1001-1003 (newest first);
 * Message/Status/Update sets a message's read mark; FileHtml/Article.html?ID=..&MsgType=.. shows one message.
 * Other menus' lists and marks are left to their own groups.
 */
final class Messages implements Endpoints {

	private static final List<String> MENUS = Arrays.asList("1001", "1002", "1003");

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (p[0].equals("NotificationInfo") && p.length >= 4 && MENUS.contains(p[3])) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Object o : s.data.getJSONArray("messages")) {
				JSONObject m = (JSONObject) o;
				if (m.getString("user").equals(p[2]) && m.getString("menu").equals(p[3])) {
					found.add(m);
				}
			}
			found.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
			StringBuilder rows = new StringBuilder();
			for (JSONObject m : found) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("APPMENUID", m.getString("menu"));
				row.put("Content", m.getString("content"));
				row.put("ContentDate", m.getString("date"));
				row.put("ContentState", m.getBooleanValue("read") ? "1" : "0");
				row.put("ID", m.getString("id"));
				row.put("Inscription", m.containsKey("inscription") ? m.getString("inscription") : "");
				row.put("Title", m.getString("title"));
				rows.append(StandInServer.element("NotificationTemplateInfoEntity", row));
			}
			return "<ArrayOfNotificationTemplateInfoEntity>" + rows + "</ArrayOfNotificationTemplateInfoEntity>";
		}
		if (route.equals("Message/Status/Update") && method.equals("POST")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject m = find(s, req.getString("ContentID"), req.getString("MemuType"), req.getString("UserName"));
			if (m == null) {
				return MENUS.contains(req.getString("MemuType")) ? StandInServer.result(false, "没有该消息", "") : null;
			}
			m.put("read", "1".equals(req.getString("Status")));
			return StandInServer.result(true, "", m.getString("id"));
		}
		if (p[p.length - 1].equals("Article.html") && s.query != null) {
			Map<String, String> q = query(s.query);
			JSONObject m = find(s, q.get("ID"), q.get("MsgType"), null);
			if (m == null) {
				return null;
			}
			return "<html><head><meta charset=\"utf-8\"/><title>" + StandInServer.escape(m.getString("title"))
					+ "</title></head><body><h3>" + StandInServer.escape(m.getString("title")) + "</h3><p>"
					+ StandInServer.escape(m.getString("date")) + " "
					+ StandInServer.escape(m.containsKey("inscription") ? m.getString("inscription") : "") + "</p><p>"
					+ StandInServer.escape(m.getString("content")) + "</p></body></html>";
		}
		return null;
	}

	/** The message with this id and menu (and user, when given), or null. */
	private static JSONObject find(StandInServer s, String id, String menu, String user) {
		for (Object o : s.data.getJSONArray("messages")) {
			JSONObject m = (JSONObject) o;
			if (m.getString("id").equals(id) && m.getString("menu").equals(menu)
					&& (user == null || m.getString("user").equals(user))) {
				return m;
			}
		}
		return null;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			try {
				q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return q;
	}
}
