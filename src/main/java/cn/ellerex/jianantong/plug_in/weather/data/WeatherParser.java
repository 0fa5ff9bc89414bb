/*
 * Turns weather JSON strings into the bean objects. Each method parses its string afresh, and most
 * read the object under "weatherinfo". parseRealTime also calls parseAqi on the same string to get
 * the AQI description. Empty or malformed JSON gives null rather than an exception. Missing
 * numbers fall back to WeatherStrings.INVALID_VALUE through the helpers. Text is localized through
 * WeatherTranslator, and the raw server text is kept when no translation exists.
 */
package cn.ellerex.jianantong.plug_in.weather.data;

import android.text.TextUtils;

import cn.ellerex.jianantong.plug_in.weather.bean.AQI;
import cn.ellerex.jianantong.plug_in.weather.bean.Alerts;
import cn.ellerex.jianantong.plug_in.weather.bean.Forecast;
import cn.ellerex.jianantong.plug_in.weather.bean.Index;
import cn.ellerex.jianantong.plug_in.weather.bean.IndexDetail;
import cn.ellerex.jianantong.plug_in.weather.bean.RealTime;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 解析天气接口的 JSON；WeatherLoader 已把要解析的那一部分的键名换成 "weatherinfo"
final class WeatherParser {
  /**
   * Sizes the forecast arrays, matching the six days that the Forecast getters index from 1 to 6.
   */
  private static final int DAYS = 6;
  private static final String KEY = "weatherinfo";
  // 温度数字；紧跟在数字或温度单位后的 "-" 是分隔符而不是负号
  private static final Pattern TEMPERATURE = Pattern.compile("(?<![0-9℃°C])-?[0-9]+");

  private WeatherParser() {
  }

  /**
   * Returns null for null, empty or malformed input, so callers treat all three cases alike.
   */
  private static JSONObject parse(String info) {
    if (TextUtils.isEmpty(info)) {
      return null;
    }
    try {
      return new JSONObject(info);
    } catch (JSONException e) {
      return null;
    }
  }

  private static JSONObject getWeatherInfo(String info) {
    JSONObject json = parse(info);
    // optJSONObject gives null when the key is absent or does not hold an object.
    return (json == null) ? null : json.optJSONObject(KEY);
  }

  // 六天预报："temp1".."temp6"、"weather1"..、"wind1"..、"fl1"..、"sunrise1"..、"sunset1"..
  static Forecast parseForecast(String info, String locale, String cityId) {
    JSONObject weatherInfo = getWeatherInfo(info);
    if (weatherInfo == null) {
      return null;
    }
    Integer[] dayTemps = new Integer[DAYS];
    Integer[] nightTemps = new Integer[DAYS];
    Long[] sunRise = new Long[DAYS];
    Long[] sunSet = new Long[DAYS];
    Integer[] dayWeatherCodes = new Integer[DAYS];
    Integer[] nightWeatherCodes = new Integer[DAYS];
    String[] dayWeathers = new String[DAYS];
    String[] nightWeathers = new String[DAYS];
    String[] dayWindDirections = new String[DAYS];
    String[] nightWindDirections = new String[DAYS];
    int[] dayWindPowers = new int[DAYS];
    // Keys are numbered 1 to 6 while the arrays start at 0, hence day = i + 1.
    for (int i = 0; i < DAYS; i++) {
      int day = i + 1;
      // E.g. "25℃~18℃" matches 25 and 18, giving 25 for the day and 18 for the night.
      int[] temps = parseTemperatures(weatherInfo.optString("temp" + day));
      dayTemps[i] = temps[0];
      nightTemps[i] = temps[1];
      // Codes are looked up per half, e.g. "多云转晴" gives the code of "多云" for the day and of "晴"
      // for the night.
      String[] weathers = splitChange(weatherInfo.optString("weather" + day));
      dayWeathers[i] = weathers[0];
      nightWeathers[i] = weathers[1];
      dayWeatherCodes[i] = getCode(weathers[0]);
      nightWeatherCodes[i] = getCode(weathers[1]);
      String[] winds = splitChange(weatherInfo.optString("wind" + day));
      dayWindDirections[i] = winds[0];
      nightWindDirections[i] = winds[1];
      dayWindPowers[i] = getWindPower(weatherInfo.optString("fl" + day));
      // Null, not 0, when the key is missing, which is why these arrays hold Long.
      sunRise[i] = getTime(weatherInfo, "sunrise" + day);
      sunSet[i] = getTime(weatherInfo, "sunset" + day);
    }
    return new Forecast(weatherInfo.optString("date"),
        weatherInfo.optLong("updateTime"), dayTemps, nightTemps, sunRise,
        sunSet, dayWeatherCodes, nightWeatherCodes, dayWeathers,
        nightWeathers, dayWindDirections, nightWindDirections, dayWindPowers);
  }

  // 实况，及同一份数据中 "aqi" 的空气质量等级
  static RealTime parseRealTime(String info, String locale, String cityId) {
    JSONObject json = parse(info);
    JSONObject weatherInfo = (json == null) ? null : json.optJSONObject(KEY);
    if (weatherInfo == null) {
      return null;
    }
    String weatherName = weatherInfo.optString("weather");
    // Falls back to the server's name when the translator has none for this locale.
    String weather = WeatherTranslator.getLocalizedCondition(weatherName, locale);
    if (weather == null) {
      weather = weatherName;
    }
    // Stays INVALID_VALUE when the humidity text cannot be parsed as a percentage.
    int humidity = WeatherStrings.INVALID_VALUE;
    try {
      humidity = WeatherTranslator.parsePercent(weatherInfo.optString("humidity"));
    } catch (NumberFormatException ignored) {
    }
    // Parses the whole string again and reads the sibling "aqi" object rather than "weatherinfo".
    AQI aqi = parseAqi(info, locale, cityId);
    // A missing AQI and a negative value both become 0 before the description lookup, e.g. -1
    // gives 0.
    int aqiValue = (aqi == null) ? 0 : Math.max(aqi.getAqi(), 0);
    return new RealTime(getCode(weatherName), weather,
        weatherInfo.optLong("updateTime"),
        WeatherTranslator.getIntOrDefault(weatherInfo, "temp"), humidity,
        weatherInfo.optLong("sunrise"), weatherInfo.optLong("sunset"),
        WeatherTranslator.getIntOrDefault(weatherInfo, "windDirection"),
        WeatherTranslator.getIntOrDefault(weatherInfo, "windPower"),
        weatherName, weatherInfo.optString("img"),
        WeatherTranslator.getAqiDescription(aqiValue, locale));
  }

  static AQI parseAqi(String info, String locale, String cityId) {
    JSONObject json = parse(info);
    JSONObject aqi = (json == null) ? null : json.optJSONObject("aqi");
    if (aqi == null) {
      return null;
    }
    // getIntOrDefault supplies its fallback when the "aqi" field is missing.
    return new AQI(WeatherTranslator.getIntOrDefault(aqi, "aqi"));
  }

  // 生活指数在预报中："index"（穿衣）、"index_uv" 等，值为等级文字
  static Index parseIndex(String info, String locale, String cityId) {
    JSONObject weatherInfo = getWeatherInfo(info);
    if (weatherInfo == null) {
      return null;
    }
    List<IndexDetail> details = new ArrayList<IndexDetail>();
    // The Chinese details table supplies the set of keys looked for, whatever locale is requested.
    for (String key : WeatherStrings.LOCALIZED_DETAILS.get(WeatherStrings.ZH)
        .keySet()) {
      String rawLevel = weatherInfo.optString(key);
      // Absent or empty keys are skipped, so the list may be empty but is never null.
      if (TextUtils.isEmpty(rawLevel)) {
        continue;
      }
      String level = WeatherTranslator.getLocalizedDetail(key, rawLevel, locale);
      // The rank comes from the raw Chinese level, not from the translated one.
      details.add(new IndexDetail(WeatherTranslator.getLocalizedValue(key, locale),
          (level == null) ? rawLevel : level,
          WeatherTranslator.getLocalizedSummary(key, rawLevel, locale),
          getRank(key, rawLevel)));
    }
    return new Index(weatherInfo.optString("date"), details);
  }

  static Alerts parseAlerts(String info, String cityId) {
    JSONObject json = parse(info);
    if (json == null) {
      return null;
    }
    List<Alerts.Alert> alerts = new ArrayList<Alerts.Alert>();
    // Alerts arrive as an array under this key, whereas the other sections hold an object there.
    JSONArray array = json.optJSONArray(KEY);
    // A missing array leaves the list empty instead of returning null.
    for (int i = 0; (array != null) && (i < array.length()); i++) {
      JSONObject alert = array.optJSONObject(i);
      // Entries that are not objects are skipped.
      if (alert != null) {
        alerts.add(new Alerts.Alert(alert.optString("id"),
            alert.optString("title"), alert.optString("type"),
            alert.optString("level"), alert.optLong("time"),
            alert.optString("content")));
      }
    }
    return new Alerts(alerts);
  }

  // 取最高、最低两个温度；只有一个时两者相同
  private static int[] parseTemperatures(String text) {
    List<Integer> values = new ArrayList<Integer>();
    Matcher matcher = TEMPERATURE.matcher(text);
    while (matcher.find()) {
      values.add(WeatherTranslator.parseIntOrDefault(matcher.group()));
    }
    // Text with no digits gives INVALID_VALUE for both temperatures.
    if (values.isEmpty()) {
      return new int[] { WeatherStrings.INVALID_VALUE, WeatherStrings.INVALID_VALUE };
    }
    int first = values.get(0);
    int last = values.get(values.size() - 1);
    // Only the first and last numbers count, and they are ordered by value. So "18~25" and "25~18"
    // both give {25, 18}, and a single number is returned twice.
    return new int[] { Math.max(first, last), Math.min(first, last) };
  }

  // "多云转晴" 分为白天 "多云"、夜间 "晴"；没有 "转" 时两者相同
  private static String[] splitChange(String text) {
    // With no "转", the array holds only the whole text, so index 0 and the last index are the same
    // element.
    String[] traces = text.split("转");
    return new String[] { traces[0].trim(), traces[traces.length - 1].trim() };
  }

  private static Integer getCode(String weather) {
    Integer code = WeatherTranslator.getCodeValue(weather);
    // Unknown condition names become INVALID_VALUE, so the Integer arrays hold no nulls.
    return (code == null) ? Integer.valueOf(WeatherStrings.INVALID_VALUE) : code;
  }

  private static int getWindPower(String text) {
    if (TextUtils.isEmpty(text)) {
      return WeatherStrings.INVALID_VALUE;
    }
    try {
      // A NullPointerException from the translator is treated as an unrecognised force and gives
      // INVALID_VALUE.
      return WeatherTranslator.parseRangeValue(text);
    } catch (NullPointerException unknownPower) {
      return WeatherStrings.INVALID_VALUE;
    }
  }

  private static Long getTime(JSONObject object, String key) {
    // has is checked first because optLong would give 0 for a missing key.
    return object.has(key) ? Long.valueOf(object.optLong(key)) : null;
  }

  // 等级在该指数各等级中的位置，从 1 起
  private static int getRank(String key, String rawLevel) {
    int rank = 1;
    // Walks the level names of this key in the Chinese table, e.g. a raw level matching the third
    // name gives 3. The key is always in the table, because parseIndex passes only keys taken from
    // it.
    for (String level : WeatherStrings.LOCALIZED_DETAILS.get(WeatherStrings.ZH)
        .get(key).keySet()) {
      if (level.equals(rawLevel)) {
        return rank;
      }
      rank++;
    }
    // A level not found in the table gives INVALID_VALUE.
    return WeatherStrings.INVALID_VALUE;
  }
}
