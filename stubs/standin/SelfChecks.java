package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server endpoints for project self-checks and image progress. */
final class SelfChecks implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		JSONObject data = s.data.getJSONObject("selfChecks");
		if (p[0].equals("ProjectInspect") && p.length >= 3 && p[1].equals("ContentProfile")) {
			// The check items (request 53): those of the named check, e.g. 项目自查.
			StringBuilder rows = new StringBuilder();
			for (Object o : data.getJSONArray("profiles")) {
				JSONObject profile = (JSONObject) o;
				if (profile.getString("check").equals(p[2])) {
					rows.append(StandInServer.element("ProjectContentProfileEntity", fields(profile, "check")));
				}
			}
			return "<ArrayOfProjectContentProfileEntity>" + rows + "</ArrayOfProjectContentProfileEntity>";
		}
		if (p[0].equals("ProjectInspect") && p.length >= 5 && p[1].equals("SelfRecording")) {
			// A project's self-check records (request 55) by BelongedTo, RecordNumber and CheckType.
			if (project(s, p[2], p[3]) == null) {
				Map<String, Object> none = new LinkedHashMap<String, Object>();
				none.put("IsLoad", false);
				return "<ArrayOfSelfRecordingEntity>" + StandInServer.element("SelfRecordingEntity", none)
						+ "</ArrayOfSelfRecordingEntity>";
			}
			StringBuilder rows = new StringBuilder();
			for (Object o : data.getJSONArray("records")) {
				JSONObject record = (JSONObject) o;
				if (record.getString("BelongedTo").equals(p[2]) && record.getString("RecordNumber").equals(p[3])
						&& record.getString("CheckType").equals(p[4])) {
					Map<String, Object> row = fields(record, "SelfRecordImg");
					row.put("IsLoad", true);
					rows.append(StandInServer.element("SelfRecordingEntity", row));
				}
			}
			return "<ArrayOfSelfRecordingEntity>" + rows + "</ArrayOfSelfRecordingEntity>";
		}
		if (route.equals("ProjectInspect/SelfRecordingInfoAndImg") && method.equals("POST")) {
			// A new self-check record (request 54): stored when its project and check item are known.
			JSONObject record = JSON.parseObject(body);
			if (project(s, record.getString("BelongedTo"), record.getString("RecordNumber")) == null) {
				return StandInServer.result(false, "没有该项目", "");
			}
			if (profile(data, record.getString("ItemCodes")) == null) {
				return StandInServer.result(false, "没有该检查项", "");
			}
			data.getJSONArray("records").add(record);
			return StandInServer.result(true, "", record.getString("CheckNumber"));
		}
		if (p[0].equals("ProjectInspect") && p.length >= 6 && p[1].equals("DetailSelfRecordImg")) {
			// A record's photos (request 24), by BelongedTo, CheckNumber and ItemCodes: one row per
			// photo, its address in MESSAGE.
			StringBuilder rows = new StringBuilder();
			for (Object o : data.getJSONArray("records")) {
				JSONObject record = (JSONObject) o;
				if (record.getString("BelongedTo").equals(p[2]) && record.getString("CheckNumber").equals(p[3])
						&& record.getString("ItemCodes").equals(p[4])) {
					for (Object i : record.getJSONArray("SelfRecordImg")) {
						rows.append(StandInServer.result(true, "", address(((JSONObject) i).getString("ImgUrl"))));
					}
				}
			}
			if (rows.length() == 0) {
				rows.append(StandInServer.result(false, "没有照片", ""));
			}
			return "<ArrayOfPublicEntity>" + rows + "</ArrayOfPublicEntity>";
		}
		if (route.equals("Progress") && method.equals("POST")) {
			// The user's projects for image progress (request 4), by phone and password.
			JSONObject req = JSON.parseObject(body);
			JSONObject user = s.user("phone", req.getString("UserPhoneNum"));
			if (user == null || !user.getString("password").equals(req.getString("UserPWD"))) {
				Map<String, Object> none = new LinkedHashMap<String, Object>();
				none.put("IsLoad", "false");
				return "<ArrayOfProgressEntity>" + StandInServer.element("ProgressEntity", none) + "</ArrayOfProgressEntity>";
			}
			StringBuilder rows = new StringBuilder();
			for (Object o : s.data.getJSONArray("projects")) {
				JSONObject project = (JSONObject) o;
				if (project.getJSONArray("users").contains(user.getString("number"))) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (String key : new String[] {"BelongedTo", "EntCode", "ProjectName", "ProjectAddress", "RecordNumber"}) {
						row.put(key, project.getString(key));
					}
					row.put("UserNumber", user.getString("number"));
					row.put("UserName", user.getString("name"));
					row.put("IsLoad", "true");
					rows.append(StandInServer.element("ProgressEntity", row));
				}
			}
			return "<ArrayOfProgressEntity>" + rows + "</ArrayOfProgressEntity>";
		}
		if (route.equals("Progress/Insert") && method.equals("POST")) {
			// New progress photos (request 7): a JSON array of records, stored when their project is known.
			JSONArray records = JSON.parseArray(body);
			for (Object o : records) {
				JSONObject record = (JSONObject) o;
				if (project(s, record.getString("BelongedTo"), record.getString("RecordNumber")) == null) {
					return StandInServer.result(false, "没有该项目", "");
				}
			}
			data.getJSONArray("progress").addAll(records);
			return StandInServer.result(true, "", String.valueOf(records.size()));
		}
		if (p[0].equals("Progress") && p.length == 3) {
			// A project's progress photos (request 8) by BelongedTo and RecordNumber.
			StringBuilder rows = new StringBuilder();
			for (Object o : data.getJSONArray("progress")) {
				JSONObject record = (JSONObject) o;
				if (record.getString("BelongedTo").equals(p[1]) && record.getString("RecordNumber").equals(p[2])) {
					Map<String, Object> row = fields(record, "");
					row.put("IsLoad", true);
					rows.append(StandInServer.element("ImageOfProgressEntity", row));
				}
			}
			if (rows.length() == 0) {
				Map<String, Object> none = new LinkedHashMap<String, Object>();
				none.put("IsLoad", false);
				none.put("ERROR_MESGE", project(s, p[1], p[2]) == null ? "没有该项目" : "暂无形象进度");
				rows.append(StandInServer.element("ImageOfProgressEntity", none));
			}
			return "<ArrayOfImageOfProgressEntity>" + rows + "</ArrayOfImageOfProgressEntity>";
		}
		return null;
	}

	/**
	 * Where a stored image is served: an uploaded one ("Upload/<type>/<module>/<name>") from the
	 * uploads, any other path from files.example itself.
	 */
	static String address(String imgUrl) {
		if (imgUrl.startsWith("Upload/")) {
			return "http://files.example/uploads/" + imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
		}
		return "http://files.example/" + imgUrl;
	}

	static JSONObject project(StandInServer s, String belongedTo, String recordNumber) {
		for (Object o : s.data.getJSONArray("projects")) {
			JSONObject project = (JSONObject) o;
			if (project.getString("BelongedTo").equals(belongedTo) && project.getString("RecordNumber").equals(recordNumber)) {
				return project;
			}
		}
		return null;
	}

	private static JSONObject profile(JSONObject data, String itemCodes) {
		for (Object o : data.getJSONArray("profiles")) {
			if (((JSONObject) o).getString("ItemCodes").equals(itemCodes)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The entry's fields as the app's models name them, the given one left out. */
	static Map<String, Object> fields(JSONObject entry, String leaveOut) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : entry.entrySet()) {
			if (!e.getKey().equals(leaveOut) && !(e.getValue() instanceof JSONArray)) {
				row.put(e.getKey(), e.getValue());
			}
		}
		return row;
	}

	/** A QR code of the text as a PNG, or null when it cannot be drawn. */
	static byte[] qrCode(String text) {
		try {
			com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
					.encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
				}
			}
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
