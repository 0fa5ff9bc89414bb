/*
 * Builds the device part of the weather request query string from the phone model, the Android
 * release and the current locale, each URL-encoded.
 */
package cn.ellerex.jianantong.plug_in.weather.util;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonParams {
  private CommonParams() {
  }

  // 每次天气请求附带的设备参数，以 "&" 开头接在 URL 之后；同一设备上不变，缓存文件名依赖于此
  public static String getUrlParams(Context context) {
    return "&device=" + encode(Build.MODEL)
        + "&osVersion=" + encode(Build.VERSION.RELEASE)
        + "&locale=" + encode(context.getResources().getConfiguration().locale.toString());
  }

  private static String encode(String value) {
    try {
      // Null becomes empty, and URLEncoder turns spaces into "+", so a model "A B" is sent as
      // "A+B".
      return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return "";
    }
  }
}
