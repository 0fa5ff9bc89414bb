/*
 * Loads weather data for one city and assembles it into a WeatherInfo. getWeatherInfo builds a
 * request URL from the city id plus common parameters and reads the cached response, downloading
 * instead when a network is up and a reload is forced or the cache is empty. The one response text
 * is rewritten four times so each section's key becomes "weatherinfo" before the parser reads it.
 * The raw text is written back to the cache only when the assembled result passes isInfoInvalid.
 * Static helpers test whether each part holds usable data.
 */
package cn.ellerex.jianantong.plug_in.weather.data;

import android.content.Context;
import android.text.TextUtils;

import cn.ellerex.jianantong.plug_in.weather.util.CommonParams;
import cn.ellerex.jianantong.plug_in.weather.util.NetworkState;
import cn.ellerex.jianantong.plug_in.weather.util.WeatherCacheFiles;
import cn.ellerex.jianantong.plug_in.weather.util.WeatherText;
import cn.ellerex.jianantong.plug_in.weather.bean.AQI;
import cn.ellerex.jianantong.plug_in.weather.bean.Alerts;
import cn.ellerex.jianantong.plug_in.weather.bean.Forecast;
import cn.ellerex.jianantong.plug_in.weather.bean.Index;
import cn.ellerex.jianantong.plug_in.weather.bean.RealTime;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherInfo;

import java.io.File;

public class WeatherLoader {
  private static final String URL_FORMAT = "http://weatherapi.market.xiaomi.com/wtr-v2/weather?cityId=%s";
  /**
   * getWeatherInfo passes the literals 0 to 3, which must stay equal to these codes.
   */
  private static final int TYPE_FORECAST = 0;
  private static final int TYPE_REALTIME = 1;
  private static final int TYPE_AQI = 2;
  private static final int TYPE_ALERT = 3;
  /**
   * Created lazily by getInstance; the loader keeps no other state.
   */
  private static WeatherLoader instance = null;

  private WeatherLoader() {
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized WeatherLoader getInstance() {
    if (instance == null) {
      instance = new WeatherLoader();
    }
    return instance;
  }

  private WeatherInfo buildWeatherInfo(Context context, String cityId,
      String forecastInfo, String realtimeInfo, String aqiInfo,
      String alertInfo) {
    // Locale.toString gives a form such as "zh_CN", which each parser except the alerts parser
    // receives.
    String locale = context.getResources().getConfiguration().locale
        .toString();
    Forecast todayForecast = WeatherParser.parseForecast(forecastInfo, locale,
        cityId);
    RealTime todayRealTime = WeatherParser.parseRealTime(realtimeInfo, locale,
        cityId);
    Alerts todayAlerts = WeatherParser.parseAlerts(alertInfo, cityId);
    // The index data is read from the forecast-keyed text, not from a section of its own.
    Index todayIndex = WeatherParser.parseIndex(forecastInfo, locale, cityId);
    AQI todayAQI = WeatherParser.parseAqi(aqiInfo, locale, cityId);

    return new WeatherInfo(todayRealTime, todayForecast, todayAQI,
        todayIndex, todayAlerts);
  }

  // 把各部分的键名统一替换为 weatherinfo，供解析使用
  private String toWeatherInfoKey(String info, int what) {
    switch (what) {
      case TYPE_FORECAST:
        // String.replace swaps every occurrence, not just the section key.
        info = info.replace("forecast", "weatherinfo");
        break;
      case TYPE_REALTIME:
        info = info.replace("realtime", "weatherinfo");
        break;
      // The AQI text is passed through unchanged, so its own key names are what the parser sees.
      case TYPE_AQI:
        break;
      case TYPE_ALERT:
        info = info.replace("alert", "weatherinfo");
        break;
      default:
        // An unknown type code yields null instead of text.
        info = null;
        break;
    }
    return info;
  }

  /**
   * Rebuilds the same URL that was used as the cache key on save, so the derived file name matches
   * the stored file.
   */
  public static void deleteCache(Context context, String cityId) {
    String url = buildUrl(context, cityId);
    File cacheFile = new File(WeatherCacheFiles.getCacheDir(context)
        + File.separator + WeatherCacheFiles.getFileName(url));
    WeatherCacheFiles.delete(context, cacheFile);
  }

  public static boolean isAqiEmpty(AQI todayAQI) {
    // A negative AQI value is treated as no data.
    return (todayAQI == null) || (todayAQI.getAqi() < 0);
  }

  public static boolean isAlertsEmpty(Alerts todayAlerts) {
    // Only the first element of the list is checked.
    return (todayAlerts == null)
        || (todayAlerts.getAlerts() == null)
        || (todayAlerts.getAlerts().get(0) == null);
  }

  public static boolean isForecastEmpty(Forecast todayForecast) {
    return (todayForecast == null) || (todayForecast.getTemp(1) == WeatherStrings.INVALID_VALUE);
  }

  public static boolean isIndexEmpty(Index todayIndex) {
    return (todayIndex == null) || (todayIndex.getIndexes() == null)
        || (todayIndex.getIndexes().get(0) == null);
  }

  public static boolean isRealTimeEmpty(RealTime todayRealTime) {
    return (todayRealTime == null) || (todayRealTime.getTemp() == WeatherStrings.INVALID_VALUE);
  }

  /**
   * Real-time temperature, forecast temperature at index 1 and the index list are required; AQI
   * and alerts are not, so a response without them still counts as valid.
   */
  public static boolean isInfoInvalid(WeatherInfo todayInfo) {
    return (null == todayInfo)
        || (todayInfo.getRealtime() == null)
        || (todayInfo.getRealtime().getTemp() == WeatherStrings.INVALID_VALUE)
        || (todayInfo.getForecast() == null)
        || (todayInfo.getForecast().getTemp(1) == WeatherStrings.INVALID_VALUE)
        || (todayInfo.getIndex() == null)
        || (todayInfo.getIndex().getIndexes() == null);
  }

  private static String buildUrl(Context context, String cityId) {
    // The city id fills the %s placeholder, and the common parameters are appended after it.
    String url = String.format(URL_FORMAT, new Object[] { cityId });
    url = url + CommonParams.getUrlParams(context);
    return url;
  }

  // 优先使用缓存；有网络且强制刷新或无缓存时重新下载
  private String loadContent(Context context, String url,
      boolean isForceLoad) {
    String content = WeatherCacheFiles.read(context, url);
    int networkStatus = NetworkState.getState(context);
    // A state of 0 counts as offline, so the cached text is returned as is, even when it is empty.
    if ((networkStatus != 0)
        && ((isForceLoad) || (TextUtils.isEmpty(content)))) {
      content = WeatherText.download(url);
    }
    return content;
  }

  public WeatherInfo getWeatherInfo(Context context, String cityId,
      boolean isForceLoad) {
    String url = buildUrl(context, cityId);
    String content = loadContent(context, url, isForceLoad);

    WeatherInfo info = buildWeatherInfo(context, cityId,
        toWeatherInfoKey(content, 0),
        toWeatherInfoKey(content, 1),
        toWeatherInfoKey(content, 2),
        toWeatherInfoKey(content, 3));
    // Skipping the save on invalid data leaves any earlier cache file untouched.
    if (!isInfoInvalid(info)) {
      WeatherCacheFiles.save(context, content, url);
    }
    return info;
  }
}
