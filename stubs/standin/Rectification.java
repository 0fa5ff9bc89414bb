package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server endpoints for pending rectification: lists, details, photos, submissions.
 * The items are seed.json's "rectification"."items"; each one's ID is "BelongedTo|CheckFormNumber".
 * An inspection notice (安监站巡查) holds "inspect" (its header), "norms" (the points to rectify, each
 * with the reply and reply photos stored here) and "photos" (the inspectors' photos, served from the
 * app's placeholder drawables); the return-to-work application photos are stored as "applyPhotos".
 * A self-check or company patrol item (ID "BelongedTo|CheckNumber|ItemCodes|CheckType") holds its
 * check "record" in SelfChecks' form, with the rectification and its photos stored in it.
 */
final class Rectification implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		JSONArray items = s.data.getJSONObject("rectification").getJSONArray("items");
		if (p[0].equals("NotificationInfo") && p.length >= 3) {
			// The user's items, of one home menu (1004/1005) or of all when none is given.
			StringBuilder rows = new StringBuilder();
			for (Object o : items) {
				JSONObject it = (JSONObject) o;
				if (it.getJSONArray("users").contains(p[2]) && (p.length < 4 || it.getString("APPMENUID").equals(p[3]))) {
					rows.append(row(it));
				}
			}
			return "<ArrayOfNotificationTemplateInfoEntity>" + rows + "</ArrayOfNotificationTemplateInfoEntity>";
		}
		if (p[0].equals("DailyNotificationInfo") && p.length == 4 && p[1].equals("jianantong")) {
			// The user's items in one state ("3": rectified).
			StringBuilder rows = new StringBuilder();
			for (Object o : items) {
				JSONObject it = (JSONObject) o;
				if (it.getJSONArray("users").contains(p[2]) && it.getString("ContentState").equals(p[3])) {
					rows.append(row(it));
				}
			}
			return "<ArrayOfNotificationTemplateInfoEntity>" + rows + "</ArrayOfNotificationTemplateInfoEntity>";
		}
		if (p.length == 5 && p[2].equals("genword") && p[3].equals("FGFC")) {
			// A generated notice document, once DailyInspect/Word has made it.
			for (Object o : items) {
				JSONObject it = (JSONObject) o;
				if (p[4].equals(key(it, "CheckFormNumber") + key(it, "BelongedTo") + "_FGSQS.doc")) {
					return it.getString("word");
				}
			}
			return null;
		}
		if (route.equals("WorkFlowCreate") && method.equals("POST")) {
			// The return-to-work review of a notice (OrderId "BelongedTo&TZSNo") starts: the notice is under review.
			JSONObject req = JSON.parseObject(body);
			for (Object o : items) {
				// A company patrol item's review (OrderId "BelongedTo&RecordNumber CheckNumber ItemCodes"),
				// once its rectification is saved: the item is under review.
				JSONObject r = ((JSONObject) o).getJSONObject("record");
				if (r != null && req.getString("OrderId").equals(r.getString("BelongedTo") + "&" + r.getString("RecordNumber")
						+ r.getString("CheckNumber") + r.getString("ItemCodes"))) {
					boolean ok = "QiYeJianCha".equals(req.getString("WorkflowType")) && !r.getString("Rectification").isEmpty();
					if (ok) {
						((JSONObject) o).put("ContentState", "1");
					}
					return StandInServer.result(ok, ok ? "" : "整改情况未保存", "");
				}
			}
			for (Object o : items) {
				JSONObject it = (JSONObject) o;
				if (it.containsKey("inspect") && req.getString("OrderId").equals(key(it, "BelongedTo") + "&" + key(it, "TZSNo"))) {
					boolean ok = "FuGongFuCha".equals(req.getString("WorkflowType")) && it.containsKey("applyPhotos");
					if (ok) {
						it.put("ContentState", "1");
					}
					return StandInServer.result(ok, ok ? "" : "未上传复工申请书", "");
				}
			}
			return null;
		}
		if (p[0].equals("ProjectInspect") && p.length == 6 && p[1].equals("DetailSelfRecording")) {
			// A self-check or company patrol item's record, by its ID "BelongedTo|CheckNumber|ItemCodes|CheckType".
			JSONObject it = item(items, p[2], p[3] + "|" + p[4] + "|" + p[5]);
			Map<String, Object> row = it == null || !it.containsKey("record") ? new LinkedHashMap<String, Object>()
					: SelfChecks.fields(it.getJSONObject("record"), "SelfRecordImg");
			row.put("IsLoad", !row.isEmpty());
			return StandInServer.element("SelfRecordingEntity", row);
		}
		if (p[0].equals("ProjectInspect") && p.length == 6 && p[1].equals("DetailSelfRecordImg")) {
			// An item's photos: "1" those taken at the check, "2" the rectification's; other records are SelfChecks'.
			JSONObject r = record(items, p[2], p[3], p[4]);
			if (r == null) {
				return null;
			}
			StringBuilder rows = new StringBuilder();
			for (Object o : r.getJSONArray("SelfRecordImg")) {
				JSONObject img = (JSONObject) o;
				if (img.getString("ImgType").equals(p[5].equals("1") ? "检查时的照片" : "整改回复的照片")) {
					rows.append(StandInServer.result(true, "", SelfChecks.address(img.getString("ImgUrl"))));
				}
			}
			return "<ArrayOfPublicEntity>" + rows + "</ArrayOfPublicEntity>";
		}
		if (route.equals("ProjectInspect/SaveSelfRecordResult") && method.equals("POST")) {
			// An item's rectification and its photos, each uploaded before. A self-check item is then
			// rectified; a company patrol item waits for its review (WorkFlowCreate).
			JSONObject req = JSON.parseObject(body);
			JSONObject r = record(items, req.getString("BelongedTo"), req.getString("CheckNumber"), req.getString("ItemCodes"));
			String text = req.getString("Rectification");
			if (r == null || text == null || text.trim().isEmpty()) {
				return StandInServer.result(false, r == null ? "检查记录不存在" : "整改情况为空", "");
			}
			for (Object o : req.getJSONArray("SelfRecordImg")) {
				if (!s.files.containsKey(uploaded(((JSONObject) o).getString("ImgUrl")))) {
					return StandInServer.result(false, "照片未上传", "");
				}
			}
			r.put("Rectification", text);
			r.put("HandleResult", "");
			r.put("HandleComments", "");
			r.getJSONArray("SelfRecordImg").addAll(req.getJSONArray("SelfRecordImg"));
			for (Object o : items) {
				if (((JSONObject) o).getJSONObject("record") == r && ((JSONObject) o).getString("Inscription").equals("项目自查")) {
					((JSONObject) o).put("ContentState", "3");
				}
			}
			return StandInServer.result(true, "", "");
		}
		if (route.endsWith("EntProject/Checklist/SaveRectificated") && method.equals("POST")) {
			// The company's answer to a not-passed item's review task: passed, it is under review again.
			JSONObject req = JSON.parseObject(body);
			JSONObject handle = req.getJSONObject("NowHandle");
			for (Object o : items) {
				JSONObject r = ((JSONObject) o).getJSONObject("record");
				if (r != null && req.getString("orderId").equals(r.getString("orderId")) && req.getString("taskId").equals(r.getString("taskId"))) {
					r.put("HandleResult", handle.getString("handleResult"));
					r.put("HandleComments", handle.getString("nowHandleComments"));
					if ("1".equals(handle.getString("handleResult"))) {
						((JSONObject) o).put("ContentState", "1");
					}
					return StandInServer.result(true, "", "");
				}
			}
			return StandInServer.result(false, "审核任务不存在", "");
		}
		if (!p[0].equals("DailyInspect") || p.length < 2) {
			return null;
		}
		if (p[1].equals("Photo") && p.length == 3 && p[2].equals("Insert")) {
			// A rectification reply's photos: each must have been uploaded before.
			JSONArray rows = JSON.parseArray(body);
			for (Object o : rows) {
				JSONObject r = (JSONObject) o;
				JSONObject norm = norm(items, r.getString("BelongedTo"), r.getString("CheckFormNumber"), r.getString("NormLanID"));
				if (norm == null || !s.files.containsKey(uploaded(r.getString("ImgURL")))) {
					return StandInServer.result(false, "照片未上传或整改项不存在", "");
				}
			}
			for (Object o : rows) {
				JSONObject r = (JSONObject) o;
				JSONObject norm = norm(items, r.getString("BelongedTo"), r.getString("CheckFormNumber"), r.getString("NormLanID"));
				list(norm, "replyPhotos").add(uploaded(r.getString("ImgURL")));
			}
			return StandInServer.result(rows.size() > 0, rows.size() > 0 ? "" : "无照片", "");
		}
		if (p[1].equals("NormLan") && p.length == 3 && p[2].equals("Insert")) {
			// A rectification reply's text: the point counts as rectified.
			JSONObject req = JSON.parseObject(body);
			JSONObject norm = norm(items, req.getString("BelongedTo"), req.getString("CheckFormNumber"), req.getString("NormLanID"));
			String text = req.getString("RectifiReplySituation");
			if (norm == null || text == null || text.trim().isEmpty()) {
				return StandInServer.result(false, norm == null ? "整改项不存在" : "整改情况为空", "");
			}
			norm.put("reply", text);
			norm.put("replyUnit", req.getString("InspectType"));
			norm.put("NormLanIDState", "1");
			return StandInServer.result(true, "", "");
		}
		if (p[1].equals("NormLan") && p.length == 6 && p[2].equals("Result")) {
			// A point's reply: MESSAGE its text, RETURN_RESULT the number of its photos.
			JSONObject norm = norm(items, p[3], p[4], p[5]);
			if (norm == null) {
				return StandInServer.result(false, "整改项不存在", "");
			}
			return envelope(true, norm.getString("reply") == null ? "" : norm.getString("reply"),
					String.valueOf(list(norm, "replyPhotos").size()));
		}
		if (p[1].equals("ReturnToWorkApply") && p.length == 3 && p[2].equals("Insert")) {
			// The return-to-work application's scanned pages, each uploaded before.
			JSONArray rows = JSON.parseArray(body);
			JSONObject it = rows.isEmpty() ? null
					: item(items, rows.getJSONObject(0).getString("BelongedTo"), rows.getJSONObject(0).getString("CheckFormNumber"));
			if (it == null) {
				return StandInServer.result(false, "无照片或整改单不存在", "");
			}
			JSONArray photos = new JSONArray();
			for (Object o : rows) {
				String name = uploaded(((JSONObject) o).getString("ImgUrl"));
				if (!s.files.containsKey(name)) {
					return StandInServer.result(false, "照片未上传", "");
				}
				photos.add(name);
			}
			it.put("applyPhotos", photos);
			return StandInServer.result(true, "", "");
		}
		if (p[1].equals("ReturnToWorkApply") && p.length == 7 && p[2].equals("Photo")) {
			// .../Photo/BelongedTo/TZSNo/CheckFormNumber/RecordNumber
			JSONObject it = item(items, p[3], p[5]);
			return urls(it == null ? null : list(it, "applyPhotos"));
		}
		if (p[1].equals("Photo") && p.length == 5) {
			// The inspectors' photos of a notice.
			return urls(inspectionPhotos(s, item(items, p[2], p[3])));
		}
		if (p[1].equals("Photo") && p.length == 6) {
			// The inspectors' photos, asked for one point of the notice.
			return urls(norm(items, p[2], p[3], p[5]) == null ? null : inspectionPhotos(s, item(items, p[2], p[3])));
		}
		if (p[1].equals("Photo") && p.length == 7) {
			// The reply photos of one point.
			JSONObject norm = norm(items, p[2], p[3], p[5]);
			return urls(norm == null ? null : list(norm, "replyPhotos"));
		}
		if (p[1].equals("Word") && p.length == 8) {
			// .../Word/BelongedTo/CheckFormNumber/RecordNumber/TZSNo/unit/EntCode: makes the notice document.
			JSONObject it = item(items, p[2], p[3]);
			if (it == null) {
				return envelope(false, "整改单不存在", "整改单不存在");
			}
			StringBuilder doc = new StringBuilder("施工复工申请书 ").append(key(it, "TZSNo")).append('\n')
					.append(key(it, "EntName")).append('\n');
			for (Object o : it.getJSONArray("norms")) {
				JSONObject n = (JSONObject) o;
				doc.append(n.getString("NormPositionName")).append('-').append(n.getString("Content")).append(": ")
						.append(n.getString("reply") == null ? "" : n.getString("reply")).append('\n');
			}
			it.put("word", doc.toString());
			return envelope(true, "", p[3] + p[2] + "_FGSQS.doc");
		}
		if (p[1].equals("NormLanInspection") && p.length == 4) {
			JSONObject it = item(items, p[2], p[3]);
			StringBuilder rows = new StringBuilder();
			if (it != null && it.containsKey("norms")) {
				for (Object o : it.getJSONArray("norms")) {
					JSONObject n = (JSONObject) o;
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (String k : new String[] {"ID", "NormPositionName", "Content", "Deregulation", "PunishClause", "Remark", "NormLanIDState"}) {
						row.put(k, n.getString(k));
					}
					row.put("BelongedTo", p[2]);
					row.put("CheckFormNumber", p[3]);
					row.put("RecordNumber", key(it, "RecordNumber"));
					rows.append(StandInServer.element("NormLanInspectionEntity", row));
				}
			}
			return "<ArrayOfNormLanInspectionEntity>" + rows + "</ArrayOfNormLanInspectionEntity>";
		}
		if (p.length == 3) {
			// DailyInspect/BelongedTo/CheckFormNumber: the notice's header.
			JSONObject it = item(items, p[1], p[2]);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			if (it == null || !it.containsKey("inspect")) {
				row.put("IsLoad", false);
				row.put("MESSAGE", "整改单不存在");
				return StandInServer.element("DailyInspectEntity", row);
			}
			row.putAll(it.getJSONObject("inspect"));
			row.put("ImgCount", String.valueOf(list(it, "applyPhotos").size()));
			row.put("IsLoad", true);
			row.put("MESSAGE", "");
			return StandInServer.element("DailyInspectEntity", row);
		}
		return null;
	}

	private static String row(JSONObject it) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String k : new String[] {"APPMENUID", "Content", "ContentDate", "ContentState", "ID", "Inscription", "Title"}) {
			row.put(k, it.getString(k));
		}
		return StandInServer.element("NotificationTemplateInfoEntity", row);
	}

	private static String envelope(boolean success, String message, String result) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("MESSAGE", message);
		row.put("RETURN_RESULT", result);
		row.put("SUCCESS", success);
		return StandInServer.element("PublicEntity", row);
	}

	/** One PublicEntity per stored file, RETURN_RESULT its URL; none for an unknown item. */
	private static String urls(JSONArray names) {
		StringBuilder rows = new StringBuilder();
		if (names != null) {
			for (Object name : names) {
				rows.append(envelope(true, "", "http://files.example" + name));
			}
		}
		return "<ArrayOfPublicEntity>" + rows + "</ArrayOfPublicEntity>";
	}

	/** The inspectors' photos of a notice, put among the served files on first asking. */
	private static JSONArray inspectionPhotos(StandInServer s, JSONObject it) {
		if (it == null || !it.containsKey("photos")) {
			return null;
		}
		JSONArray names = new JSONArray();
		for (Object o : it.getJSONArray("photos")) {
			String name = "/uploads/" + key(it, "CheckFormNumber") + "_" + o;
			if (!s.files.containsKey(name)) {
				try {
					s.files.put(name, java.nio.file.Files.readAllBytes(new File("src/main/res/drawable/" + o).toPath()));
				} catch (IOException e) {
					continue;
				}
			}
			names.add(name);
		}
		return names;
	}

	/** "Upload/imgaes/qyfgfc/name.ext" → the stored upload "/uploads/name.ext". */
	private static String uploaded(String url) {
		return url == null ? "" : "/uploads/" + url.substring(url.lastIndexOf('/') + 1);
	}

	private static JSONArray list(JSONObject o, String field) {
		if (!o.containsKey(field)) {
			o.put(field, new JSONArray());
		}
		return o.getJSONArray(field);
	}

	private static String key(JSONObject it, String field) {
		return it.containsKey("inspect") ? it.getJSONObject("inspect").getString(field) : "";
	}

	private static JSONObject item(JSONArray items, String belongedTo, String checkForm) {
		for (Object o : items) {
			if (((JSONObject) o).getString("ID").equals(belongedTo + "|" + checkForm)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The record of the self-check or company patrol item with these keys. */
	private static JSONObject record(JSONArray items, String belongedTo, String checkNumber, String itemCodes) {
		for (Object o : items) {
			JSONObject r = ((JSONObject) o).getJSONObject("record");
			if (r != null && r.getString("BelongedTo").equals(belongedTo) && r.getString("CheckNumber").equals(checkNumber)
					&& r.getString("ItemCodes").equals(itemCodes)) {
				return r;
			}
		}
		return null;
	}

	private static JSONObject norm(JSONArray items, String belongedTo, String checkForm, String normId) {
		JSONObject it = item(items, belongedTo, checkForm);
		if (it != null && it.containsKey("norms")) {
			for (Object o : it.getJSONArray("norms")) {
				if (((JSONObject) o).getString("ID").equals(normId)) {
					return (JSONObject) o;
				}
			}
		}
		return null;
	}
}
