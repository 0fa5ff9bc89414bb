/*
 * Builds fixed Chinese and English lookup tables for weather text once, in the static initializer,
 * from compact row arrays. Each row of WEATHERS, DIRECTIONS, AQI_TEXTS and INDEXES yields a
 * Chinese entry and an English entry under the same key, while wind forces and temperatures are
 * generated by loops. The public maps are keyed first by locale and then by the Chinese source
 * text or by a derived key such as a force number or a temperature string. The class has no
 * instances, and every map is complete once the class is loaded.
 */
package cn.ellerex.jianantong.plug_in.weather.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// WeatherTranslator 用到的文字表，按语言（小写，如 "zh_cn"）分开；不支持的语言回退到 "en_us"
final class WeatherStrings {
  /**
   * Locale keys used by every per-locale map below; lookups must use these exact lowercase
   * strings, since a key such as "zh_CN" finds nothing.
   */
  static final String ZH = "zh_cn";
  static final String EN = "en_us";

  /**
   * Sentinel that lies outside every range built here: forces 0 to 12, temperatures -60 to 60 and
   * AQI limits 0 to 500.
   */
  static final int INVALID_VALUE = -999;

  /**
   * The static initializer makes one empty inner map for each member, but it fills only ZH and EN
   * by name, so a locale added here alone would get empty tables.
   */
  static final Set<String> SUPPORTED_LOCALES = new HashSet<String>(
      Arrays.asList(ZH, EN));

  // 语言自身的名称
  static final Map<String, String> LOCALIZED_NAMES = new HashMap<String, String>();
  /**
   * Label for the weather icon in each locale, keyed by ZH or EN.
   */
  static final Map<String, String> ICON_NAMES = new HashMap<String, String>();

  // 天气现象 -> 编码
  static final Map<String, Integer> CODE_VALUES = new HashMap<String, Integer>();
  // 语言 -> 天气现象 -> 显示文字
  static final Map<String, Map<String, String>> CONDITIONS = new HashMap<String, Map<String, String>>();
  // 语言 -> 风向 -> 显示文字
  static final Map<String, Map<String, String>> DIRECTION_TEXTS = new HashMap<String, Map<String, String>>();

  // 风力（如 "3级"、"3-4级"、"微风"）-> 等级键 / 等级数
  static final Map<String, String> LEVEL_KEYS = new HashMap<String, String>();
  /**
   * Same keys as LEVEL_KEYS, with the level as a number; both are filled through putLevel, so for
   * example "3-4级" gives "4" there and 4 here.
   */
  static final Map<String, Integer> RANGE_VALUES = new HashMap<String, Integer>();
  // 语言 -> 等级键 -> 显示文字
  static final Map<String, Map<String, String>> LEVEL_TEXTS = new HashMap<String, Map<String, String>>();
  // 风力与风向之间
  static final Map<String, String> LEVEL_SEPARATORS = new HashMap<String, String>();
  // "转" 两侧之间
  static final Map<String, String> RANGE_SEPARATORS = new HashMap<String, String>();

  // 温度（如 "25℃"）-> 温度键；语言 -> 温度键 -> 显示文字
  static final Map<String, String> TEMPERATURE_KEYS = new HashMap<String, String>();
  /**
   * Keys are integer strings from "-60" to "60"; a text outside that range, or one without the ℃
   * sign, has no key.
   */
  static final Map<String, Map<String, String>> TEMPERATURE_TEXTS = new HashMap<String, Map<String, String>>();

  // 语言 -> AQI 上限（0、50、100、150、200、300、500）-> 等级 / 建议
  static final Map<String, Map<Integer, String>> AQI_DESCRIPTIONS = new HashMap<String, Map<Integer, String>>();
  /**
   * Inner keys are only the seven AQI_LIMITS values, not raw readings, so a caller has to pick the
   * matching limit first; for example a limit of 150 gives "轻度污染" and "Unhealthy for sensitive
   * groups".
   */
  static final Map<String, Map<Integer, String>> AQI_ADVICES = new HashMap<String, Map<Integer, String>>();

  // 生活指数：语言 -> 指数键 -> 指数名称
  static final Map<String, Map<String, String>> LOCALIZED_VALUES = new HashMap<String, Map<String, String>>();
  // 语言 -> 指数键 -> 等级 -> 等级文字 / 建议
  static final Map<String, Map<String, Map<String, String>>> LOCALIZED_DETAILS = new HashMap<String, Map<String, Map<String, String>>>();
  static final Map<String, Map<String, Map<String, String>>> LOCALIZED_SUMMARIES = new HashMap<String, Map<String, Map<String, String>>>();

  // 天气现象、编码、英文
  private static final Object[][] WEATHERS = {
      { "晴", 0, "Sunny" },
      { "多云", 1, "Cloudy" },
      { "阴", 2, "Overcast" },
      { "阵雨", 3, "Shower" },
      { "雷阵雨", 4, "Thundershower" },
      { "雷阵雨伴有冰雹", 5, "Thundershower with hail" },
      { "雨夹雪", 6, "Sleet" },
      { "小雨", 7, "Light rain" },
      { "中雨", 8, "Moderate rain" },
      { "大雨", 9, "Heavy rain" },
      { "暴雨", 10, "Rainstorm" },
      { "大暴雨", 11, "Heavy rainstorm" },
      { "特大暴雨", 12, "Severe rainstorm" },
      { "阵雪", 13, "Snow shower" },
      { "小雪", 14, "Light snow" },
      { "中雪", 15, "Moderate snow" },
      { "大雪", 16, "Heavy snow" },
      { "暴雪", 17, "Snowstorm" },
      { "雾", 18, "Fog" },
      { "冻雨", 19, "Freezing rain" },
      { "沙尘暴", 20, "Sandstorm" },
      { "小到中雨", 21, "Light to moderate rain" },
      { "中到大雨", 22, "Moderate to heavy rain" },
      { "大到暴雨", 23, "Heavy rain to rainstorm" },
      { "暴雨到大暴雨", 24, "Rainstorm to heavy rainstorm" },
      { "大暴雨到特大暴雨", 25, "Heavy to severe rainstorm" },
      { "小到中雪", 26, "Light to moderate snow" },
      { "中到大雪", 27, "Moderate to heavy snow" },
      { "大到暴雪", 28, "Heavy snow to snowstorm" },
      { "浮尘", 29, "Floating dust" },
      { "扬沙", 30, "Blowing sand" },
      { "强沙尘暴", 31, "Severe sandstorm" },
      { "霾", 53, "Haze" } };

  /**
   * The first column is both the lookup key and the Chinese text; the second is the English text.
   */
  private static final String[][] DIRECTIONS = {
      { "无持续风向", "Variable" },
      { "东北风", "NE" },
      { "东风", "E" },
      { "东南风", "SE" },
      { "南风", "S" },
      { "西南风", "SW" },
      { "西风", "W" },
      { "西北风", "NW" },
      { "北风", "N" },
      { "旋转风", "Whirlwind" } };

  /**
   * Entry i pairs with row i of AQI_TEXTS; both hold seven entries in matching order.
   */
  private static final int[] AQI_LIMITS = { 0, 50, 100, 150, 200, 300, 500 };
  /**
   * Each row holds the Chinese level, English level, Chinese advice and English advice, read by
   * position 0 to 3.
   */
  private static final String[][] AQI_TEXTS = {
      { "暂无", "No data",
        "暂无空气质量数据", "No air quality data" },
      { "优", "Good",
        "空气很好，可正常户外作业", "Air is good; outdoor work as usual" },
      { "良", "Moderate",
        "空气尚可，极少数敏感人群应减少户外活动", "Acceptable; very sensitive people should limit outdoor activity" },
      { "轻度污染", "Unhealthy for sensitive groups",
        "敏感人群应减少长时间、高强度的户外活动", "Sensitive people should limit long or heavy outdoor exertion" },
      { "中度污染", "Unhealthy",
        "减少长时间、高强度的户外作业，注意防护", "Reduce long or heavy outdoor work and wear protection" },
      { "重度污染", "Very unhealthy",
        "停止高强度户外作业，外出佩戴口罩", "Stop heavy outdoor work; wear a mask outdoors" },
      { "严重污染", "Hazardous",
        "避免户外作业，留在室内", "Avoid outdoor work and stay indoors" } };

  // 指数键、中文名、英文名，然后每个等级：中文等级、英文等级、中文建议、英文建议（按等级顺序）
  private static final String[][][] INDEXES = {
      { { "index", "穿衣指数", "Dressing" },
        { "炎热", "Hot", "建议穿短袖等清凉夏装，注意防暑", "Wear light summer clothes and guard against heatstroke" },
        { "热", "Warm", "建议穿短袖、薄长裤等夏季服装", "Wear short sleeves and thin trousers" },
        { "舒适", "Comfortable", "建议穿长袖衬衫、单裤等服装", "Wear a long-sleeved shirt and trousers" },
        { "较舒适", "Fairly comfortable", "建议穿薄外套或牛仔衫裤等服装", "Wear a light jacket or jeans" },
        { "较冷", "Cool", "建议穿夹克、毛衣等春秋服装", "Wear a jacket or a sweater" },
        { "冷", "Cold", "建议穿棉衣、羽绒服等冬季服装", "Wear a padded coat or a down jacket" },
        { "寒冷", "Freezing", "建议穿厚羽绒服等隆冬服装，注意防寒", "Wear a thick down coat and keep warm" } },
      { { "index_uv", "紫外线指数", "UV" },
        { "最弱", "Lowest", "紫外线很弱，无需特别防护", "Very weak UV; no special protection needed" },
        { "弱", "Low", "紫外线较弱，外出可涂擦防晒品", "Weak UV; some sunscreen outdoors" },
        { "中等", "Moderate", "外出戴遮阳帽，涂擦防晒品", "Wear a sun hat and sunscreen outdoors" },
        { "强", "High", "避免长时间在阳光下作业，注意防晒", "Avoid long work in the sun" },
        { "很强", "Very high", "尽量避免在阳光下作业，做好防晒", "Avoid working in the sun as far as possible" } },
      { { "index_co", "舒适度指数", "Comfort" },
        { "舒适", "Comfortable", "天气舒适，体感良好", "Pleasant weather" },
        { "较舒适", "Fairly comfortable", "体感较为舒适", "Mostly pleasant" },
        { "较不舒适", "Somewhat uncomfortable", "体感略有不适，注意增减衣物", "Slightly uncomfortable; dress for it" },
        { "很不舒适", "Uncomfortable", "体感很不舒适，注意防暑或防寒", "Uncomfortable; guard against heat or cold" },
        { "极不舒适", "Very uncomfortable", "体感极不舒适，减少户外作业", "Very uncomfortable; reduce outdoor work" } },
      { { "index_cl", "晨练指数", "Morning exercise" },
        { "适宜", "Suitable", "天气不错，适宜晨练", "Good weather for morning exercise" },
        { "较适宜", "Fairly suitable", "较适宜晨练，注意增减衣物", "Fairly good for morning exercise" },
        { "较不宜", "Less suitable", "天气欠佳，可选择室内锻炼", "Better to exercise indoors" },
        { "不宜", "Unsuitable", "天气不好，不宜晨练", "Not good for morning exercise" } },
      { { "index_xc", "洗车指数", "Car washing" },
        { "适宜", "Suitable", "未来无雨，适宜洗车", "No rain ahead; good for washing" },
        { "较适宜", "Fairly suitable", "较适宜洗车", "Fairly good for washing" },
        { "较不宜", "Less suitable", "近期有雨或风沙，较不宜洗车", "Rain or dust ahead" },
        { "不宜", "Unsuitable", "有雨，不宜洗车", "Rain; do not wash" } },
      { { "index_ls", "晾晒指数", "Drying" },
        { "适宜", "Suitable", "天气晴好，适宜晾晒", "Good weather for drying" },
        { "基本适宜", "Mostly suitable", "基本适宜晾晒", "Mostly good for drying" },
        { "较不宜", "Less suitable", "较不宜晾晒，可在通风处晾晒", "Dry things in a ventilated place" },
        { "不宜", "Unsuitable", "有降水，不宜晾晒", "Precipitation; not for drying" } },
      { { "index_tr", "旅游指数", "Travel" },
        { "适宜", "Suitable", "天气较好，适宜出行", "Good weather for going out" },
        { "较适宜", "Fairly suitable", "较适宜出行", "Fairly good for going out" },
        { "一般", "Fair", "天气一般，出行注意天气变化", "Fair; watch for changes" },
        { "较不宜", "Less suitable", "天气欠佳，较不宜出行", "Poor weather for going out" },
        { "不宜", "Unsuitable", "天气恶劣，不宜出行", "Bad weather; stay in" } },
      { { "index_ag", "过敏指数", "Allergy" },
        { "极不易发", "Very unlikely", "天气条件极不易诱发过敏", "Allergy very unlikely" },
        { "不易发", "Unlikely", "天气条件不易诱发过敏", "Allergy unlikely" },
        { "较易发", "Likely", "天气条件较易诱发过敏，敏感人群注意防护", "Allergy likely; sensitive people take care" },
        { "易发", "Very likely", "天气条件易诱发过敏，敏感人群减少外出", "Allergy very likely; sensitive people stay in" },
        { "极易发", "Extremely likely", "天气条件极易诱发过敏，敏感人群避免外出", "Allergy extremely likely; sensitive people avoid going out" } } };

  static {
    // Each locale's name is written in that locale's own language.
    LOCALIZED_NAMES.put(ZH, "简体中文");
    LOCALIZED_NAMES.put(EN, "English");
    ICON_NAMES.put(ZH, "天气图标");
    ICON_NAMES.put(EN, "Weather icon");
    // The English separator carries its own spaces because its parts are words, while the Chinese
    // one joins the two sides directly.
    RANGE_SEPARATORS.put(ZH, "转");
    RANGE_SEPARATORS.put(EN, " to ");
    LEVEL_SEPARATORS.put(ZH, " ");
    LEVEL_SEPARATORS.put(EN, " ");

    // Must run before the filling loops, which call get(ZH) and get(EN) and would throw
    // NullPointerException on a missing inner map.
    for (String locale : SUPPORTED_LOCALES) {
      CONDITIONS.put(locale, new HashMap<String, String>());
      DIRECTION_TEXTS.put(locale, new HashMap<String, String>());
      LEVEL_TEXTS.put(locale, new HashMap<String, String>());
      TEMPERATURE_TEXTS.put(locale, new HashMap<String, String>());
      AQI_DESCRIPTIONS.put(locale, new HashMap<Integer, String>());
      AQI_ADVICES.put(locale, new HashMap<Integer, String>());
      // Index maps use LinkedHashMap, so iteration follows the order of INDEXES rather than
      // hashing.
      LOCALIZED_VALUES.put(locale, new LinkedHashMap<String, String>());
      LOCALIZED_DETAILS.put(locale, new LinkedHashMap<String, Map<String, String>>());
      LOCALIZED_SUMMARIES.put(locale, new LinkedHashMap<String, Map<String, String>>());
    }

    // Each row must hold a String, an Integer and a String in that order, or the casts throw
    // ClassCastException. Codes run 0 to 31 and then haze at 53, so they are not contiguous. The
    // Chinese map sends each name to itself.
    for (Object[] weather : WEATHERS) {
      String name = (String) weather[0];
      CODE_VALUES.put(name, (Integer) weather[1]);
      CONDITIONS.get(ZH).put(name, name);
      CONDITIONS.get(EN).put(name, (String) weather[2]);
    }

    // The Chinese map sends each direction to itself and the English map sends it to its short
    // form, for example "东北风" to "NE".
    for (String[] direction : DIRECTIONS) {
      DIRECTION_TEXTS.get(ZH).put(direction[0], direction[0]);
      DIRECTION_TEXTS.get(EN).put(direction[0], direction[1]);
    }

    // 风力：N级、N-M级取上限、小于3级记为 2、微风记为 0
    putLevel("微风", 0);
    // "小于3级" maps to level 2, so it shares key "2" and its display text with "2级".
    putLevel("小于3级", 2);
    // Adds twelve single forces and eleven ranges, 25 keys with the two above. A range takes its
    // upper bound, so level 5 adds "5级" -> 5 and "4-5级" -> 5, and "1-2级" is the lowest range.
    for (int level = 1; level <= 12; level++) {
      putLevel(level + "级", level);
      if (level > 1) {
        putLevel((level - 1) + "-" + level + "级", level);
      }
    }
    // Level key "0" from 微风 gets its own text and keys "1" to "12" follow, so every value in
    // LEVEL_KEYS has a text in both locales.
    LEVEL_TEXTS.get(ZH).put("0", "微风");
    LEVEL_TEXTS.get(EN).put("0", "Breeze");
    for (int level = 1; level <= 12; level++) {
      LEVEL_TEXTS.get(ZH).put(String.valueOf(level), level + "级");
      LEVEL_TEXTS.get(EN).put(String.valueOf(level), "Force " + level);
    }

    // 121 entries from -60 to 60. For example "-5℃" gives key "-5", shown as "-5℃" in Chinese and
    // "-5°C" in English, which uses a degree sign followed by C instead of the single ℃ character.
    for (int temperature = -60; temperature <= 60; temperature++) {
      String key = String.valueOf(temperature);
      TEMPERATURE_KEYS.put(temperature + "℃", key);
      TEMPERATURE_TEXTS.get(ZH).put(key, temperature + "℃");
      TEMPERATURE_TEXTS.get(EN).put(key, temperature + "°C");
    }

    // i runs over AQI_LIMITS, so an extra limit without a matching AQI_TEXTS row would throw
    // ArrayIndexOutOfBoundsException here.
    for (int i = 0; i < AQI_LIMITS.length; i++) {
      AQI_DESCRIPTIONS.get(ZH).put(AQI_LIMITS[i], AQI_TEXTS[i][0]);
      AQI_DESCRIPTIONS.get(EN).put(AQI_LIMITS[i], AQI_TEXTS[i][1]);
      AQI_ADVICES.get(ZH).put(AQI_LIMITS[i], AQI_TEXTS[i][2]);
      AQI_ADVICES.get(EN).put(AQI_LIMITS[i], AQI_TEXTS[i][3]);
    }

    // Row 0 of each index is its header of key, Chinese name and English name; the rows after it
    // are its levels.
    for (String[][] index : INDEXES) {
      String key = index[0][0];
      LOCALIZED_VALUES.get(ZH).put(key, index[0][1]);
      LOCALIZED_VALUES.get(EN).put(key, index[0][2]);
      Map<String, String> zhLevels = new LinkedHashMap<String, String>();
      Map<String, String> enLevels = new LinkedHashMap<String, String>();
      Map<String, String> zhSummaries = new LinkedHashMap<String, String>();
      Map<String, String> enSummaries = new LinkedHashMap<String, String>();
      // Starts at 1 to skip the header. Each index gets its own level maps, so a level name used
      // by two indexes, such as "舒适", never collides.
      for (int i = 1; i < index.length; i++) {
        String level = index[i][0];
        // The Chinese level text is both key and value, so all four inner maps of one index share
        // the same keys.
        zhLevels.put(level, level);
        enLevels.put(level, index[i][1]);
        zhSummaries.put(level, index[i][2]);
        enSummaries.put(level, index[i][3]);
      }
      LOCALIZED_DETAILS.get(ZH).put(key, zhLevels);
      LOCALIZED_DETAILS.get(EN).put(key, enLevels);
      LOCALIZED_SUMMARIES.get(ZH).put(key, zhSummaries);
      LOCALIZED_SUMMARIES.get(EN).put(key, enSummaries);
    }
  }

  /**
   * Private so the class is used only through its static tables.
   */
  private WeatherStrings() {
  }

  /**
   * Writes both maps together so LEVEL_KEYS and RANGE_VALUES always hold the same keys; a repeated
   * text overwrites its earlier level.
   */
  private static void putLevel(String text, int level) {
    LEVEL_KEYS.put(text, String.valueOf(level));
    RANGE_VALUES.put(text, Integer.valueOf(level));
  }
}
