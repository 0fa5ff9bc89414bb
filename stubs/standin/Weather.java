package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server endpoints for the weather host: GET /wtr-v2/weather?cityId=&lt;postID&gt;
 * answers the JSON that WeatherLoader reads (forecast, realtime, aqi, alert), computed from the
 * city's seed data under "weather" (six days of weathers, highs, lows, winds and wind forces, the
 * humidity, the AQI and any alerts). A city that the data doesn't hold gets empty parts.
 */
final class Weather implements Endpoints {

	/** Wind directions by the code that the realtime "windDirection" carries. */
	private static final String[] DIRECTIONS = { "无持续风向", "东北风", "东风", "东南风", "南风", "西南风",
			"西风", "西北风", "北风", "旋转风" };

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		if (p.length < 3 || !p[1].equals("wtr-v2") || !p[2].equals("weather")) {
			return null;
		}
		JSONObject city = s.data.getJSONObject("weather").getJSONObject(param(s.query, "cityId"));
		if (city == null) {
			// A city the data doesn't hold: every part comes back empty.
			return "{\"forecast\":{},\"realtime\":{},\"aqi\":{},\"alert\":[]}";
		}
		long now = System.currentTimeMillis();
		JSONArray weathers = city.getJSONArray("weathers");
		JSONArray highs = city.getJSONArray("highs");
		JSONArray lows = city.getJSONArray("lows");
		JSONArray winds = city.getJSONArray("winds");
		JSONArray forces = city.getJSONArray("fl");

		JSONObject forecast = new JSONObject(true);
		forecast.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
		forecast.put("updateTime", now);
		for (int day = 1; day <= 6; day++) {
			forecast.put("temp" + day, highs.getIntValue(day - 1) + "℃~" + lows.getIntValue(day - 1) + "℃");
			forecast.put("weather" + day, weathers.getString(day - 1));
			forecast.put("wind" + day, winds.getString(day - 1));
			forecast.put("fl" + day, forces.getString(day - 1));
		}
		int high = highs.getIntValue(0);
		String today = weathers.getString(0).split("转")[0];
		forecast.put("index", dressing(high));
		forecast.put("index_uv", today.equals("晴") ? "强" : today.equals("多云") ? "中等" : "弱");

		JSONObject realtime = new JSONObject(true);
		realtime.put("weather", today);
		realtime.put("temp", (high + lows.getIntValue(0)) / 2);
		realtime.put("humidity", city.getIntValue("humidity") + "%");
		realtime.put("windDirection", java.util.Arrays.asList(DIRECTIONS).indexOf(winds.getString(0).split("转")[0]));
		realtime.put("windPower", force(forces.getString(0)));
		realtime.put("updateTime", now);
		realtime.put("img", "");

		JSONObject aqi = new JSONObject();
		aqi.put("aqi", city.getIntValue("aqi"));

		JSONArray alerts = new JSONArray();
		JSONArray seeded = city.getJSONArray("alerts");
		for (int i = 0; seeded != null && i < seeded.size(); i++) {
			JSONObject alert = seeded.getJSONObject(i).clone();
			alert.put("time", now);
			alerts.add(alert);
		}

		JSONObject answer = new JSONObject(true);
		answer.put("forecast", forecast);
		answer.put("realtime", realtime);
		answer.put("aqi", aqi);
		answer.put("alert", alerts);
		return answer.toJSONString();
	}

	/** The value of a parameter in a raw query string, or "" when it is missing. */
	private static String param(String query, String name) {
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	/** The dressing index level for the day's highest temperature. */
	private static String dressing(int high) {
		return high >= 30 ? "炎热" : high >= 25 ? "热" : high >= 20 ? "舒适" : high >= 15 ? "较舒适"
				: high >= 10 ? "较冷" : high >= 0 ? "冷" : "寒冷";
	}

	/** The wind force as a number: the upper end of "3-4级", the number of "3级", 0 for "微风". */
	private static int force(String text) {
		String digits = text.replaceAll("^.*?(\\d+)级$", "$1");
		return digits.equals(text) ? 0 : Integer.parseInt(digits);
	}
}
