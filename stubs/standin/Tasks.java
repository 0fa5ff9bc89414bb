package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server endpoints for the task center: TaskCenter/... in the data's "tasks"
 * ("list": the tasks with their members; "files", "logs", "comments", "records": rows by TaskNumber).
 */
final class Tasks implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (route.equals("Message/Status/Update") && body.contains("\"1007\"")) {
			// The read mark of a task (request 25): ContentID is "<BelongedTo>|<TaskNumber>".
			JSONObject req = JSON.parseObject(body);
			String id = req.getString("ContentID");
			return StandInServer.result(id != null && task(s, id.substring(id.indexOf('|') + 1)) != null, "", "");
		}
		if (!p[0].equals("TaskCenter") || p.length < 2) {
			return null;
		}
		JSONObject tasks = s.data.getJSONObject("tasks");
		String op = p[1];
		if (op.equals("GetTaskInfoList") && p.length >= 3) {
			// The user's tasks (request 30): those the user created or takes part in.
			StringBuilder rows = new StringBuilder();
			for (Object o : tasks.getJSONArray("list")) {
				JSONObject t = (JSONObject) o;
				if (t.getString("TaskCreateMans").equals(p[2]) || member(t, p[2]) != null) {
					rows.append(StandInServer.element("TaskCenterEntity", view(tasks, t, p[2])));
				}
			}
			return "<ArrayOfTaskCenterEntity>" + rows + "</ArrayOfTaskCenterEntity>";
		}
		if (op.equals("DeleteTask") && p.length >= 3) {
			JSONObject t = task(s, p[2]);
			return StandInServer.result(t != null && tasks.getJSONArray("list").remove(t), "", "");
		}
		if (op.equals("CompleteTask") && p.length >= 5) {
			// One member's part done (request 26); the task is done when every member's part is.
			JSONObject t = task(s, p[2]);
			JSONObject m = t == null ? null : member(t, p[3]);
			if (m == null) {
				return StandInServer.result(false, "没有该任务成员", "");
			}
			m.put("state", p[4]);
			boolean all = true;
			for (Object o : t.getJSONArray("members")) {
				all &= "已完成".equals(((JSONObject) o).getString("state"));
			}
			t.put("TaskState", all ? "已完成" : "进行中");
			return StandInServer.result(true, "", "");
		}
		if (op.equals("GetUserList") && p.length >= 5) {
			// The users of the project (request 40) other than the one asking.
			StringBuilder rows = new StringBuilder();
			for (Object o : s.data.getJSONArray("projects")) {
				JSONObject project = (JSONObject) o;
				if (project.getString("RecordNumber").equals(p[3])) {
					for (Object n : project.getJSONArray("users")) {
						JSONObject u = s.user("number", (String) n);
						if (u != null && !n.equals(p[2])) {
							Map<String, Object> row = new LinkedHashMap<String, Object>();
							row.put("MansName", u.getString("name"));
							row.put("ManPhoneNum", u.getString("phone"));
							row.put("UserNumber", u.getString("number"));
							rows.append(StandInServer.element("TaskCenterEntity", row));
						}
					}
				}
			}
			return "<ArrayOfTaskCenterEntity>" + rows + "</ArrayOfTaskCenterEntity>";
		}
		if (op.equals("GetTaskCommentList") && p.length >= 3) {
			return rows(tasks, "comments", p[2], "Commentator", "CommentatorContent", "CommentatorDate");
		}
		if (op.equals("GetTaskLogList") && p.length >= 3) {
			return rows(tasks, "logs", p[2], "OperatingMan", "OperatingContent", "OperatingTime");
		}
		if (op.equals("GetTaskFileRecList") && p.length >= 3) {
			return rows(tasks, "files", p[2], "FileName", "FileUrl", "UploadMan", "UploadDatetime");
		}
		if (!method.equals("POST")) {
			return null;
		}
		if (op.equals("TaskInfo")) {
			// A new task (request 34) with its members.
			JSONObject req = JSON.parseObject(body);
			String title = req.getString("TaskTitle");
			if (title == null || title.trim().isEmpty() || task(s, req.getString("TaskNumber")) != null) {
				return StandInServer.result(false, "任务信息不完整或已存在", "");
			}
			JSONObject t = new JSONObject(new LinkedHashMap<String, Object>());
			for (String key : new String[] {"TaskNumber", "BelongedTo", "RecordNumber", "ProjectName", "TaskTitle",
					"TaskContent", "TaskState", "TaskCreateMans", "TaskCreateMansName"}) {
				t.put(key, req.getString(key));
			}
			// The deadline is kept as a date and time, as the server's other dates are.
			String date = req.getString("CompleteDate");
			t.put("CompleteDate", date.contains(" ") ? date : date + " 00:00:00");
			t.put("TaskCreateTime", now());
			JSONArray members = new JSONArray();
			for (Object o : req.getJSONArray("TaskParticipants")) {
				members.add(newMember((JSONObject) o));
			}
			t.put("members", members);
			tasks.getJSONArray("list").add(t);
			return StandInServer.result(true, "", "");
		}
		if (op.equals("TaskParticipants")) {
			// Members added to a task (request 36): a JSON array, one object per member.
			JSONArray req = JSON.parseArray(body);
			JSONObject t = req.isEmpty() ? null : task(s, req.getJSONObject(0).getString("TaskNumber"));
			if (t == null) {
				return StandInServer.result(false, "没有该任务", "");
			}
			for (Object o : req) {
				JSONObject m = (JSONObject) o;
				JSONObject u = s.user("phone", m.getString("ManPhoneNum"));
				if (member(t, m.getString("ManPhoneNum")) == null) {
					m.put("UserNumber", u == null ? "" : u.getString("number"));
					t.getJSONArray("members").add(newMember(m));
				}
			}
			return StandInServer.result(true, "", "");
		}
		String[] rowFields = op.equals("Taskcomment") ? new String[] {"comments", "Commentator", "CommentatorContent", "CommentatorDate"}
				: op.equals("TaskLog") ? new String[] {"logs", "OperatingMan", "OperatingContent", "OperatingTime"}
				: op.equals("TaskProcessingRecords") ? new String[] {"records", "TaskDealWith", "TaskDealResult", "TaskDealDatetime"}
				: op.equals("TaskFileRec") ? new String[] {"files", "FileName", "FileUrl", "UploadDatetime", "UploadMan"} : null;
		if (rowFields != null) {
			// A comment, log, processing record or file record (requests 32, 35, 37, 33). A file
			// record comes before its task is stored, so only the others need the task.
			JSONObject req = JSON.parseObject(body);
			String number = req.getString("TaskNumber");
			if (number == null || (!op.equals("TaskFileRec") && task(s, number) == null)
					|| req.getString(rowFields[2]) == null || req.getString(rowFields[2]).trim().isEmpty()) {
				return StandInServer.result(false, "没有该任务或内容为空", "");
			}
			JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
			row.put("TaskNumber", number);
			row.put(rowFields[1], req.getString(rowFields[1]));
			row.put(rowFields[2], req.getString(rowFields[2]));
			row.put(rowFields[3], now());
			if (rowFields.length > 4) {
				row.put(rowFields[4], req.getString(rowFields[4]));
			}
			tasks.getJSONArray(rowFields[0]).add(row);
			return StandInServer.result(true, "", "");
		}
		return null;
	}

	static JSONObject task(StandInServer s, String number) {
		for (Object o : s.data.getJSONObject("tasks").getJSONArray("list")) {
			if (((JSONObject) o).getString("TaskNumber").equals(number)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject member(JSONObject task, String phone) {
		for (Object o : task.getJSONArray("members")) {
			if (((JSONObject) o).getString("ManPhoneNum").equals(phone)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject newMember(JSONObject m) {
		JSONObject member = new JSONObject(new LinkedHashMap<String, Object>());
		member.put("MansName", m.getString("MansName"));
		member.put("ManPhoneNum", m.getString("ManPhoneNum"));
		member.put("UserNumber", m.getString("UserNumber"));
		member.put("state", "进行中");
		return member;
	}

	/** A task as the user with the given phone sees it: members joined, the user's own part and phone. */
	private static Map<String, Object> view(JSONObject tasks, JSONObject t, String phone) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : t.entrySet()) {
			if (!e.getKey().equals("members")) {
				row.put(e.getKey(), e.getValue());
			}
		}
		row.put("TaskDealDatetime", t.getString("CompleteDate"));
		List<String> names = new ArrayList<String>(), phones = new ArrayList<String>(), done = new ArrayList<String>();
		for (Object o : t.getJSONArray("members")) {
			JSONObject m = (JSONObject) o;
			names.add(m.getString("MansName"));
			phones.add(m.getString("ManPhoneNum"));
			if ("已完成".equals(m.getString("state"))) {
				done.add(m.getString("MansName"));
			}
		}
		row.put("TaskParticipantsAll", String.join(",", names));
		row.put("TaskParticipantsPhoneAll", String.join(",", phones));
		row.put("TaskParticipantsComplete", String.join(",", done));
		JSONObject me = member(t, phone);
		row.put("ManTaskState", me != null ? me.getString("state") : t.getString("TaskState"));
		row.put("ManPhoneNum", phone);
		String dealWith = t.getString("TaskCreateMansName");
		for (Object o : tasks.getJSONArray("records")) {
			if (((JSONObject) o).getString("TaskNumber").equals(t.getString("TaskNumber"))) {
				dealWith = ((JSONObject) o).getString("TaskDealWith");
			}
		}
		row.put("TaskDealWith", dealWith);
		return row;
	}

	private static String rows(JSONObject tasks, String kind, String number, String... fields) {
		StringBuilder rows = new StringBuilder();
		for (Object o : tasks.getJSONArray(kind)) {
			JSONObject r = (JSONObject) o;
			if (r.getString("TaskNumber").equals(number)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (String f : fields) {
					row.put(f, r.getString(f));
				}
				rows.append(StandInServer.element("TaskCenterEntity", row));
			}
		}
		return "<ArrayOfTaskCenterEntity>" + rows + "</ArrayOfTaskCenterEntity>";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
