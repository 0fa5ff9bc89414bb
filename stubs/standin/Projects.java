package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server endpoints for project info, danger sources, big machinery, web pages, QR login. */
final class Projects implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (p[0].equals("GetProject") && p.length >= 3) {
			// The user's projects (request 39): every project whose users include the user number.
			return projectList(s, p[2], null, "0");
		}
		if (route.equals("SearchProject/") || route.equals("SearchProject")) {
			// Request 57: the user's projects whose record number holds the text, in the state
			// picked ("0" is every state).
			JSONObject req = JSON.parseObject(body);
			return projectList(s, req.getString("UserNumber"), req.getString("RecordNumber"), req.getString("State"));
		}
		if (p[0].equals("ProjectEnt") && p.length >= 3) {
			// Request 51: the enterprises of the project with this BelongedTo and record number.
			JSONObject details = details(s, p[1], p[2]);
			if (details == null) {
				return null;
			}
			StringBuilder rows = new StringBuilder();
			for (Object o : details.getJSONArray("enterprises")) {
				rows.append(StandInServer.element("ProjectEntInfoEntity", (JSONObject) o));
			}
			return "<ArrayOfProjectEntInfoEntity>" + rows + "</ArrayOfProjectEntInfoEntity>";
		}
		int handler = route.indexOf("QRImageHandler.ashx");
		if (handler >= 0) {
			return qrLogin(s, route.substring(handler + "QRImageHandler.ashx".length()));
		}
		int pages = route.indexOf("/FileHtml/");
		if (pages >= 0 && route.endsWith(".html")) {
			return page(s, route.substring(pages + "/FileHtml/".length()), params(s.query));
		}
		return null;
	}

	private static String projectList(StandInServer s, String userNumber, String recordNumber, String state) {
		StringBuilder rows = new StringBuilder();
		for (Object o : s.data.getJSONArray("projects")) {
			JSONObject project = (JSONObject) o;
			if (project.getJSONArray("users").contains(userNumber)
					&& (recordNumber == null || project.getString("RecordNumber").contains(recordNumber))
					&& ("0".equals(state) || project.getString("State").equals(state))) {
				rows.append(StandInServer.element("ProjectInfoEntity", fields(project)));
			}
		}
		if (rows.length() == 0) {
			Map<String, Object> none = new LinkedHashMap<String, Object>();
			none.put("ERRORMESSAGE", "没有数据");
			rows.append(StandInServer.element("ProjectInfoEntity", none));
		}
		return "<ArrayOfProjectInfoEntity>" + rows + "</ArrayOfProjectInfoEntity>";
	}

	/** A project's fields as the app's models name them (the seed's "users" list left out). */
	static Map<String, Object> fields(JSONObject project) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : project.entrySet()) {
			if (!e.getKey().equals("users")) {
				row.put(e.getKey(), e.getValue());
			}
		}
		row.put("ERRORMESSAGE", "");
		row.put("IsLoad", true);
		return row;
	}

	private static JSONObject project(StandInServer s, String recordNumber) {
		for (Object o : s.data.getJSONArray("projects")) {
			if (((JSONObject) o).getString("RecordNumber").equals(recordNumber)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The details of the project with this record number, if it belongs to belongedTo (null if it doesn't). */
	private static JSONObject details(StandInServer s, String belongedTo, String recordNumber) {
		JSONObject project = project(s, recordNumber);
		if (project == null || !project.getString("BelongedTo").equals(belongedTo)) {
			return null;
		}
		return s.data.getJSONObject("projectDetails").getJSONObject("byRecord").getJSONObject(recordNumber);
	}

	/**
	 * The QR login handler: the app's GET /Guid/UserNumber/… logs the web session of the code's
	 * Guid in as that user; the web page's GET ?Guid=… asks who (if anyone) has logged it in.
	 */
	private static String qrLogin(StandInServer s, String rest) {
		JSONObject sessions = s.data.getJSONObject("projectDetails").getJSONObject("qrLogins");
		String[] parts = rest.split("/");
		if (parts.length >= 3) {
			if (!sessions.containsKey(parts[1]) || s.user("number", parts[2]) == null) {
				return StandInServer.result(false, "二维码无效", "");
			}
			sessions.put(parts[1], parts[2]);
			return StandInServer.result(true, "", "");
		}
		String guid = params(s.query).get("Guid");
		String user = guid == null ? null : sessions.getString(guid);
		return StandInServer.result(user != null && !user.isEmpty(), user == null ? "二维码无效" : "", user == null ? "" : user);
	}

	/** The site's small web pages (FileHtml/*.html), made from the data; null (404) for an unknown page or record. */
	private static String page(StandInServer s, String name, Map<String, String> q) {
		if (name.equals("UseProtocol.html")) {
			return html("使用协议", "<p>本软件仅供工程建设安全监督管理使用，用户应妥善保管账号和密码。</p>");
		}
		if (name.equals("Introdution.html")) {
			StringBuilder items = new StringBuilder("<ul>");
			for (Object o : s.data.getJSONArray("menu")) {
				items.append("<li>").append(StandInServer.escape(((JSONObject) o).getString("name"))).append("</li>");
			}
			return html("功能介绍", items.append("</ul>").toString());
		}
		if (name.equals("Article.html")) {
			for (Object o : s.data.getJSONArray("messages")) {
				JSONObject m = (JSONObject) o;
				if (m.getString("id").equals(q.get("ID")) && m.getString("menu").equals(q.get("MsgType"))) {
					return html(m.getString("title"), "<p>" + StandInServer.escape(m.getString("date")) + "</p><p>"
							+ StandInServer.escape(m.getString("content")) + "</p>");
				}
			}
			return null;
		}
		if (name.equals("ImageProgressTimeLine.html")) {
			JSONObject user = s.user("phone", String.valueOf(q.get("usernumber")));
			if (user == null) {
				return null;
			}
			StringBuilder body = new StringBuilder();
			for (Object o : s.data.getJSONArray("projects")) {
				JSONObject project = (JSONObject) o;
				String record = project.getString("RecordNumber");
				if (project.getJSONArray("users").contains(user.getString("number"))
						&& (q.get("recordnumber") == null || record.equals(q.get("recordnumber")))) {
					body.append("<h2>").append(StandInServer.escape(project.getString("ProjectName"))).append("</h2>");
					body.append(rows(s.data.getJSONObject("projectDetails").getJSONObject("byRecord")
							.getJSONObject(record).getJSONArray("progress"), null, null, "date", "text"));
				}
			}
			return html("形象进度", body.toString());
		}
		String belongedTo = q.containsKey("belongTo") ? q.get("belongTo") : q.get("belongto");
		String record = q.containsKey("recordnumber") ? q.get("recordnumber") : q.get("recordNumber");
		JSONObject details = details(s, belongedTo, record);
		if (details == null) {
			return null;
		}
		String link = "?recordnumber=" + record + "&amp;belongTo=" + belongedTo + "&amp;id=";
		String[] machine = {"MechanicalName", "PropertyNumber", "InstallInformDate", "DetectionDate",
				"UseRegistrationDate", "RemovalInformDate", "UseLogoutDate"};
		String[] hazard = {"ZhiLiaoMingCheng", "DangerSourceUpdateStatus", "BeginDateTime", "EndDateTime", "Remark"};
		if (name.equals("LargeMachineryList.html")) {
			return html("大型机械", rows(details.getJSONArray("machinery"), null, "LargeMachinery.html" + link, machine));
		}
		if (name.equals("MajorHazardList.html")) {
			return html("重大危险源", rows(details.getJSONArray("hazards"), "重大", "MajorHazard.html" + link, hazard));
		}
		if (name.equals("MoreMajorHazard.html")) {
			return html("较大危险源", rows(details.getJSONArray("hazards"), "较大", "MajorHazard.html" + link, hazard));
		}
		if (name.equals("RecordFollow.html")) {
			return html("过程数据", rows(details.getJSONArray("records"), null, null, "date", "text"));
		}
		JSONArray items = name.equals("LargeMachinery.html") ? details.getJSONArray("machinery")
				: name.equals("MajorHazard.html") ? details.getJSONArray("hazards") : new JSONArray();
		for (Object o : items) {
			JSONObject item = (JSONObject) o;
			if (item.getString("id").equals(q.get("id"))) {
				StringBuilder dl = new StringBuilder("<dl>");
				for (String key : name.equals("LargeMachinery.html") ? machine : hazard) {
					dl.append("<dt>").append(key).append("</dt><dd>").append(StandInServer.escape(item.getString(key))).append("</dd>");
				}
				return html(item.getString(name.equals("LargeMachinery.html") ? "MechanicalName" : "ZhiLiaoMingCheng"),
						dl.append("</dl>").toString());
			}
		}
		return null;
	}

	/** A table of the items (of the given level, if one is given), each row linking to link + its id when a link is given. */
	private static String rows(JSONArray items, String level, String link, String... keys) {
		StringBuilder t = new StringBuilder("<table>");
		for (Object o : items) {
			JSONObject item = (JSONObject) o;
			if (level != null && !level.equals(item.getString("level"))) {
				continue;
			}
			t.append("<tr>");
			for (int i = 0; i < keys.length; i++) {
				String value = StandInServer.escape(item.getString(keys[i]));
				t.append("<td>").append(i == 0 && link != null ? "<a href=\"" + link + item.getString("id") + "\">" + value + "</a>" : value)
						.append("</td>");
			}
			t.append("</tr>");
		}
		return t.append("</table>").toString();
	}

	private static String html(String title, String body) {
		String t = StandInServer.escape(title);
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1>"
				+ body + "</body></html>";
	}

	private static Map<String, String> params(String query) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (query == null) {
			return q;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			try {
				q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return q;
	}
}
