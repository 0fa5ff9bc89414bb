package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server endpoints for accounts: login, password reset, the home menu, unread counts, version and its package. */
final class Accounts implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (route.equals("User/UserLogin")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject user = s.user("phone", req.getString("UserPhone"));
			if (user == null || !user.getString("password").equals(req.getString("UserPWD"))) {
				return StandInServer.result(false, "用户名或密码错误", "");
			}
			// name&job&number, and the head image's path once the user has one
			String head = user.getString("headImage");
			return StandInServer.result(true, "", user.getString("name") + "&" + user.getString("job") + "&"
					+ user.getString("number") + (head == null ? "" : "&" + head));
		}
		if (p[0].equals("PwdVerification") && p.length >= 3) {
			JSONObject user = s.user("phone", p[1]);
			return StandInServer.result(user != null && user.getString("cardId").equalsIgnoreCase(p[2]), "", "");
		}
		if (route.equals("ResetPassword")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject user = s.user("phone", req.getString("UserPhone"));
			if (user == null || !user.getString("cardId").equalsIgnoreCase(req.getString("UserCardID"))) {
				return StandInServer.result(false, "身份信息不符", "");
			}
			user.put("password", req.getString("UserPWD"));
			return StandInServer.result(true, "", "");
		}
		if (p[0].equals("Menu") && p.length >= 2 && p[1].equals("all")) {
			StringBuilder rows = new StringBuilder();
			int order = 1;
			for (Object o : s.data.getJSONArray("menu")) {
				JSONObject m = (JSONObject) o;
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("FeaturesID", m.getString("id"));
				row.put("nvcName", m.getString("name"));
				row.put("MenuIcon", "icons/" + m.getString("icon") + ".png");
				row.put("IsVisible", "1");
				row.put("OrderID", order++);
				rows.append(StandInServer.element("MenuEntity", row));
			}
			return "<ArrayOfMenuEntity>" + rows + "</ArrayOfMenuEntity>";
		}
		if (p[0].equals("UnReadNum") && p.length >= 3) {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (Object o : s.data.getJSONArray("menu")) {
				counts.put(((JSONObject) o).getString("id"), 0);
			}
			for (Object o : s.data.getJSONArray("messages")) {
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
				rows.append(StandInServer.element("MenuCountEntity", row));
			}
			return "<ArrayOfMenuCountEntity>" + rows + "</ArrayOfMenuCountEntity>";
		}
		if (p[0].equals("Version")) {
			JSONObject v = s.data.getJSONObject("version");
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("VersionCode", v.getString("code"));
			row.put("Version", v.getString("name"));
			row.put("AppUrl", v.getString("url"));
			row.put("Note", v.getString("note"));
			row.put("IsLoad", true);
			return StandInServer.element("VersionEntity", row);
		}
		if (route.equals(java.net.URI.create(s.data.getJSONObject("version").getString("url")).getPath())) {
			// The new version's package at its AppUrl: any bytes stand in for it.
			return "JianAnTong " + s.data.getJSONObject("version").getString("name");
		}
		if (route.equals("User/LoginRecord")) {
			return StandInServer.result(true, "", "");
		}
		return null;
	}
}
