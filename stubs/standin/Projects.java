package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server endpoints for project info, danger sources, big machinery, web pages, QR login (issue 10). */
final class Projects implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (p[0].equals("GetProject") && p.length >= 3) {
			// The user's projects (request 39): every project whose users include the user number.
			StringBuilder rows = new StringBuilder();
			for (Object o : s.data.getJSONArray("projects")) {
				JSONObject project = (JSONObject) o;
				if (project.getJSONArray("users").contains(p[2])) {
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
		return null;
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
}
