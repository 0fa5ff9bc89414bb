/*
 * Turns raw Chinese weather strings and numeric codes into localized display text by indexing the
 * WeatherStrings tables. Most methods first pass the caller's locale through normalizeLocale,
 * which lowercases it and falls back to en_us, and then look up a per-locale map. Raw values of
 * the form A转B, a change from A to B, are split on 转, and A到B ranges on 到, before lookup. A key
 * absent from a table yields null, and a null map partway through a chained lookup throws
 * NullPointerException.
 */
package cn.ellerex.jianantong.plug_in.weather.data;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherTranslator {
  /**
   * JSONObject.getInt throws JSONException when the key is missing or not numeric, so either case
   * returns INVALID_VALUE.
   */
  public static int getIntOrDefault(JSONObject object, String key) {
    int num = WeatherStrings.INVALID_VALUE;
    try {
      num = object.getInt(key);
    } catch (JSONException ignored) {
    }
    return num;
  }

  /**
   * Buckets the index by upper bound: 0 uses key 0, 1 to 50 uses 50, 51 to 100 uses 100, and so on
   * up to 300; 301 to 499, 500 and above, and negative values all use key 500. For example, 75
   * selects the entry stored under 100.
   */
  public static String getAqiDescription(int aqiCode, String locale) {
    String lastLocale = normalizeLocale(locale);
    String description = "";
    if (aqiCode == 0)
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(0));
    else if ((aqiCode > 0) && (aqiCode <= 50))
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(50));
    else if ((aqiCode > 50) && (aqiCode <= 100))
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(100));
    else if ((aqiCode > 100) && (aqiCode <= 150))
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(150));
    else if ((aqiCode > 150) && (aqiCode <= 200))
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(200));
    else if ((aqiCode > 200) && (aqiCode <= 300))
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(300));
    else if ((aqiCode > 300) && (aqiCode < 500)) {
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(500));
    } else {
      description = WeatherStrings.AQI_DESCRIPTIONS.get(lastLocale)
          .get(Integer.valueOf(500));
    }
    return description;
  }

  public static String getLocalizedName(String locale) {
    String lastLocale = normalizeLocale(locale);
    // Returns null when the normalized locale has no entry.
    return WeatherStrings.LOCALIZED_NAMES.get(lastLocale);
  }

  public static String getLocalizedValue(String storedValue, String locale) {
    String lastLocal = normalizeLocale(locale);
    return WeatherStrings.LOCALIZED_VALUES.get(lastLocal)
        .get(storedValue);
  }

  public static String getLocalizedDetail(String key, String rawLevel,
      String locale) {
    String lastLocal = normalizeLocale(locale);
    // Three-level lookup by locale, then key, then the raw level string.
    return WeatherStrings.LOCALIZED_DETAILS
        .get(lastLocal).get(key).get(rawLevel);
  }

  // 形如 "A到B转C到D"，取第一段 "到" 之后的值
  public static int parseRangeValue(String rawRangeKey) {
    // The -1 here is overwritten by every branch below, so a key missing from RANGE_VALUES leaves
    // null and intValue throws NullPointerException.
    Integer rangeValue = Integer.valueOf(-1);
    String[] traces = rawRangeKey.split("转");
    if (traces.length > 1) {
      String[] subKeys = traces[0].split("到");
      if (subKeys.length > 1) {
        // For A到B转C到D only the first segment A到B is used, and B becomes the key; in A到B到C the key
        // is still B.
        String key = subKeys[1];
        rangeValue = WeatherStrings.RANGE_VALUES.get(key);
      } else {
        // A first segment with no 到, such as A in A转B, is looked up whole.
        rangeValue = WeatherStrings.RANGE_VALUES.get(traces[0]);
      }
    } else {
      String[] subKeys = rawRangeKey.split("到");
      if (subKeys.length > 1) {
        String key = subKeys[1];
        rangeValue = WeatherStrings.RANGE_VALUES.get(key);
      } else {
        rangeValue = WeatherStrings.RANGE_VALUES.get(rawRangeKey);
      }
    }

    return rangeValue.intValue();
  }

  public static WeatherDisplayText buildTemperature(String rawRangeKey,
      String locale) {
    WeatherDisplayText displayText = new WeatherDisplayText();
    String lastLocal = normalizeLocale(locale);
    String[] traces = rawRangeKey.split("转");
    if (traces.length > 1) {
      // The segment before 转 is taken as the low temperature and the one after as the high; any
      // third segment is ignored.
      String keyLow = WeatherStrings.TEMPERATURE_KEYS.get(traces[0]);
      String keyHigh = WeatherStrings.TEMPERATURE_KEYS.get(traces[1]);
      String lowTemperatureDisplayText = WeatherStrings.TEMPERATURE_TEXTS
          .get(lastLocal).get(keyLow);
      String highTemperatureDisplayText = WeatherStrings.TEMPERATURE_TEXTS
          .get(lastLocal).get(keyHigh);
      String rangeTemperatureDisplayText = WeatherStrings.RANGE_SEPARATORS
          .get(lastLocal);
      // The range text joins low and high with the locale's separator, for example low + separator
      // + high.
      displayText.setRangeText(lowTemperatureDisplayText
          + rangeTemperatureDisplayText
          + highTemperatureDisplayText);
      displayText.setLowText(lowTemperatureDisplayText);
      displayText.setHighText(highTemperatureDisplayText);
    } else {
      // Without 转 the single value fills the range, low and high text alike.
      String temperatureKey = WeatherStrings.TEMPERATURE_KEYS
          .get(rawRangeKey);
      String temperatureText = WeatherStrings.TEMPERATURE_TEXTS
          .get(lastLocal).get(temperatureKey);
      displayText.setRangeText(temperatureText);
      displayText.setLowText(temperatureText);
      displayText.setHighText(temperatureText);
    }
    return displayText;
  }

  public static String getLocalizedSummary(String key, String summary,
      String locale) {
    String lastLocal = normalizeLocale(locale);
    return WeatherStrings.LOCALIZED_SUMMARIES
        .get(lastLocal).get(key).get(summary);
  }

  public static String getAqiAdvice(int aqiCode, String locale) {
    String lastLocal = normalizeLocale(locale);
    String advice = "";
    // Uses the same buckets as getAqiDescription against the advice table, so 180 selects the
    // entry under 200 and 600 the entry under 500.
    if (aqiCode == 0)
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(0));
    else if ((aqiCode > 0) && (aqiCode <= 50))
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(50));
    else if ((aqiCode > 50) && (aqiCode <= 100))
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(100));
    else if ((aqiCode > 100) && (aqiCode <= 150))
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(150));
    else if ((aqiCode > 150) && (aqiCode <= 200))
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(200));
    else if ((aqiCode > 200) && (aqiCode <= 300))
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(300));
    else if ((aqiCode > 300) && (aqiCode < 500)) {
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(500));
    } else {
      advice = WeatherStrings.AQI_ADVICES.get(lastLocal)
          .get(Integer.valueOf(500));
    }

    return advice;
  }

  public static int parseIntOrDefault(String num) {
    int temp = WeatherStrings.INVALID_VALUE;
    try {
      // Integer.parseInt throws NumberFormatException for null, empty or non-integer text, and
      // each of those returns INVALID_VALUE.
      temp = Integer.parseInt(num);
    } catch (NumberFormatException ignored) {
    }
    return temp;
  }

  public static String getTempDescription(String rawRangeKey, String locale) {
    String temperatureText;
    String[] traces = rawRangeKey.split("转");
    String lastLocale = normalizeLocale(locale);
    if (traces.length > 1) {
      // With 转 the first segment is mapped through LEVEL_KEYS before the localized lookup.
      String fullKey = WeatherStrings.LEVEL_KEYS.get(traces[0]);
      temperatureText = WeatherStrings.LEVEL_TEXTS
          .get(lastLocale).get(fullKey);
      // When no localized text exists, the LEVEL_KEYS value of the second segment is returned as
      // it stands, without localization.
      if (null == temperatureText)
        temperatureText = WeatherStrings.LEVEL_KEYS.get(traces[1]);
    } else {
      // Without 转 the raw key is used directly against the localized level table.
      temperatureText = WeatherStrings.LEVEL_TEXTS
          .get(lastLocale).get(rawRangeKey);

      if (null == temperatureText) {
        temperatureText = WeatherStrings.LEVEL_KEYS
            .get(temperatureText);
      }
    }
    return temperatureText;
  }

  public static String getWindDescription(String windPower, String direction,
      String locale) {
    String directionText;
    // An unknown wind power falls back to level "0".
    String windLevelStr = WeatherStrings.LEVEL_KEYS.get(windPower);
    if (null == windLevelStr)
      windLevelStr = "0";
    String lastLocale = normalizeLocale(locale);
    String[] traces = direction.split("转");
    if (traces.length > 1) {
      // For a changing direction A转B the text becomes level text, level separator, direction A,
      // range separator, direction B.
      String lowKey = WeatherStrings.DIRECTION_TEXTS
          .get(lastLocale).get(traces[0]);
      String highKey = WeatherStrings.DIRECTION_TEXTS
          .get(lastLocale).get(traces[1]);
      String dash = WeatherStrings.RANGE_SEPARATORS.get(lastLocale);
      directionText = WeatherStrings.LEVEL_TEXTS
          .get(lastLocale).get(windLevelStr)
          + WeatherStrings.LEVEL_SEPARATORS.get(lastLocale) + lowKey + dash
          + highKey;
    } else {
      String windLevelText = WeatherStrings.LEVEL_TEXTS
          .get(lastLocale).get(windLevelStr);
      String windDirection = WeatherStrings.DIRECTION_TEXTS
          .get(lastLocale).get(direction);
      directionText = windLevelText
          + WeatherStrings.LEVEL_SEPARATORS.get(lastLocale)
          + windDirection;
    }
    // This check reads the raw locale argument, case-insensitively, not the normalized one; a null
    // locale has already thrown in normalizeLocale.
    if ((!TextUtils.isEmpty(locale))
        && (locale.toLowerCase().contains("en"))) {
      directionText = "Wind: " + directionText;
    }
    return directionText;
  }

  public static String getIconName(String locale) {
    String lastLocale = normalizeLocale(locale);
    return WeatherStrings.ICON_NAMES.get(lastLocale);
  }

  public static String getLocalizedCondition(String condition, String locale) {
    String lastLocale = normalizeLocale(locale);
    String[] keyTrace = condition.split("转");
    if (keyTrace.length > 1) {
      // For A转B the condition after the change, B, is the one shown.
      return WeatherStrings.CONDITIONS.get(lastLocale)
          .get(keyTrace[1]);
    }
    return WeatherStrings.CONDITIONS.get(lastLocale)
        .get(condition);
  }

  public static int parsePercent(String precipitationStr) {
    // Takes the text before the first percent sign, so 30% gives 30; text that is not a plain
    // integer, such as 30.5%, throws NumberFormatException.
    String precipStr = precipitationStr.split("%")[0];
    int precipInt = Integer.parseInt(precipStr);
    return precipInt;
  }

  public static Integer getCodeValue(String temperatureText) {
    // Returns null when the text has no code.
    return WeatherStrings.CODE_VALUES.get(temperatureText);
  }

  public static String formatRange(String rawRangeKey) {
    String[] traces = rawRangeKey.split("转");
    String rangeValueText;
    if (traces.length > 1) {
      String keyLow = WeatherStrings.TEMPERATURE_KEYS.get(traces[0]);
      String keyHigh = WeatherStrings.TEMPERATURE_KEYS.get(traces[1]);
      // Each side is mapped through TEMPERATURE_KEYS and joined with a hyphen; a missing key
      // appears as the text null.
      rangeValueText = keyLow + "-" + keyHigh;
    } else {
      rangeValueText = WeatherStrings.TEMPERATURE_KEYS.get(rawRangeKey);
    }
    return rangeValueText;
  }

  // 不支持的语言回退到 Locale.US
  private static String normalizeLocale(String locale) {
    String lastLocale;
    // Membership is tested on the lowercased locale, so en_US and EN_us match the same entry.
    if (WeatherStrings.SUPPORTED_LOCALES.contains(locale.toLowerCase()))
      lastLocale = locale.toLowerCase();
    else {
      // Locale.US.toString() is en_US, lowercased to en_us as the fallback key.
      lastLocale = Locale.US.toString().toLowerCase();
    }
    return lastLocale;
  }
}
