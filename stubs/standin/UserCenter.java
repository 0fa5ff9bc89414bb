package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server endpoints for the left-menu screens: user info, password, head image, feedback. */
final class UserCenter implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (route.equals("User/UpdateHeadImg")) {
			JSONObject req = JSON.parseObject(body);
			JSONObject user = s.user("number", req.getString("UserNumber"));
			if (user == null || req.getString("HeadImgUrl") == null) {
				return StandInServer.result(false, "用户不存在", "");
			}
			user.put("headImage", req.getString("HeadImgUrl"));
			return StandInServer.result(true, "", req.getString("HeadImgUrl"));
		}
		if (p[0].equals("UserInfoUpdatePwd") && p.length >= 4) {
			JSONObject user = s.user("phone", p[1]);
			if (user == null || !user.getString("password").equals(p[2])) {
				return returnResult(false, "旧密码不正确");
			}
			user.put("password", p[3]);
			return returnResult(true, "操作成功");
		}
		if (route.equals("FeedBack/Insert") && method.equals("POST")) {
			JSONArray items = JSON.parseArray(body);
			for (Object o : items) {
				JSONObject item = (JSONObject) o;
				if (s.user("phone", item.getString("UserPhone")) == null
						|| item.getString("Content") == null || item.getString("Content").isEmpty()) {
					return returnResult(false, "添加失败!");
				}
			}
			s.data.getJSONObject("userCenter").getJSONArray("feedback").addAll(items);
			return returnResult(true, "添加成功!");
		}
		return null;
	}

	/** The envelope with the RETURN_RESULT text that the password and feedback screens compare. */
	private static String returnResult(boolean success, String text) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("RETURN_RESULT", text);
		row.put("SUCCESS", success);
		return StandInServer.element("PublicEntity", row);
	}
}
